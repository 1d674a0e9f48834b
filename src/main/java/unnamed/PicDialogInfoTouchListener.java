/*
 * Touch handler for the picture dialog that dismisses it when a finger lifts above the top of
 * pop_layout, that is, on the empty area over the panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.customView.PicDialogInfo;

/**
 * 内层对话框的事件
 *
 */
public class PicDialogInfoTouchListener implements View.OnTouchListener {
	final PicDialogInfo dialog;
	
	public PicDialogInfoTouchListener(PicDialogInfo dialog){
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = PicDialogInfo.getRootView(dialog).findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				// 点击布局空白区域，自动销毁Dialog
				PicDialogInfo.getDialog(dialog).dismiss();
			}
		}
		// Returning true consumes every touch on the view.
		return true;
	}
	
}
