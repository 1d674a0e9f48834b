/*
 * Click handler that closes the account screen by finishing the AccountAct it was built with.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.AccountAct;

/**
 * 返回并结束当前activity
 */
public class AccountCloseClickListener implements View.OnClickListener{
	final AccountAct act;
	
	public AccountCloseClickListener(AccountAct act){
		this.act = act;
	}
	
	@Override
	public void onClick(View arg0) {
		act.finish();
	}
}
