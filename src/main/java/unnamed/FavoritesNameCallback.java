package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureEditName;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * Handles the rename response. The local album name changes only once the server confirms, so a
 * failure leaves it untouched.
 */
public class FavoritesNameCallback extends OkHttpClientManager.ResultCallback {
  final PictureEditName activity;
  final String favoritesName;

  public FavoritesNameCallback(final PictureEditName activity, final String favoritesName) {
    super();
    this.activity = activity;
    this.favoritesName = favoritesName;
  }

  /**
   * The screen stays open and a toast tells the user the rename failed.
   */
  public void onError(final Request request, final Exception e) {
    ToastUtils.showToast(this.activity, "修改失败");
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    Log.e("response", response);
    // An empty JSON array means the rename succeeded
    if ("[]".equals(response)) {
      // The local name is updated before finishing so the previous screen sees the new name.
      PictureEditName.getPicAlbum(this.activity).favorites_name = this.favoritesName;
      this.activity.finish();
    }
  }
}
