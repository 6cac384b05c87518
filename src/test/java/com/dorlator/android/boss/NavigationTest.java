/*
 * Covers navigation through the bridge: REDIRECT starts PageDetailActivity on top or, with isRoot
 * 1, as the root of a cleared new task; GOBACK LAST finishes the page while FIRST leaves it;
 * GOBACK with uri starts AssingPageActivity. open builds each started intent into its activity to
 * check the loaded address and bridge.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorlator.android.boss.activity.AssingPageActivity;
import com.dorlator.android.boss.activity.PageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends BridgeTest {

    private static final String PAGE = "http://web.example:84/vboss/order";

    /** Starts the page that the intent asks for and returns its WebView, checking it has its own bridge. */
    private static WebView open(Intent intent) throws ClassNotFoundException {
        // Builds whatever class the intent names, so the test follows the app's own choice of
        // activity rather than assuming one.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        WebView pageView = page.findViewById(R.id.wv_home);
        assertNotNull(shadowOf(pageView).getJavascriptInterface("appHome"));
        return pageView;
    }

    @Test
    public void redirectOpensPageOnTop() throws Exception {
        post(wv, "{type:'REDIRECT',params:{url:'" + PAGE + "',isRoot:0}}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), started.getComponent().getClassName());
        // Only the clear-task bit is checked, so other flags on the intent don't fail the test.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(PAGE, shadowOf(open(started)).getLastLoadedUrl());
    }

    @Test
    public void redirectAsRootClearsTaskAndOpensUrl() throws Exception {
        post(wv, "{type:'REDIRECT',params:{url:'" + PAGE + "',isRoot:1}}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), started.getComponent().getClassName());
        // Exactly these two flags: CLEAR_TASK only takes effect together with NEW_TASK, and any
        // extra flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals(PAGE, shadowOf(open(started)).getLastLoadedUrl());
    }

    @Test
    public void gobackLastClosesThePageAndFirstDoesNothing() throws Exception {
        post(wv, "{type:'REDIRECT',params:{url:'" + PAGE + "',isRoot:0}}");
        WebView page = open(shadowOf(activity).getNextStartedActivity());
        // The WebView's context is the activity that owns it, which isFinishing is then asked of.
        Activity pageActivity = (Activity) page.getContext();

        // peek leaves the record in place, so assertSame proves FIRST started no activity.
        Intent lastStarted = shadowOf(pageActivity).peekNextStartedActivity();
        post(page, "{type:'GOBACK',params:{type:'FIRST'}}");
        assertFalse(pageActivity.isFinishing());
        assertSame(lastStarted, shadowOf(pageActivity).peekNextStartedActivity());

        post(page, "{type:'GOBACK',params:{type:'LAST'}}");
        assertTrue(pageActivity.isFinishing());
    }

    @Test
    public void gobackWithUriOpensAssignedPage() throws Exception {
        // Sent from the launcher's page without a type; uri alone picks AssingPageActivity, which
        // reads the uri extra.
        post(wv, "{type:'GOBACK',params:{uri:'" + PAGE + "'}}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssingPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, shadowOf(open(started)).getLastLoadedUrl());
    }
}
