/*
 * Checks launch: App is the application with its context set, the launcher activity loads the root
 * page in wv_home with JavaScript and the appHome bridge, and both permissions are asked for at
 * once; then PermissionUtils' result handling and its already-granted shortcut.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.dorlator.android.boss.global.App;
import com.dorlator.android.boss.utils.PermissionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends BridgeTest {

    @Test
    public void launcherOpensHomePageWithBridgeAndAsksPermissions() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getContext());
        assertEquals("http://web.example:84/vboss/root", shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(wv).getJavascriptInterface("appHome"));
        // Robolectric grants no permissions by default, so both are requested together in
        // PERMISSIONS order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantReachesPermissionGrantOnlyWhenAllGranted() {
        List<Integer> told = new ArrayList<>();
        PermissionUtils.PermissionGrant grant = told::add;
        // Reuses the launcher's own request, so the test follows the code and list PermissionUtils
        // really used.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        // requestPermissionsResult stops at the first non-granted entry, so a mixed result must
        // leave told empty.
        PermissionUtils.requestPermissionsResult(activity, code, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, grant);
        assertTrue(told.isEmpty());
        PermissionUtils.requestPermissionsResult(activity, code, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}, grant);
        assertEquals(List.of(code), told);

        // Once granted, nothing is asked again and the grant is told at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A fresh activity has no recorded request yet, so a null last request shows none was
        // made.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.requestMultiPermissions(next, grant);
        assertNull(shadowOf(next).getLastRequestedPermission());
        // One entry comes from the all-granted result, one from the shortcut.
        assertEquals(List.of(code, code), told);
    }
}
