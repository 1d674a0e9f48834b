/*
 * Shows the picture at BigUri in a dialog whose content is sized to the screen width and height
 * stored by MyApplication, with animated images starting on their own. Separate listener classes
 * receive this instance for the touch and click handling. The static getDialog and getRootView
 * expose the private fields to other classes.
 */
package com.jalrolio.customView;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.PicDialogInfoClickListener;
import unnamed.PicDialogInfoTouchListener;

/**
 * 图片info
 */
public class PicDialogInfo {

    private Dialog dialog;
    private View rootView;
    private SimpleDraweeView picView;
    /**
     * Copied from MyApplication's static fields when the object is built; later changes there do
     * not reach this dialog.
     */
    private int screenWidth = MyApplication.screenWidth;
    private int screenHeight =MyApplication.screenHeight;

    public static Dialog getDialog(PicDialogInfo info) {
        return info.dialog;
    }

    public static View getRootView(PicDialogInfo info) {
        return info.rootView;
    }

    public PicDialogInfo(Activity activity , Uri BigUri) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(activity, R.style.Theme_UMDialog);

        rootView = inflater.inflate(R.layout.picture_dialog_info, null);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(BigUri)
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        picView = (SimpleDraweeView) rootView.findViewById(R.id.sd_pic_open);
        picView.setController(controller);
        picView.setOnClickListener(new PicDialogInfoClickListener(this));

        // The content fills the captured screen size in pixels, not dp.
        dialog.setContentView(rootView, new LinearLayout.LayoutParams(screenWidth, screenHeight));
        // The root's touches go to PicDialogInfoTouchListener, and clicks on the picture go to
        // PicDialogInfoClickListener.
        rootView.setOnTouchListener(new PicDialogInfoTouchListener(this));
    }


    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Hides the dialog only when it is currently showing.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
