package com.dorlator.android.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlator.android.boss.sharesdk.SSDKWebViewClient;

import org.junit.Test;

public class SSDKWebViewClientTest extends BridgeTest {

    @Test
    public void initUrlIsConsumedAndAnswered() throws Exception {
        SSDKWebViewClient client = (SSDKWebViewClient) shadowOf(wv).getWebViewClient();
        // Query text after init still matches.
        assertTrue(client.shouldOverrideUrlLoading(wv, "sharesdk://init?x=1"));
        assertEquals("SHARESDK_INIT", callback(wv).getString("type"));
    }

    @Test
    public void otherUrlsGoToTheWrappedClientOrTheWebView() {
        SSDKWebViewClient client = (SSDKWebViewClient) shadowOf(wv).getWebViewClient();
        // false lets the WebView load the address itself.
        assertFalse(client.shouldOverrideUrlLoading(wv, "http://web.example:84/vboss/a"));

        StringBuilder seen = new StringBuilder();
        // Returning true here makes the outer call's true come from this client.
        client.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                seen.append(url);
                return true;
            }
        });
        assertTrue(client.shouldOverrideUrlLoading(wv, "http://web.example:84/vboss/a"));
        assertEquals("http://web.example:84/vboss/a", seen.toString());
    }
}
