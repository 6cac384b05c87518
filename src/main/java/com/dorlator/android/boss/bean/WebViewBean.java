/*
 * Read-only holder for a bridge message: type picks the action and params carries the arguments of
 * every action, so any one message fills only a few of them.
 */
package com.dorlator.android.boss.bean;

/**
 * 前端 appHome.postMessage 传来的 {type, params}
 */
public class WebViewBean {

    private String type;
    private ParamsBean params;

    public String getType() {
        return type;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        /**
         * REDIRECT sends 1 to start the page as the root of a cleared task, and 0 to open it on
         * top.
         */
        private int isRoot;
        private String url;
        /**
         * GOBACK's sub-type, FIRST or LAST in the tests, separate from the message type.
         */
        private String type;
        private String uri;
        private String phone;
        private String base64;
        private String sdkAppId;
        private String userId;
        private String userSig;

        public int getIsRoot() {
            return isRoot;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public String getPhone() {
            return phone;
        }

        public String getBase64() {
            return base64;
        }

        public String getSdkAppId() {
            return sdkAppId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }
    }
}
