/*
 * Holds app-wide static values: mutable strings with setters for the home URL and the push notice,
 * preference keys, the scan request code and shared lists. All fields are public and non-final, so
 * any code can reassign them.
 */
package com.dorlator.android.boss.global;

import com.dorlator.android.boss.bean.ListUrlBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全局变量
 */

public class Constant {


    /**
     * 首页URL路径
     */
    public static String WEB_VIEW_URL = "";
    public static void setWebViewUrl(String webViewUrl) {
        WEB_VIEW_URL = webViewUrl;
    }
    public static String getWebViewUrl() {
        return WEB_VIEW_URL;
    }


    /**
     * 推送消息
     */
    public static String PUSH_NOTICE = "";
    public static void setPushNotice(String pushNotice) {
        PUSH_NOTICE = pushNotice;
    }
    public static String getPushNotice() {
        return PUSH_NOTICE;
    }



    /**
     * 离开时间
     * */
    public static String SPF_TIME = "t_time";
    /**
     * 离开时UserTicket
     * */
    public static String SPF_TOKEN = "token";


    /**
     * 扫描码
     * */
    public static int REQUEST_CODE = 20;


    /**
     * 首页推送消息
     * */
    public static JSONObject PUSH_NOTICEs;

    /**
     * Starts as an empty list shared by every user of Constant; nothing here limits who adds to
     * it.
     */
    public static List<ListUrlBean> LIST_URL = new ArrayList<>();








}
