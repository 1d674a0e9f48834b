/*
 * A full-screen popup with photo, album and cancel items. Photo and album forward to the caller's
 * click listener. Cancel, and the touch listener on the content view, use listeners built with
 * this window.
 */
package com.jalrolio.untils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolio.R;

import unnamed.PopupDismissClickListener;
import unnamed.PopupDismissTouchListener;

/**
 * 选择图片的弹出窗：拍照、相册、取消。点击 pop_layout 上方的空白处或取消时关闭。
 */
public class SelectPicPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView photoButton;
    private TextView albumButton;
    private TextView cancelButton;

    /**
     * Static accessor for the inflated layout, for code that holds only the window.
     */
    public static View getContentView(SelectPicPopupWindow window) {
        return window.mMenuView;
    }

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_pic, null);
        photoButton = (TextView) mMenuView.findViewById(R.id.tv_photo);
        albumButton = (TextView) mMenuView.findViewById(R.id.tv_album);
        cancelButton = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new PopupDismissClickListener(this));
        // Both items share one caller listener, so it must tell them apart by the clicked view's
        // id.
        photoButton.setOnClickListener(itemsOnClick);
        albumButton.setOnClickListener(itemsOnClick);

        setContentView(mMenuView);
        // Full screen, so a tap above pop_layout lands on the content view and closes the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup receives key input, such as Back, while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.dialogWindowAnim);
        // Half-transparent black behind the items.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Runs only for touches that reach the content view itself.
        mMenuView.setOnTouchListener(new PopupDismissTouchListener(this));
    }
}
