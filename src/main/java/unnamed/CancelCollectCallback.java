/*
 * Applies an un-collect reply to the picture page at a given ViewPager position. The page's
 * PicInfo tag is marked not collected, the collect button icon is swapped and a toast confirms the
 * change. The loading dialog is dismissed whether the request succeeds or fails.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.untils.ToastUtils;
import com.jalrolio.vo.PicInfo;
import com.squareup.okhttp.Request;

public class CancelCollectCallback extends OkHttpClientManager.ResultCallback {
  final PictureInfo activity;
  final int position;

  public CancelCollectCallback(final PictureInfo activity, final int position) {
    super();
    this.activity = activity;
    this.position = position;
  }

  public void onError(final Request request, final Exception e) {
    PictureInfo.getLoadDialog(this.activity).dismiss();
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  /**
   * The reply body is not read, so any response counts as success.
   */
  public void handleResponse(final String response) {
    PictureInfo.getLoadDialog(this.activity).dismiss();
    final View view = PictureInfo.getPageViews(this.activity).get(this.position);
    // Reads the PicInfo that PictureDetailCallback stored on this page view, so the page's details
    // must have loaded first, or the tag is null.
    final PicInfo picInfo = (PicInfo) view.getTag();
    picInfo.is_collection = 0;
    view.setTag(picInfo);
    PictureInfo.getSettingButton(this.activity).setImageResource(R.mipmap.shoucang_t);
    ToastUtils.showToast(this.activity.getApplicationContext(), "收藏已取消");
  }
}
