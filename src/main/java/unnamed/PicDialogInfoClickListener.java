/*
 * Click listener holding one PicDialogInfo and dismissing it whenever the view it is set on gets
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalrolio.customView.PicDialogInfo;

/**
 * 点击大图：关闭图片对话框
 */
public class PicDialogInfoClickListener implements View.OnClickListener {
	final PicDialogInfo dialog;

	public PicDialogInfoClickListener(PicDialogInfo dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
