/*
 * mNextFroData starts cls from the given activity with the bundle's entries as extras, and mBack
 * finishes that activity.
 */
package com.dorlator.android.boss.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class Skip {

    public static void mNextFroData(Activity mActivity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    public static void mBack(Activity mActivity) {
        mActivity.finish();
    }
}
