/*
 * Shows one web page: onCreate reads the address from the start intent's extra named by key, loads
 * it into wv_home with WebViewUtils, then gives the page the appHome bridge.
 */
package com.dorlator.android.boss.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorlator.android.boss.R;
import com.dorlator.android.boss.base.BaseInitJavascriptInterface;
import com.dorlator.android.boss.base.BasesActivity;
import com.dorlator.android.boss.utils.WebViewUtils;

/**
 * 打开 extra 中 key 所指的 web 页面
 */
public class PageDetailActivity extends BasesActivity {

    /**
     * Subclasses replace this in their constructor, which runs before onCreate reads it.
     */
    protected String key = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView wv_home = findViewById(R.id.wv_home);

        WebViewUtils.initWebSettings(wv_home, getIntent().getStringExtra(key));
        //通过 js 调用 app
        BaseInitJavascriptInterface.initJavascriptInterface(wv_home,mContext,mActivity,mBundle);
    }
}
