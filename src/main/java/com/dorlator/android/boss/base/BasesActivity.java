/*
 * onCreate stores the activity as mContext and mActivity and creates a new empty mBundle, so
 * subclasses may use these only after calling super.onCreate.
 */
package com.dorlator.android.boss.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 所有页面的基类
 */
public class BasesActivity extends Activity {

    protected Context mContext;
    protected Activity mActivity;
    protected Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mBundle = new Bundle();
    }
}
