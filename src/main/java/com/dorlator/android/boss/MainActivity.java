/*
 * Hosts the app's home page in a WebView and links it to native features. onCreate sets up the
 * WebView, registers the appHome bridge (whose SCAN message starts a scanner for a result),
 * requests permissions and subscribes to EventBus. onActivityResult sends scan results back to the
 * page through BaseAppCallback. onEventMainThread forwards each posted JSONObject to the page's
 * appCallback function. login and getUserInfo post form requests through OkGo, tagged with this
 * activity.
 */
package com.dorlator.android.boss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.dorlator.android.boss.base.BaseAppCallback;
import com.dorlator.android.boss.base.BaseInitJavascriptInterface;
import com.dorlator.android.boss.base.BasesActivity;
import com.dorlator.android.boss.bean.LoginBean;
import com.dorlator.android.boss.global.Constant;
import com.dorlator.android.boss.utils.AbPrefsUtil;
import com.dorlator.android.boss.utils.MD5;
import com.dorlator.android.boss.utils.PermissionUtils;
import com.dorlator.android.boss.utils.WebViewUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BasesActivity {


    /**
     * The WebView used by the bridge, the scan callback and push forwarding; it is only set in
     * onCreate, so every other method relies on onCreate having run first.
     */
    private WebView wv_home;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        wv_home = findViewById(R.id.wv_home);

        WebViewUtils.initWebSettings(wv_home, "http://web.example:84/vboss/root");
        //通过 js 调用 app
        BaseInitJavascriptInterface.initJavascriptInterface(wv_home,mContext,mActivity,mBundle);

        checkAndRequestPermission();

        // Registration comes last; from here until onDestroy, JSONObject events posted to the
        // default bus reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the default EventBus from keeping and calling
        // into a destroyed activity and its WebView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果（在界面上显示）
        if (requestCode == Constant.REQUEST_CODE) {
            // Constant.REQUEST_CODE is the code the bridge's SCAN message passes to
            // startActivityForResult; missing data or missing extras end the handling without any
            // message.
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // result_type 1 carries the decoded text in result_string and is forwarded to the
            // page, and 2 shows a failure toast; a missing key reads as 0 and, like any other
            // value, is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");

                BaseAppCallback.scanCallback(mActivity,wv_home,result);

            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mActivity, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Callback handed to both PermissionUtils calls, so a grant is reported here with its request
     * code.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    private void checkAndRequestPermission() {
        String packageName = "packageName";
        // Logs under the tag test whether the named permission is granted for the given package
        // name; the logged value does not change the request that follows.
        Log.i("test",""+(getPackageManager().checkPermission("android.permission.CODE_CAMERA",packageName)==PackageManager.PERMISSION_GRANTED));

        PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
    }

    /**
     * @param requestCode  请求权限时传入的请求码,用于区别是哪一次申请的权限
     * @param permissions  请求的权限名称数组
     * @param grantResults 请求权限结果
     * @description 重写 onRequestPermissionsResult 方法，在里面将结果分发
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands every permission result to PermissionUtils, which reports grants through
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionGrant);
    }





    /**
     * Posts the account and the password run through MD5().toMD5 as form parameters.
     * convertResponse parses the body into a LoginBean and stores a preference value, then returns
     * null, so the parsed bean is not passed on.
     */
    private void login(String url){

        OkGo.<String>post(url)
                .tag(this)
                .params("account", "13800000000")
                .params("password", new MD5().toMD5("PASSWORD_PLACEHOLDER"))
                .execute(new AbsCallback<String>() {


                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {

                        Gson g = new Gson();
                        // OkHttp's body().string() consumes the body, so it can be read only once
                        // in this callback.
                        LoginBean bean = g.fromJson(response.body().string(),LoginBean.class);
                        AbPrefsUtil.getInstance().putString("rrr","122");

                        return null;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("test","登陆成功");
                    }
                });
    }


    /**
     * Sends the ticket stored under Constant.SPF_TOKEN as the UserTicket parameter; the response
     * body is never read and both callbacks only log.
     */
    private void getUserInfo(String url){

        OkGo.<String>post(url)
                .tag(this)
                .params("UserTicket", AbPrefsUtil.getInstance().getString(Constant.SPF_TOKEN))
                .execute(new AbsCallback<String>() {
                    @Override
                    public String convertResponse(okhttp3.Response response) throws Throwable {
                        Log.i("test","请求失败");

                        return null;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("test","请求成功");

                    }
                });
    }









    /**
     * 接收推送通知，然后刷新前端页面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JSONObject obj) {
        // The subscription already runs on the main thread, so runOnUiThread runs this block at
        // once; loadUrl has to run on that thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: an event {"msg":"it's"} is sent as appCallback("{\"msg\":\"it's\"}"),
                // so the page receives the JSON text as one string and must parse it itself.
                Log.i("test","推送通知："+obj);
                // 以 JS 字符串字面量传入，避免内容中的引号破坏脚本
                wv_home.loadUrl("javascript:appCallback("+JSONObject.quote(String.valueOf(obj))+")");
            }
        });
    }



}
