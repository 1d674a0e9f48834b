/*
 * Network callback for the liked-pictures request. Nothing here clears the frame's list, so it
 * grows by each parsed page, and errors are ignored.
 */
package unnamed;

import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MePraFrame;
import com.jalrolio.vo.Picture;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Adds each page of liked pictures to the list and refreshes the adapter.
 */
public class PraPictureListCallback extends OkHttpClientManager.ResultCallback {
  final MePraFrame frame;

  public PraPictureListCallback(MePraFrame frame) {
    super();
    this.frame = frame;
  }

  @Override
  public void onResponse(Object response) {
    loadPictures((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // nothing to do
  }

  public void loadPictures(String response) {
    List<Picture> pictureList = JsonUtils.parseJsonToList(response, new PraPictureListTypeToken(this).getType());
    // Because nothing is cleared, two responses for the same page add its pictures twice.
    frame.pictures.addAll(pictureList);
    MePraFrame.getAdapter(frame).notifyDataSetChanged();
  }
}
