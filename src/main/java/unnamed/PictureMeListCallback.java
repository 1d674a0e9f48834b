package unnamed;

import android.view.View;

import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureMe;
import com.jalrolio.vo.Picture;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Appends one page of pictures from the list reply to PictureMe's pictures and redraws the grid.
 * For the first page it scrolls to the top, and it shows the empty view if nothing came back.
 * Every outcome, failure included, stops the refresh spinner.
 */
public class PictureMeListCallback extends OkHttpClientManager.ResultCallback {
  final PictureMe activity;

  public PictureMeListCallback(final PictureMe activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    PictureMe.getRefreshLayout(this.activity).setRefreshing(false);
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    // The type token carries List<Picture>, so the parser builds Picture elements instead of
    // untyped maps.
    final List<Picture> list = JsonUtils.parseJsonToList(response, new PictureMeListTypeToken(this).getType());
    this.activity.pictures.addAll(list);
    PictureMe.getAdapter(this.activity).notifyDataSetChanged();
    // Page 1 follows a refresh, which has already cleared the list, so appending leaves just this
    // page.
    if (PictureMe.getPageNo(this.activity) == 1) {
      if (list.size() == 0) {
        PictureMe.getEmptyView(this.activity).setVisibility(View.VISIBLE);
      }
      PictureMe.getRecyclerView(this.activity).scrollToPosition(0);
    }
    PictureMe.getRefreshLayout(this.activity).setRefreshing(false);
  }
}
