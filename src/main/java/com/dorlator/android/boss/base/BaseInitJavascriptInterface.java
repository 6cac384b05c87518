/*
 * Creates a BaseJavascriptInterface for a WebView and exposes it to page scripts as appHome, so
 * scripts call appHome.postMessage; the static field keeps only the most recent instance.
 */
package com.dorlator.android.boss.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

public class BaseInitJavascriptInterface {


    private static BaseJavascriptInterface javascriptInterface;


    public static void initJavascriptInterface(WebView wv,Context mContext,Activity mActivity,Bundle bundle){
        
        javascriptInterface = new BaseJavascriptInterface(mContext,mActivity,bundle,wv);
        
        wv.addJavascriptInterface(javascriptInterface,"appHome");
    }


}
