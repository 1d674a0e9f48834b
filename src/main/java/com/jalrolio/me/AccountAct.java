/*
 * Account settings screen with a clear row, an exit row and a back button, each wired to a
 * listener object that is handed this activity. The public static accessors expose the private
 * load dialog and the private logout method to those outside classes. Logout posts asynchronously
 * to the logout endpoint, and the reply goes to LogoutResultCallback.
 */
package com.jalrolio.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.BottomInDialog;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import unnamed.AccountCloseClickListener;
import unnamed.AccountDialogClickListener;
import unnamed.AccountHandler;
import unnamed.AccountShowDialogClickListener;
import unnamed.LogoutResultCallback;
import unnamed.PhotoPickClickListener;

public class AccountAct extends Activity{

	/**
	 * Built in onCreate with bottomDialogListener; field initializers run before onCreate, so that
	 * listener is already set when the dialog is created.
	 */
	public BottomInDialog bottomDialog;
	private RelativeLayout clearLayout,exitLayout;
	private LoadDialog loadDialog;
	public Handler handler = new AccountHandler(AccountAct.this);
	View.OnClickListener bottomDialogListener = new PhotoPickClickListener(AccountAct.this);
	
	public static LoadDialog getLoadDialog(AccountAct act)
	{
		return act.loadDialog;
	}
	public static void triggerLogout(AccountAct act)
	{
		act.logout();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		// Registered with MyApplication here and removed in onDestroy, so each instance is listed
		// only while it is alive.
		MyApplication.add(this);
		bottomDialog = new BottomInDialog(this, bottomDialogListener);
		
		clearLayout = (RelativeLayout)findViewById(R.id.rl_clear);
		exitLayout = (RelativeLayout)findViewById(R.id.rl_exit);
		loadDialog = new LoadDialog(this);
		
		clearLayout.setOnClickListener(new AccountShowDialogClickListener(AccountAct.this));
		findViewById(R.id.iv_back).setOnClickListener(new AccountCloseClickListener(AccountAct.this));
		exitLayout.setOnClickListener(new AccountDialogClickListener(AccountAct.this));
	    
	}
	
	private void logout()
	{
		// The map stays empty, so the request carries no form fields of its own.
		HashMap<String, String> params = new HashMap<String, String>();
		OkHttpClientManager.postAsyn(AccountAct.this, NetConfig.RequestUrl.logout(), new LogoutResultCallback(AccountAct.this), params);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with MobclickAgent.onPause below so the analytics library can time each visible
	    // stretch of this screen.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    MyApplication.remove(this);
	}
}
