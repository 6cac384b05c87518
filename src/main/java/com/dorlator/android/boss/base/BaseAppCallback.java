/*
 * Builds the JSON messages that native code sends back to the web page and delivers them by
 * calling the page's global appCallback through WebView.loadUrl on the UI thread. scanCallback
 * passes the JSON as a quoted JS string, while savePictureCallback wraps it in single quotes.
 */
package com.dorlator.android.boss.base;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAppCallback {


    /**
     * 扫码之后回调前端页面
     * web端回调
     * 例子：
     *         window.appCallback(JSON.stringify({
     *           type: 'SCAN', //当带有此参数后，appHome.postMessage会发送JSON.stringify对象给APP,上一次扫描的结果
     *           result: '扫描结果'
     *         }));
     * */
    public static void scanCallback(Activity mActivity, final WebView mWebView, String result){
        
        final JSONObject obj = new JSONObject();
        
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null scan
            // result reaches the page as {"type":"SCAN"} only.
            obj.put("type","SCAN");
            obj.put("result",result);
            
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 以 JS 字符串字面量传入，避免扫描内容中的引号破坏脚本
                    mWebView.loadUrl("javascript:appCallback("+JSONObject.quote(String.valueOf(obj))+")");
                }
            });
            
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存图片后回调前端页面
     * web端回调
     * 例子：
     *         window.appCallback(JSON.stringify({
     *           type: 'SAVE_PHOTOS_ALBUM',
     *           result: 保存结果
     *         }));
     * */
    public static void savePictureCallback(Activity mActivity, final WebView mWebView, int result){
        
        final JSONObject obj = new JSONObject();
        
        try {
            obj.put("type","SAVE_PHOTOS_ALBUM");
            obj.put("result",result);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The text holds only the fixed type and an int, so it contains no single
                    // quote, e.g. '{"type":"SAVE_PHOTOS_ALBUM","result":1}'.
                    mWebView.loadUrl("javascript:appCallback('"+obj+"')");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
