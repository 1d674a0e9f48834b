/*
 * Handles the album-list response. It empties the frame's album list, refills it with the parsed
 * albums and notifies the adapter, so each successful response replaces the list rather than
 * appending to it. Errors leave the list and screen as they were.
 */
package unnamed;

import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MePicFrame;
import com.jalrolio.vo.PicAlbum;
import com.squareup.okhttp.Request;

import java.util.List;

public class AlbumListCallback extends OkHttpClientManager.ResultCallback {
  final MePicFrame frame;

  public AlbumListCallback(MePicFrame frame) {
    this.frame = frame;
  }

  @Override
  public void onResponse(Object response) {
    loadAlbums((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // nothing to do
  }

  public void loadAlbums(String response) {
    MePicFrame.getAlbums(frame).clear();

    // The type token carries the full List<PicAlbum> type that Gson needs, which a plain class
    // literal cannot express.
    List<PicAlbum> albumList = JsonUtils.parseJsonToList(response, new AlbumListTypeToken(this).getType());
    MePicFrame.getAlbums(frame).addAll(albumList);
    MePicFrame.getAdapter(frame).notifyDataSetChanged();
  }
}
