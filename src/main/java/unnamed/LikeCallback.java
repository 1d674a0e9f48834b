/*
 * Applies a like reply to the picture page at its ViewPager position. It sets is_like to 1 on the
 * page's PicInfo tag, shows the filled like icon and reloads the page through
 * PictureInfo.loadPicture. A failed request does nothing, so the icon stays as it was.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.vo.PicInfo;
import com.squareup.okhttp.Request;

public class LikeCallback extends OkHttpClientManager.ResultCallback {
  final PictureInfo activity;
  final int position;

  public LikeCallback(final PictureInfo activity, final int position) {
    super();
    this.activity = activity;
    this.position = position;
  }

  public void onError(final Request request, final Exception e) {
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  /**
   * The reply body is not checked, so any response counts as success.
   */
  public void handleResponse(final String response) {
    final View view = PictureInfo.getPageViews(this.activity).get(this.position);
    final PicInfo picInfo = (PicInfo) view.getTag();
    picInfo.is_like = 1;
    view.setTag(picInfo);
    PictureInfo.getLikeIcon(this.activity).setImageResource(R.mipmap.zan);
    // Passes the same true, false flags as UnlikeCallback, while page selection passes false,
    // true.
    PictureInfo.loadPicture(this.activity, this.position, true, false);
  }
}
