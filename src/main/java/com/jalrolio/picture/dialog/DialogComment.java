/*
 * Wraps a small fixed-size dialog that offers two choices and reports which one was tapped through
 * DialogCallBack. The constructor builds the whole dialog, sizes its window and wires both text
 * views to this object's onClick. show only displays it. Each tap dismisses the dialog before
 * invoking the callback.
 */
package com.jalrolio.picture.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.untils.DispalyUtils;

public class DialogComment implements View.OnClickListener
{
    public  Context             context;
    private Dialog              dialog;
    int                         unusedWidth;
    private TextView            photoView, cameraView;
    DialogCallBack              callBack;
    View                        contentView;
    int                         dialogWidth;
    
    public DialogComment(Context context, DialogCallBack callBack)
    {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialog = new Dialog(context, R.style.show_dialog);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        contentView = View.inflate(context, R.layout.photo_dialog, null);
        dialog.setContentView(contentView);
        // The attributes object is changed in place. Both sides are given as 150 dp converted to
        // pixels, so the dialog keeps the same physical size across screen densities.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialogWidth = DispalyUtils.dip2px(context, 150);
        lp.width = dialogWidth;
        lp.height = DispalyUtils.dip2px(context, 150);
        photoView = (TextView) dialog.findViewById(R.id.tv_photo);
        cameraView = (TextView) dialog.findViewById(R.id.tv_camera);
        
        cameraView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        this.callBack = callBack;
    }
    
    public void show()
    {
        dialog.show();
    }
    
    /**
     * Receives 0 when tv_photo is tapped and 1 when tv_camera is tapped; other ids do nothing.
     */
    public interface DialogCallBack
    {
        void dialogCall(int position);
    }
    
    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.tv_photo:
                // Dismissing before the callback runs means the callback can open another screen
                // or dialog without this one still showing.
                dialog.dismiss();
                callBack.dialogCall(0);
                break;
            case R.id.tv_camera:
                dialog.dismiss();
                callBack.dialogCall(1);
                break;
            default:
                break;
        }
    }
}
