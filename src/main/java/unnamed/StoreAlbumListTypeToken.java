package unnamed;

import com.jalrolio.vo.PicAlbum;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclasses TypeToken so List<PicAlbum> survives erasure and can be passed to the JSON list
 * parser for the album reply.
 */
class StoreAlbumListTypeToken extends TypeToken<List<PicAlbum>> {
  final StoreAlbumListCallback callback;

  StoreAlbumListTypeToken(StoreAlbumListCallback callback) {
    super();
    this.callback = callback;
  }
}
