/*
 * Handles the reply to adding a picture to an album from PictureStore. An exact body of "[]"
 * returns RESULT_OK with the isDo extra and closes the screen. Any other body, or a failed
 * request, shows the same failure toast and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureStore;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class AlbumCollectCallback extends OkHttpClientManager.ResultCallback {
  final PictureStore activity;

  public AlbumCollectCallback(final PictureStore activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    ToastUtils.showToast(this.activity, "收藏失败");
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  /**
   * The reply is matched as a whole string, so "[]" with added whitespace counts as a failure.
   */
  public void handleResponse(final String response) {
    Log.e("response", response);
    // An empty JSON array means the picture was collected
    if ("[]".equals(response)) {
      final Intent intent = new Intent();
      intent.putExtra("isDo", 1);
      // isDo=1 tells the caller that something was collected.
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
    else {
      ToastUtils.showToast(this.activity, "收藏失败");
    }
  }
}
