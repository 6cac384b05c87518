package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (a cloud service client with native code, not served): the answer
 * to a call.
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
