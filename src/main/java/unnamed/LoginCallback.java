/*
 * Completes a login. The reply JSON is parsed into a UserInfo and stored app-wide through
 * MyApplication, observers are told the user changed, and the login screen closes. A failed
 * request only dismisses the loading dialog, so the screen stays open for another try.
 */
package unnamed;

import com.jalrolio.base.MyApplication;
import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.UserObserver;
import com.jalrolio.register.LoginActivity;
import com.jalrolio.vo.UserInfo;
import com.squareup.okhttp.Request;

public class LoginCallback extends OkHttpClientManager.ResultCallback {
  final LoginActivity activity;

  public LoginCallback(LoginActivity activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    LoginActivity.getLoadDialog(this.activity).dismiss();
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    final UserInfo userInfo = JsonUtils.parseJsonToBean(response, UserInfo.class);
    // The user is stored before observers are notified, so any observer that reads it back gets
    // the new value.
    MyApplication.setUserInfo(this.activity.getApplicationContext(), userInfo);
    // HomeFrameMe was built before the login: tell it to show this user
    UserObserver.getinstance().notifyUserChange();
    this.activity.finish();
  }
}
