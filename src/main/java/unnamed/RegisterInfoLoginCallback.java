/*
 * Handles a login response for RegisterInfo. It logs the raw body, parses it into a UserInfo and
 * stores that on the application. It then notifies user observers, runs the countdown and closes
 * the screen. onError does nothing.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.base.MyApplication;
import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.UserObserver;
import com.jalrolio.register.RegisterInfo;
import com.jalrolio.vo.UserInfo;
import com.squareup.okhttp.Request;

public class RegisterInfoLoginCallback extends OkHttpClientManager.ResultCallback {
    final RegisterInfo registerInfo;

    public RegisterInfoLoginCallback(RegisterInfo registerInfo) {
        super();
        this.registerInfo = registerInfo;
    }

    public void onResponse(Object response) {
        this.onLoginSuccess((String)response);
    }

    public void onError(Request request, Exception e) {
    }

    public void onLoginSuccess(String data) {
        Log.e("UserInfo", data);
        UserInfo userInfo = JsonUtils.parseJsonToBean(data, UserInfo.class);
        // The user is stored through the application context, so it outlives this activity, which
        // finishes a few steps below.
        MyApplication.setUserInfo(this.registerInfo.getApplicationContext(), userInfo);
        // HomeFrameMe was built before the login: tell it to show this user
        UserObserver.getinstance().notifyUserChange();
        RegisterInfo.runCountdown(this.registerInfo);
        this.registerInfo.finish();
    }
}
