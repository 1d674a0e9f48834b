/*
 * Touch listener for PicDialog: on finger up it dismisses the dialog when the touch's y lies above
 * the top of pop_layout, and it consumes every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.customView.PicDialog;

/**
 * 选择图片对话框：点击 pop_layout 以上的空白区域关闭
 */
public class PicDialogTouchListener implements View.OnTouchListener {
	final PicDialog dialog;

	public PicDialogTouchListener(PicDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = PicDialog.getRootView(dialog).findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: a root 150 px tall whose pop_layout fills the bottom 146 px has that top at
			// 4, so an UP at y 2 dismisses and one at y 10 does not.
			if (y < height) {
				// 点击布局空白区域，自动销毁Dialog
				PicDialog.getDialog(dialog).dismiss();
			}
		}
		return true;
	}
}
