/*
 * Subclassing TypeToken captures List<PicAlbum> so that album JSON parses into typed album
 * objects.
 */
package unnamed;

import com.jalrolio.vo.PicAlbum;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AlbumListTypeToken extends TypeToken<List<PicAlbum>> {
  final AlbumListCallback callback;

  AlbumListTypeToken(AlbumListCallback callback) {
    this.callback = callback;
  }
}
