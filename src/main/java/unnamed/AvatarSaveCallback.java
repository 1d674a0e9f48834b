/*
 * Completes an avatar change after the new URL has been sent to the server. An empty JSON array
 * reply commits the URL to the in-memory user info, shows it, persists it and tells observers the
 * user changed. Both paths first dismiss the loading dialog, and network errors also show a
 * failure toast.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.jalrolio.base.MyApplication;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MeInfoAct;
import com.jalrolio.me.UserObserver;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class AvatarSaveCallback extends OkHttpClientManager.ResultCallback {
  final MeInfoAct activity;
  final String avatarUrl;

  public AvatarSaveCallback(MeInfoAct activity, String avatarUrl) {
    this.activity = activity;
    this.avatarUrl = avatarUrl;
  }

  @Override
  public void onResponse(Object response) {
    handleAvatarSaved((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // dismiss ProgressDialog
    MeInfoAct.getLoadDialog(activity).dismiss();
    ToastUtils.showToast(activity, "更改头像失败");
  }

  public void handleAvatarSaved(String response) {
    MeInfoAct.getLoadDialog(activity).dismiss();
    Log.e("response", response);
    // Only the exact body "[]" counts as success. Any other body closes the dialog with no toast
    // and no change to the user info.
    if ("[]".equals(response)) {
      MeInfoAct.getUserInfo(activity).avatar = avatarUrl;
      MeInfoAct.getAvatarView(activity).setImageURI(Uri.parse(MeInfoAct.getUserInfo(activity).avatar));

      // save user info
      MyApplication.setUserInfo(activity, MeInfoAct.getUserInfo(activity));

      // 通知使用用户信息的Frame刷新页面
      UserObserver.getinstance().notifyUserChange();
    }
  }
}
