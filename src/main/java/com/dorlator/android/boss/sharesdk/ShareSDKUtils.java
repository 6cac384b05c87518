/*
 * Answers the page's ShareSDK init request by calling appCallback on the held WebView.
 */
package com.dorlator.android.boss.sharesdk;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面的 ShareSDK 原生端
 */
public class ShareSDKUtils {

	private WebView webView;

	public ShareSDKUtils(WebView webView) {
		this.webView = webView;
	}

	/**
	 * 回应页面的 sharesdk://init：原生端已就绪
	 * */
	public void onInit() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", "SHARESDK_INIT");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// quote makes the JSON text a JS string literal with escaped quotes, so appCallback gets a
		// string, not an object.
		webView.loadUrl("javascript:appCallback(" + JSONObject.quote(String.valueOf(obj)) + ")");
	}
}
