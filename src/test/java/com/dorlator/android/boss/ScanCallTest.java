/*
 * Covers SCAN and CALL through the bridge: SCAN starts CaptureActivity for a result and sends a
 * parsed code back to the page, a failed parse shows a toast, a cancel sends nothing, and CALL
 * opens the dialer with a tel: address.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorlator.android.boss.global.Constant;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ScanCallTest extends BridgeTest {

    @Test
    public void scanAnswersThePage() throws Exception {
        post(wv, "{type:'SCAN'}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The request code ties the result back to the scan when it returns.
        assertEquals(Constant.REQUEST_CODE, scan.requestCode);

        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "CODE-'1\""));
        assertEquals("SCAN", callback(wv).getString("type"));
        assertEquals("CODE-'1\"", callback(wv).getString("result"));
    }

    @Test
    public void failedOrEmptyScanTellsNoPage() {
        post(wv, "{type:'SCAN'}");
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        String before = shadowOf(wv).getLastLoadedUrl();

        // result_type 2 comes with no result_string; the app answers with a toast instead of a
        // callback.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void callOpensDialer() {
        post(wv, "{type:'CALL',params:{phone:'13800000000'}}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }
}
