/*
 * Converts density-independent pixels to whole screen pixels.
 */
package com.jalrolio.untils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DispalyUtils {

    /**
     * dp 转 px，四舍五入到整像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
