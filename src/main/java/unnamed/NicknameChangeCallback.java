/*
 * Completes a nickname change, and the loading dialog closes on every outcome. An empty JSON array
 * body stores the new nickname in the user info, persists it, closes the screen and notifies user
 * observers. Network errors show a failure toast, and other bodies change nothing.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.base.MyApplication;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MeChangeName;
import com.jalrolio.me.UserObserver;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class NicknameChangeCallback extends OkHttpClientManager.ResultCallback {
  final MeChangeName nameActivity;
  /**
   * The nickname is held from request time because the success body "[]" carries nothing to read
   * it from.
   */
  final String newNickname;

  public NicknameChangeCallback(MeChangeName nameActivity, String newNickname) {
    this.nameActivity = nameActivity;
    this.newNickname = newNickname;
  }

  @Override
  public void onResponse(Object response) {
    handleResponse((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // dismiss progressBar
    MeChangeName.getLoadDialog(nameActivity).dismiss();
    ToastUtils.showToast(nameActivity, "更改昵称失败");
  }

  public void handleResponse(String response) {
    //dismiss progressBar
    MeChangeName.getLoadDialog(nameActivity).dismiss();
    Log.e("response", response);

    if ("[]".equals(response)) {
      // update user info
      MeChangeName.getUserInfo(nameActivity).nickname = newNickname;
      MyApplication.setUserInfo(nameActivity, MeChangeName.getUserInfo(nameActivity));

      // close activity
      nameActivity.finish();

      //通知用户信息已改变
      UserObserver.getinstance().notifyUserChange();
    }
  }
}
