/*
 * Handles buttons of the account screen's bottom dialog: the dialog always closes first, and only
 * the btn_pick_photo button then calls AccountAct.triggerLogout.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.me.AccountAct;

/**
 * 底部弹窗的点击事件
 */
public class PhotoPickClickListener implements
		View.OnClickListener {
	final AccountAct act;
	
	public PhotoPickClickListener(AccountAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		//先关闭
		act.bottomDialog.dismiss();
		switch (v.getId()) {
		case R.id.btn_pick_photo: // 注销
			AccountAct.triggerLogout(act);
			break;
		default:
			break;
		}
	}
}
