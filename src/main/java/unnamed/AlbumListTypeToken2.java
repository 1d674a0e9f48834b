package unnamed;

import com.jalrolio.vo.PicAlbum;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass is needed so Gson can read the generic List<PicAlbum> type at runtime.
 */
class AlbumListTypeToken2 extends TypeToken<List<PicAlbum>> {
  final AlbumListCallback2 callback;

  AlbumListTypeToken2(AlbumListCallback2 callback) {
    super();
    this.callback = callback;
  }
}
