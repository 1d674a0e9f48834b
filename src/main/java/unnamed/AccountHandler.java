/*
 * Handler bound to the creating thread's looper, holding the account screen.
 */
package unnamed;

import android.os.Handler;

import com.jalrolio.me.AccountAct;

public class AccountHandler extends Handler {

	final AccountAct act;

	public AccountHandler(AccountAct act) {
		super();
		this.act = act;
	}
	
}
