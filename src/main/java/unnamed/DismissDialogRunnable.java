/*
 * Delayed task that hides the account screen's loading dialog, reached through its owning
 * listener.
 */
package unnamed;

import com.jalrolio.me.AccountAct;

class DismissDialogRunnable implements Runnable{
	final AccountShowDialogClickListener owner;
	DismissDialogRunnable(AccountShowDialogClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AccountAct.getLoadDialog(owner.act).dismiss();
	}
}
