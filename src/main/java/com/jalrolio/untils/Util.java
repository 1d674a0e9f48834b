/*
 * Encodes a Bitmap as PNG bytes, and can recycle it afterwards.
 */
package com.jalrolio.untils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class Util {

    /**
     * Bitmap 压缩为 PNG 字节（如微信分享的缩略图）；needRecycle 为 true 时随后回收该 Bitmap
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress has copied the pixels into output, so the returned
            // bytes stay valid; the caller must not use bmp again.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
