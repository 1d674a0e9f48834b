/*
 * Builds a full-width sheet anchored to the bottom of the screen, holding three share targets and
 * a cancel button. All four are routed to a single click listener supplied by the caller. The
 * caller tells the choices apart by view id and decides when to call dismiss, because nothing here
 * closes the dialog on its own.
 */
package com.jalrolio.picture.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.untils.DispalyUtils;

public class ShareDialog
{
    public Context  context;
    public Dialog   dialog;
    private TextView cancelView;
    private LinearLayout momentLayout, wechatLayout, storeLayout;
    private View.OnClickListener clickListener;
    
    public ShareDialog (Context context, View.OnClickListener clickListener)
    {
        this.context = context;
        this.dialog = new Dialog(context, R.style.show_dialog);
        dialog.setContentView(R.layout.share_dialog);
        
        cancelView = (TextView) dialog.findViewById(R.id.tv_cancle);
        momentLayout = (LinearLayout) dialog.findViewById(R.id.lin_moment);
        wechatLayout = (LinearLayout) dialog.findViewById(R.id.lin_wechat);
        storeLayout = (LinearLayout) dialog.findViewById(R.id.lin_store);
        
        Window dialogWindow = dialog.getWindow();
        // The attributes object is edited in place. Gravity pins the window to the bottom edge,
        // the height is 180 dp converted to pixels, and the width is the default display's width,
        // so the sheet spans the screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 新位置在底部
        lp.gravity = Gravity.BOTTOM;
        // 高度
        lp.height = DispalyUtils.dip2px(context, 180);
        // 设置宽度为屏宽
        lp.width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The same listener also receives the cancel tap, so closing on tv_cancle has to be done
        // by the caller through dismiss.
        this.clickListener = clickListener;
        momentLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        storeLayout.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
    }
    
    public void show()
    {
        dialog.show();
    }
    
    public void dismiss()
    {
        dialog.dismiss();
    }
}
