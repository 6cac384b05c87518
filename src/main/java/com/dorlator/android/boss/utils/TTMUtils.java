/*
 * Sets up Tencent Cloud IM for a WebView page and reports back to the page's JavaScript. initTTM
 * starts the SDK and, once it connects, calls loginTTM with the user ID and signature from the
 * WebViewBean. The login outcome reaches the page through appCallBack, and a successful login
 * registers a listener for one-to-one custom messages. Each such message is rebuilt as a notice,
 * stored in Constant, and posted on the default EventBus once per entry in Constant.LIST_URL. The
 * two-argument pushNotice later hands the stored notice to the current page, and every script call
 * runs on the UI thread.
 */
package com.dorlator.android.boss.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.dorlator.android.boss.bean.PushNoticeBean;
import com.dorlator.android.boss.bean.WebViewBean;
import com.dorlator.android.boss.global.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：腾讯云IM工具类
 */
public class TTMUtils {
    // 当前的通知监听器，重新登录时先移除，避免每条通知被处理多次
    private static V2TIMSimpleMsgListener msgListener;

    /**
     * 初始化腾讯云IM
     * @param mContext
     */
    public static void initTTM(Context mContext,String sdkAppID,WebViewBean bean,WebView mWebView,Activity mActivity) {
        // Integer.parseInt below throws NumberFormatException if sdkAppID is null or not a decimal
        // int, before the SDK is started.
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        // 设置组件的初始化配置项
        // SDKAPPID
        V2TIMManager.getInstance().initSDK(mContext, Integer.parseInt(sdkAppID), config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                //正在连接腾讯云服务器
            }

            @Override
            public void onConnectSuccess() {
                // initTTM starts the login only from here, after a connection succeeds; by then
                // bean must carry params with a userId and a userSig.
                Log.i("test", "已经成功连接到腾讯云服务器");
                //登录IM
                loginTTM(bean.getParams().getUserId(),bean.getParams().getUserSig(),mWebView,mActivity);
            }

            // A failed connect is only logged, and the page gets no appCallBack for it.
            @Override
            public void onConnectFailed(int code, String error) {
                //连接腾讯云服务器失败
                Log.i("test", "连接腾讯云服务器失败"+error);

            }
        });


    }

    /**
     * 登录IM
     * @param userId
     * @param userSig
     */
    public static void loginTTM(String userId, String userSig, WebView mWebView,Activity mActivity) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The page is told success=1 with an empty error message before the notice
                // listener is set up.
                Log.i("test", "用户登陆成功："  );

                //登录成功，调用上层H5方法
                TTMUtils.appCallBack(1,"",mWebView,mActivity);
                // 添加通知监听器
                V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
                // The field keeps this listener so that the next login can remove it.
                V2TIMManager.getInstance().addSimpleMsgListener(msgListener = new V2TIMSimpleMsgListener() {
                    @Override
                    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                        super.onRecvC2CCustomMessage(msgID, sender, customData);
                        // Decodes the bytes with the platform default charset.
                        String data = new String(customData);

                        Gson gson = new Gson();
                        // The raw text is stored before parsing, so it is kept even when the JSON
                        // is malformed or has no Data.
                        Constant.setPushNotice(data);
                        PushNoticeBean bean;
                        try {
                            bean = gson.fromJson(data, PushNoticeBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            return;
                        }
                        // An empty payload, or one without its Data object, is no notice.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }

                        // Rebuilds the notice as {NotifyType, Data:{Id, Remark, Title}}, keeping
                        // only these fields of the bean.
                        JSONObject obj = new JSONObject();
                        JSONObject extData = new JSONObject();
                        try {
                            obj.put("NotifyType", bean.getNotifyType());
                            extData.put("Id", bean.getData().getId());
                            extData.put("Remark", bean.getData().getRemark());
                            extData.put("Title", bean.getData().getTitle());

                            obj.put("Data", extData);
                        } catch (JSONException e) {
                            // The error is only logged, and whatever keys were put so far are
                            // still stored and pushed.
                            e.printStackTrace();
                        }

                        // Kept for the two-argument pushNotice, which sends this notice to the
                        // current page later.
                        Constant.PUSH_NOTICEs = obj;
                        Log.i("test", data);

                        //推送通知
                        TTMUtils.pushNotice(mWebView,mActivity,obj);



                    }
                });

            }

            // The page is told success=0 along with the SDK's error text.
            @Override
            public void onError(int code, String error) {
                //登录失败
                Log.i("test", "用户登陆失败："+error);
                //登录失败，调用上层H5方法
                TTMUtils.appCallBack(0,error,mWebView,mActivity);
            }
        });
    }


    /**
     * 调用H5原生方
     * @param success
     * @param error
     */
    public static void appCallBack(int success, String error, WebView mWebView,Activity mActivity) {

        // The page's appCallback gets a JSON string such as
        // {"type":"IM_SETUP","success":1,"errorMessage":""} and must parse it itself.
        JSONObject obj = new JSONObject();

        try {
            obj.put("type", "IM_SETUP");
            obj.put("success",success);
            obj.put("errorMessage",error);

            // WebView methods must be called on the UI thread, so the script call is posted there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("test", "登陆成功："+obj);
                    // 以转义后的JS字符串字面量传入，避免内容中的引号破坏脚本
                    mWebView.loadUrl("javascript:appCallback(" + JSONObject.quote(String.valueOf(obj)) + ")");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 推送通知
     * @param mWebView WebView
     * @param mActivity
     * @param extobj
     */
    public static void pushNotice(WebView mWebView,Activity mActivity,JSONObject extobj) {
        JSONObject obj = new JSONObject();

        try {
            // One post per entry, with top set to that entry's URL; when Constant.LIST_URL is
            // empty nothing is posted.
            for (int i = 0; i < Constant.LIST_URL.size(); i++) {
                obj.put("type", "PUSH_NOTICE");
                obj.put("top", Constant.LIST_URL.get(i).getUrl());
                obj.put("ext", extobj);

                //通过EventBus发送通知
                EventBus.getDefault().post(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 将最近一次推送通知回调给当前页面
     * @param mWebView
     * @param mActivity
     */
    public static void pushNotice(WebView mWebView,Activity mActivity) {

        JSONObject obj = new JSONObject();

        try {
            obj.put("type", "PUSH_NOTICE");
            // top is the URL Constant gives for the current page, and ext is the last notice
            // stored by the listener.
            obj.put("top", Constant.getWebViewUrl());
            // If Constant.PUSH_NOTICEs is null, put removes the ext key rather than storing null.
            obj.put("ext", Constant.PUSH_NOTICEs);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("test", "推送通知："+obj);
                    // 以转义后的JS字符串字面量传入，避免内容中的引号破坏脚本
                    mWebView.loadUrl("javascript:appCallback(" + JSONObject.quote(String.valueOf(obj)) + ")");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }





}
