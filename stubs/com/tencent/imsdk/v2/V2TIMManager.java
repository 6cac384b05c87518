package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's V2TIMManager (a cloud service client with native code, not served).
 * It keeps the state the server would (the app it connected for, who is logged in) and answers from it;
 * deliverC2CCustomMessage plays the server sending a custom message to a user.
 */
public class V2TIMManager {

    private static final V2TIMManager instance = new V2TIMManager();

    private final List<V2TIMSimpleMsgListener> listeners = new ArrayList<>();
    private int sdkAppID;
    private String loginUser;
    private int msgSeq;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) {
            listener.onConnectFailed(6013, "invalid sdkAppID " + sdkAppID);
            return false;
        }
        this.sdkAppID = sdkAppID;
        listener.onConnecting();
        listener.onConnectSuccess();
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID <= 0) {
            callback.onError(6013, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(70001, "userID or userSig is empty");
        } else {
            loginUser = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
        } else {
            loginUser = null;
            callback.onSuccess();
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays the server: a C2C custom message from senderID reaches the listeners when receiverID is
     * the logged-in user. Returns whether it was delivered.
     */
    public boolean deliverC2CCustomMessage(String senderID, String receiverID, byte[] customData) {
        if (loginUser == null || !loginUser.equals(receiverID)) {
            return false;
        }
        String msgID = String.valueOf(++msgSeq);
        for (V2TIMSimpleMsgListener listener : new ArrayList<>(listeners)) {
            listener.onRecvC2CCustomMessage(msgID, new V2TIMUserInfo(senderID), customData);
        }
        return true;
    }
}
