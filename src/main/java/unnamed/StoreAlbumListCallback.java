/*
 * Replaces PictureStore's album list with the albums parsed from the reply and redraws its
 * adapter. A failed request prints the error and shows a toast, leaving the old list in place.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureStore;
import com.jalrolio.untils.ToastUtils;
import com.jalrolio.vo.PicAlbum;
import com.squareup.okhttp.Request;

import java.util.List;

public class StoreAlbumListCallback extends OkHttpClientManager.ResultCallback {
  final PictureStore activity;

  public StoreAlbumListCallback(PictureStore activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    e.printStackTrace();
    ToastUtils.showToast(this.activity, "加载相册失败");
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    Log.e("response", response);
    final List<PicAlbum> list = JsonUtils.parseJsonToList(response, new StoreAlbumListTypeToken(this).getType());
    // Clearing before adding means a repeated load replaces the albums instead of duplicating
    // them.
    PictureStore.getAlbums(this.activity).clear();
    PictureStore.getAlbums(this.activity).addAll(list);
    PictureStore.getAdapter(this.activity).notifyDataSetChanged();
  }
}
