package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (a cloud service client with native code, not served): the SDK's settings.
 */
public class V2TIMSDKConfig {

    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
