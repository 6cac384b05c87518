/*
 * Each test starts with a freshly launched MainActivity and its wv_home; post plays the page
 * calling the bridge, and callback reads the app's last appCallback reply. The helpers take any
 * WebView, so tests can use them on pages opened later.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorlator.android.boss.base.BaseJavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from the manifest's launcher, as Android would, and talks to wv_home's bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected WebView wv;

    @Before
    public void startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorlator.android.boss");
        // setup runs create through resume and visible, so the page load and permission request of
        // onCreate are done before a test body runs.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        wv = activity.findViewById(R.id.wv_home);
    }

    @After
    public void stopApp() {
        controller.destroy();
    }

    /** What a page does: appHome.postMessage(json). */
    protected static void post(WebView page, String json) {
        ((BaseJavascriptInterface) shadowOf(page).getJavascriptInterface("appHome")).postMessage(json);
    }

    /** The object of the last appCallback(...) the page got. */
    protected static JSONObject callback(WebView page) throws JSONException {
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:appCallback("));
        // Strips the prefix and the closing parenthesis, leaving a quoted JS string; JSONTokener
        // undoes JSONObject.quote and the text is then parsed as the object.
        String arg = url.substring("javascript:appCallback(".length(), url.length() - 1);
        return new JSONObject((String) new JSONTokener(arg).nextValue());
    }
}
