/*
 * Builds a small 200 × 150 dp dialog from dialog_pic whose photo and album buttons report to the
 * caller's listener. Cancel clicks and touches on the root view go to separate listener classes
 * that receive this instance. The static getDialog and getRootView give other classes access to
 * the private fields.
 */
package com.jalrolio.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;

import unnamed.PicDialogCancelListener;
import unnamed.PicDialogTouchListener;

public class PicDialog {

    private Dialog dialog;
    private View rootView;
    private TextView photoButton;
    private TextView albumButton;
    private TextView cancelButton;
    private int screenWidth = MyApplication.screenWidth;
    private int height ;

    public static Dialog getDialog(PicDialog picDialog) {
        return picDialog.dialog;
    }

    public static View getRootView(PicDialog picDialog) {
        return picDialog.rootView;
    }

    public PicDialog(Activity activity, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(activity, R.style.Theme_UMDialog);

        rootView = inflater.inflate(R.layout.dialog_pic, null);
        photoButton = (TextView) rootView.findViewById(R.id.tv_photo);
        albumButton = (TextView) rootView.findViewById(R.id.tv_album);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new PicDialogCancelListener(this));
        photoButton.setOnClickListener(onClickListener);
        albumButton.setOnClickListener(onClickListener);
        // The content size goes through dip2px, so the pixel size follows screen density.
        dialog.setContentView(rootView, new LinearLayout.LayoutParams(dip2px(activity,200), dip2px(activity,150)));
        rootView.setOnTouchListener(new PicDialogTouchListener(this));
    }


    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Skips dismiss when the dialog is already hidden.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 150 dp at density
     * 1.5 is 225.5, which gives 225, and 200 dp at 2.0 is 400.5, which gives 400.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
