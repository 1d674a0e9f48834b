/*
 * Click listener holding one PicDialog and dismissing it on any click, whatever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.jalrolio.customView.PicDialog;

/**
 * 取消按钮：关闭选择图片的对话框
 */
public class PicDialogCancelListener implements View.OnClickListener {
	final PicDialog dialog;

	public PicDialogCancelListener(PicDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
