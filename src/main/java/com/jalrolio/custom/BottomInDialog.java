/*
 * Wraps a Dialog that slides in at the bottom of the screen with three text buttons, all wired to
 * one caller-supplied listener, which tells them apart by view id (btn_take_photo, btn_pick_photo,
 * btn_cancle).
 */
package com.jalrolio.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.untils.DispalyUtils;

/**
 * 底部弹出框
 */
public class BottomInDialog {

    private Dialog dialog;
    private TextView takePhotoButton;
    private TextView pickPhotoButton;
    private TextView cancelButton;
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * 构造底部弹出框
     *
     * @param context 上下文
     * @param clickListener 点击事件监听器
     */
    public BottomInDialog(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.alert_dialog);
        // The window attributes are edited in place: the panel is anchored to the bottom, 150 dp
        // high, and as wide as the screen less 20 dp.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = DispalyUtils.dip2px(context, 150);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = windowManager.getDefaultDisplay().getWidth() - DispalyUtils.dip2px(context, 20);
        takePhotoButton = (TextView) dialog.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (TextView) dialog.findViewById(R.id.btn_pick_photo);
        cancelButton = (TextView) dialog.findViewById(R.id.btn_cancle);
        takePhotoButton.setOnClickListener(clickListener);
        pickPhotoButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        dialog.getWindow().setWindowAnimations(R.style.bottom_style);
        // Touches outside the panel leave it open.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the labels in button order: take photo, pick photo, cancel.
     */
    public void setBtnText(String str1, String str2, String str3) {
        takePhotoButton.setText(str1);
        pickPhotoButton.setText(str2);
        cancelButton.setText(str3);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
