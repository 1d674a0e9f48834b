/*
 * Holds a single Dialog that shows the dialog_load layout in the Theme_UMDialog style, opened and
 * closed through two pass-through methods.
 */
package com.jalrolio.customView;

import android.app.Dialog;
import android.content.Context;

import com.jalrolio.R;

/**
 * 加载中
 */
public class LoadDialog {

    private Dialog dialog;

    public LoadDialog(Context context) {
        dialog = new Dialog(context, R.style.Theme_UMDialog);
        dialog.setContentView(R.layout.dialog_load);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
