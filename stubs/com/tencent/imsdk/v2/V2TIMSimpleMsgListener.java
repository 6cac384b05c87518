package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (a cloud service client with native code, not served): told of
 * messages for the logged-in user.
 */
public abstract class V2TIMSimpleMsgListener {

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
