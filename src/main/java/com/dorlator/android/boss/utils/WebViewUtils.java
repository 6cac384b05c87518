/*
 * Configures a WebView with JavaScript and DOM storage, attaches a ShareSDK-backed client bound to
 * that same view, loads the URL, then stores it as the current page and appends it to Constant's
 * list.
 */
package com.dorlator.android.boss.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlator.android.boss.bean.ListUrlBean;
import com.dorlator.android.boss.global.Constant;
import com.dorlator.android.boss.sharesdk.SSDKWebViewClient;
import com.dorlator.android.boss.sharesdk.ShareSDKUtils;

public class WebViewUtils {

    /**
     * 设置 WebView 并加载页面，记录页面地址
     * */
    public static void initWebSettings(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Replaces any client set earlier, so a second call to this method rebinds the view to a
        // new ShareSDKUtils.
        webView.setWebViewClient(new SSDKWebViewClient(new ShareSDKUtils(webView)));
        webView.loadUrl(url);

        Constant.setWebViewUrl(url);
        Constant.LIST_URL.add(new ListUrlBean(url));
    }
}
