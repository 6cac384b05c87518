package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (a cloud service client with native code, not served): a message's sender.
 */
public class V2TIMUserInfo {

    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }
}
