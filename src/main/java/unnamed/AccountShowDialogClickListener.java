/*
 * Click handler that shows the account screen's loading dialog and, through that screen's handler,
 * schedules DismissDialogRunnable to hide it after 3000 ms.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.AccountAct;

public class AccountShowDialogClickListener implements View.OnClickListener {

	final AccountAct act;
	
	public AccountShowDialogClickListener(AccountAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		AccountAct.getLoadDialog(act).show();
		act.handler.postDelayed(new DismissDialogRunnable(this), 3000);
	} 
}
