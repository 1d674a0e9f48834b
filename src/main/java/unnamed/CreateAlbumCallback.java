/*
 * Handles the reply to creating an album. An empty JSON array means success: a toast is shown,
 * observers are told the albums changed, and the create screen closes.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.UserObserver;
import com.jalrolio.picture.PictureAlbumCreate;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class CreateAlbumCallback extends OkHttpClientManager.ResultCallback {
  final PictureAlbumCreate activity;

  public CreateAlbumCallback(PictureAlbumCreate activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    handleCreateResult((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    ToastUtils.showToast(activity, "创建失败");
  }

  public void handleCreateResult(String response) {
    Log.e("response ", response.toString());
    // Any other body leaves the screen open with no message; only network errors show the failure
    // toast.
    if ("[]".equals(response)) {
      ToastUtils.showToast(activity, "创建成功");

      //通知更新相册数据
      UserObserver.getinstance().notifyAbumChange("createAlbum");

      activity.finish();
    }
  }
}
