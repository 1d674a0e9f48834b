/*
 * Touch listener for the collect dialog: on finger up it compares the touch's y with the top of
 * pop_layout and dismisses the dialog only when the touch lies above it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.customView.PicDialogCollect;

/**
 * 收藏对话框：点击 pop_layout 以上的空白区域关闭
 */
public class PicDialogCollectTouchListener implements View.OnTouchListener {
	final PicDialogCollect dialog;

	public PicDialogCollectTouchListener(PicDialogCollect dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = PicDialogCollect.getRootView(dialog).findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				// 点击布局空白区域，自动销毁Dialog
				PicDialogCollect.getDialog(dialog).dismiss();
			}
		}
		// Returning true for every event, DOWN included, keeps the following events of the gesture
		// coming to this view, so the UP arrives.
		return true;
	}
}
