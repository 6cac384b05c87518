/*
 * Receives the JSON messages the web page sends through appHome.postMessage and turns each one
 * into a native action: opening pages, going back, scanning, dialing, saving a picture, and
 * setting up or logging out of Tencent IM. Gson parses each message into a WebViewBean, and the
 * method branches on its type. Every message reuses the context, activity, Bundle and WebView
 * given at construction.
 */
package com.dorlator.android.boss.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dorlator.android.boss.activity.AssingPageActivity;
import com.dorlator.android.boss.activity.PageDetailActivity;
import com.dorlator.android.boss.bean.WebViewBean;
import com.dorlator.android.boss.global.App;
import com.dorlator.android.boss.global.Constant;
import com.dorlator.android.boss.utils.SavePictureUtils;
import com.dorlator.android.boss.utils.Skip;
import com.dorlator.android.boss.utils.TTMUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class BaseJavascriptInterface {

    /**
     * The Bundle is the one object handed in at construction, and REDIRECT and GOBACK change it.
     * Keys such as url and uri therefore build up across messages and travel with every later page
     * opened through Skip.
     */
    private Context mContext;
    private Activity mActivity;
    private Bundle bundle;
    private WebView mWebView;

    public BaseJavascriptInterface(Context mContext,Activity mActivity,Bundle bundle,WebView mWebView) {

        this.mActivity = mActivity;
        this.mContext = mContext;
        this.bundle = bundle;
        this.mWebView = mWebView;
    }

    /**
     * 与前端交互
     * */
    @JavascriptInterface
    public void postMessage(String postData) {
        // WebView calls JavascriptInterface methods on its own background thread, not the UI
        // thread.
        Log.i("test",postData);

        Gson gson = new Gson();
        // An empty postData makes Gson return null, and a message without a type makes the String
        // switch throw a NullPointerException.
        WebViewBean bean = gson.fromJson(postData,WebViewBean.class);


        switch (bean.getType()){

        /**
         * 页面重定向，url是web地址
         *         appHome.postMessage(JSON.stringify({
         *           type: 'REDIRECT',
         *           params: {
         *             url:xxxxx,
         *             isRoot:false    是否清空路由栈
         *           }
         *         }))
         * */
            case "REDIRECT":

                // isRoot is read as an int. 0 pushes PageDetailActivity onto the current stack
                // with the url in the shared Bundle. Any other value starts it with CLEAR_TASK and
                // NEW_TASK, which removes every existing activity in the task, so the new page
                // becomes the root.
                if(bean.getParams().getIsRoot()==0){
                    bundle.putString("url",bean.getParams().getUrl());
                    Skip.mNextFroData(mActivity,PageDetailActivity.class,bundle);
                }else{
                    Intent intent = new Intent(mActivity,PageDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url",bean.getParams().getUrl());
                    mActivity.startActivity(intent);
                }

                break;
            /**
             *         appHome.postMessage(JSON.stringify({
             *           type: 'GOBACK', //当带有此参数后，appHome.postMessage会发送给APP,type可选值{"LAST"|"FIRST"|"{url}"}
             *           params: {
             *             type:'LAST'|'FIRST'|'{url}',
             *             uri:'rn路由地址'  这个对应的是跳转页面或弹窗的地址，在type不存在的情况下uri必传
             *           }
             *         }))
             * */
            case "GOBACK":

                // LAST goes back one screen through Skip.mBack and FIRST does nothing; any other
                // type, including a missing one, opens AssingPageActivity with uri in the shared
                // Bundle.
                if("LAST".equals(bean.getParams().getType())){
                    Skip.mBack(mActivity);
                }else if("FIRST".equals(bean.getParams().getType())){

                }else{
                    bundle.putString("uri",bean.getParams().getUri());
                    Skip.mNextFroData(mActivity,AssingPageActivity.class,bundle);
                }

            break;

            /**
         * 扫码，Android 将会调取本地扫码能力(扫码后，web会收到 appCallback(JSON.stringify({ type: 'SCAN', result: '扫描结果'}));)
         *         appHome.postMessage(JSON.stringify({
         *           type: 'SCAN',
         *         }))
         * */
            case "SCAN":
                // The scanner's result arrives in mActivity's onActivityResult under
                // Constant.REQUEST_CODE; MainActivity turns it into a SCAN appCallback.
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                mActivity.startActivityForResult(intent, Constant.REQUEST_CODE);
                break;

            /**
             * 拨号,modeling是电话中的数据
             *         appHome.postMessage(JSON.stringify({
             *           type: 'CALL',
             *           params: {
             *             phone:modeling
             *           }
             *         }))
             * */
            case "CALL":
                // ACTION_DIAL only opens the dialer with the number filled in (phone 123456 gives
                // tel:123456); the user still places the call.
                Intent call = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + bean.getParams().getPhone());
                call.setData(data);
                mActivity.startActivity(call);

                break;

            /**
             * 保存图片到相册
             *         appHome.postMessage(JSON.stringify({
             *           type: 'SAVE_PHOTOS_ALBUM',
             *           params: {
             *             base64:modeling
             *           }
             *         }))
             * */
            case "SAVE_PHOTOS_ALBUM":

                // Hands the base64 text, the activity and the WebView to SavePictureUtils, using
                // the application context from App; BaseAppCallback.savePictureCallback takes the
                // same activity and WebView pair for its SAVE_PHOTOS_ALBUM reply.
                SavePictureUtils.savePicture(App.getContext(),bean.getParams().getBase64(),mActivity,mWebView);

                break;

            /**
             * 初始化SDK
             *         window.appHome.postMessage(JSON.stringify({
             *           type: 'IM_SETUP',
             *           params: {
             *             sdkAppId,
             *             tinyId, //im tinyId
             *           }
             *         }));
             * */
            case "IM_SETUP":

                // Passes the whole bean along with sdkAppId, so the other params fields, such as
                // tinyId, go to TTMUtils as well.
                TTMUtils.initTTM(mContext,bean.getParams().getSdkAppId(),bean,mWebView,mActivity);

            break;

            /**
         * 退出 IM 登录
         */
            case "LOGOUT":
                // The outcome is only logged; nothing is sent back to the page.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        Log.i("test","退出登陆失败："+message);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("test","退出登陆成功：");
                    }
                });
                break;
            /**
             * 推送通知，不做处理
             * */
            case "PUSH_NOTICE":

                // PUSH_NOTICE and unknown types are accepted and ignored.
                break;

            default:
                break;

        }
    }

}
