/*
 * Drives instant messaging through the bridge and the V2TIMManager stub: IM_SETUP signs in and
 * reports success or the SDK error, a notice sent to the signed-in user reaches the page as
 * PUSH_NOTICE, TTMUtils.pushNotice replays it, and LOGOUT logs success, then failure.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorlator.android.boss.global.Constant;
import com.dorlator.android.boss.utils.TTMUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ImTest extends BridgeTest {

    /**
     * The apostrophe in Remark checks that the notice keeps its text on the way into the page's JS
     * string.
     */
    private static final String NOTICE = "{\"NotifyType\":\"3\",\"Data\":{\"Id\":\"42\",\"Remark\":\"it's due\",\"Title\":\"Order\"}}";

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void setupSignsInAndNoticesReachThePageUntilLogout() throws Exception {
        post(wv, "{type:'IM_SETUP',params:{sdkAppId:1400000001,userId:'boss1',userSig:'sig'}}");
        // sdkAppId goes as a JSON number here and as a string in the failed-login test; both are
        // accepted.
        assertEquals("{\"type\":\"IM_SETUP\",\"success\":1,\"errorMessage\":\"\"}", callback(wv).toString());

        // Push: the server delivers a custom message to the logged-in user.
        assertTrue(V2TIMManager.getInstance().deliverC2CCustomMessage("admin", "boss1", NOTICE.getBytes("UTF-8")));
        assertEquals(NOTICE, Constant.getPushNotice());
        JSONObject push = callback(wv);
        assertEquals("PUSH_NOTICE", push.getString("type"));
        assertEquals(Constant.LIST_URL.get(Constant.LIST_URL.size() - 1).getUrl(), push.getString("top"));
        assertEquals(new JSONObject(NOTICE).toString(), push.getJSONObject("ext").toString());

        // Replay of the last notice.
        wv.loadUrl("about:blank");
        TTMUtils.pushNotice(wv, activity);
        assertEquals("http://web.example:84/vboss/root", callback(wv).getString("top"));
        // callback rereads the same last URL, so both lines check one replayed message.
        assertEquals(new JSONObject(NOTICE).toString(), callback(wv).getJSONObject("ext").toString());

        post(wv, "{type:'LOGOUT'}");
        // The text after the colon is empty on success; the second LOGOUT meets the stub's
        // not-logged-in error.
        assertTrue(logged("退出登陆成功："));
        post(wv, "{type:'LOGOUT'}");
        assertTrue(logged("退出登陆失败：not logged in"));
    }

    @Test
    public void signingInAgainStillPushesEachNoticeOnce() throws Exception {
        post(wv, "{type:'IM_SETUP',params:{sdkAppId:1400000001,userId:'boss1',userSig:'sig'}}");
        post(wv, "{type:'IM_SETUP',params:{sdkAppId:1400000001,userId:'boss1',userSig:'sig'}}");
        // Clearing after both sign-ins leaves only the push's own lines; one 推送通知 line is expected
        // per entry in LIST_URL, however often IM_SETUP ran.
        ShadowLog.clear();
        V2TIMManager.getInstance().deliverC2CCustomMessage("admin", "boss1", NOTICE.getBytes("UTF-8"));
        assertEquals(Constant.LIST_URL.size(), ShadowLog.getLogsForTag("test").stream()
                .filter(l -> l.msg.startsWith("推送通知：")).count());
    }

    @Test
    public void malformedNoticesAreDropped() throws Exception {
        post(wv, "{type:'IM_SETUP',params:{sdkAppId:1400000001,userId:'boss1',userSig:'sig'}}");
        // An empty payload, text that is not JSON, and a notice with no Data.
        for (String bad : new String[]{"", "not json", "{\"NotifyType\":\"1\"}"}) {
            V2TIMManager.getInstance().deliverC2CCustomMessage("admin", "boss1", bad.getBytes("UTF-8"));
        }
        // The IM_SETUP reply is still the last callback, so no bad notice produced one.
        assertEquals("IM_SETUP", callback(wv).getString("type"));
    }

    @Test
    public void failedLoginTellsThePageTheError() throws Exception {
        post(wv, "{type:'IM_SETUP',params:{sdkAppId:'1400000001',userId:'boss1',userSig:''}}");
        JSONObject answer = callback(wv);
        assertEquals(0, answer.getInt("success"));
        assertEquals("userID or userSig is empty", answer.getString("errorMessage"));
    }

    @Test
    public void otherTypesDoNothing() {
        String before = shadowOf(wv).getLastLoadedUrl();
        post(wv, "{type:'PUSH_NOTICE'}");
        post(wv, "{type:'SHARE',params:{}}");
        assertEquals(before, shadowOf(wv).getLastLoadedUrl());
        // The launch's permission request is still next, so neither message started an activity;
        // Robolectric records requestPermissions as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
