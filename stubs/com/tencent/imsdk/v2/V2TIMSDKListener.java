package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (a cloud service client with native code, not served): the
 * connection's progress.
 */
public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
