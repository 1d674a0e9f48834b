package com.jalrolio.untils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    /**
     * Shows a short toast; must run on the main thread.
     */
    public static void showToast(Context context, String text) {
        // Every call makes a new toast; repeated calls queue one after another.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
