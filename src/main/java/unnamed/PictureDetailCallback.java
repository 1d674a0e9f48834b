/*
 * Fills one ViewPager page from a picture-detail reply. The parsed PicInfo updates PictureInfo's
 * buttons and is stored as the page view's tag. The page's WebView then loads a bundled HTML file
 * with the picture URL and the picture's size. A failed request is ignored.
 */
package unnamed;

import android.webkit.WebView;

import com.jalrolio.R;
import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.vo.PicInfo;
import com.squareup.okhttp.Request;

public class PictureDetailCallback extends OkHttpClientManager.ResultCallback {
  final PictureInfo activity;
  final int position;

  public PictureDetailCallback(final PictureInfo activity, final int position) {
    super();
    this.activity = activity;
    this.position = position;
  }

  public void onError(final Request request, final Exception e) {
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    final PicInfo picInfo = JsonUtils.parseJsonToBean(response, PicInfo.class);
    PictureInfo.updateButtons(this.activity, picInfo);
    // LikeCallback, UnlikeCallback and CancelCollectCallback later read this tag back and change
    // it.
    PictureInfo.getPageViews(this.activity).get(this.position).setTag(picInfo);
    final WebView webView = (WebView) PictureInfo.getPageViews(this.activity).get(this.position).findViewById(R.id.my_image_view);
    // The tag marks a web view whose page has already been loaded
    if (webView.getTag() == null) {
      // One test parameter joins the URL, pic_x and pic_y with "=", e.g. test=<pic_url>=640=480
      // for pic_x 640 and pic_y 480. The size comes from the pictures list, not from the reply.
      webView.loadUrl("file:///android_asset/pictureUrl.html?test=" + picInfo.pic_url + "=" + PictureInfo.getPictures(this.activity).get(this.position).pic_x + "=" + PictureInfo.getPictures(this.activity).get(this.position).pic_y);
    }
    // The tag is set after the check, so a later reply for the same page refreshes the buttons and
    // tag without reloading the page.
    webView.setTag(new Object());
  }
}
