/*
 * Decodes a base64 image, inserts it into the gallery under an IMG_ title with the current time,
 * and reports 1 or 0 to the page through BaseAppCallback.
 */
package com.dorlator.android.boss.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.dorlator.android.boss.base.BaseAppCallback;

/**
 * 保存 base64 图片到相册
 */
public class SavePictureUtils {

    public static void savePicture(Context mContext, String base64, Activity mActivity, WebView mWebView) {
        // Stays 0 unless decoding and the insert both succeed: bad base64 throws
        // IllegalArgumentException, bytes that are no image give a null bitmap, and a failed
        // insert returns null.
        int result = 0;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    bitmap, "IMG_" + System.currentTimeMillis(), null) != null) {
                result = 1;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        BaseAppCallback.savePictureCallback(mActivity, mWebView, result);
    }
}
