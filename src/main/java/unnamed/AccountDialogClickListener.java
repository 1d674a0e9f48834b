/*
 * Click handler that shows the bottomDialog held by the given account screen.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.AccountAct;

public class AccountDialogClickListener implements View.OnClickListener {
	final AccountAct act;
	
	public AccountDialogClickListener(AccountAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.bottomDialog.show();
	}

}
