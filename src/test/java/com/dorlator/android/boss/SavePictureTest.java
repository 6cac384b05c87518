/*
 * Sends SAVE_PHOTOS_ALBUM through the bridge: a real 3x2 PNG must reach the gallery and decode
 * back at its size with result 1, while bytes that are no image and text that is not base64 both
 * give result 0 and insert nothing.
 */
package com.dorlator.android.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

public class SavePictureTest extends BridgeTest {

    @Test
    public void pngIsStoredInGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A tiny 3 by 2 size lets the read-back check that the stored picture is this bitmap.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        // NO_WRAP keeps the base64 on one line so it fits inside the single-quoted JSON value.
        post(wv, "{type:'SAVE_PHOTOS_ALBUM',params:{base64:'" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "'}}");

        assertEquals("{\"type\":\"SAVE_PHOTOS_ALBUM\",\"result\":1}", callback(wv).toString());
        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        Uri stored = gallery.getUpdateStatements().get(0).getUri();
        Bitmap back = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stored));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
    }

    @Test
    public void noImageStoresNothing() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode as a phone does: no image, no bitmap
        post(wv, "{type:'SAVE_PHOTOS_ALBUM',params:{base64:'" + Base64.encodeToString("no image".getBytes(), Base64.NO_WRAP) + "'}}");
        assertEquals(0, callback(wv).getInt("result"));
        // % is outside the base64 alphabet, so decoding throws and the catch reports 0.
        post(wv, "{type:'SAVE_PHOTOS_ALBUM',params:{base64:'%%not base64%%'}}");
        assertEquals(0, callback(wv).getInt("result"));
        // No insert at all, not merely a failed one.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }
}
