/*
 * Handles the logout reply for the account screen: only a reply of exactly [] counts as success,
 * and any other reply or an error is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalrolio.base.MyApplication;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.AccountAct;
import com.jalrolio.me.UserObserver;
import com.squareup.okhttp.Request;

/**
 * 退出成功后执行操作
 */
public class LogoutResultCallback extends OkHttpClientManager.ResultCallback {

	final AccountAct act;

	public LogoutResultCallback(AccountAct act) {
		super();
		this.act = act;
	}

	@Override
	public void onResponse(Object response) {
		handleLogoutResponse((String)response);
	}

	@Override
	public void onError(Request request, Exception e) {
	}

	public void handleLogoutResponse(String response){
		Log.e("response", response);
		// 退出登录成功
		if ("[]".equals(response)) {
			// 设置访问状态
			MyApplication.LOGIN_STATE = false;
			MyApplication.finishAll();
			// 通知所有观察者
			UserObserver.getinstance().notifyAllOBs();
			// 删除本地保存的登录信息
			act.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("user_id", "").commit();
			Intent intent = new Intent(act, HomeActivity.class);
			act.startActivity(intent);
		}
	}
}
