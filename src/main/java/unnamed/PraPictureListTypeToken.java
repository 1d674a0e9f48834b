/*
 * Subclassing TypeToken captures List<Picture> so that liked-picture JSON parses into typed
 * picture objects.
 */
package unnamed;

import com.jalrolio.vo.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PraPictureListTypeToken extends TypeToken<List<Picture>> {
  final PraPictureListCallback callback;

  PraPictureListTypeToken(PraPictureListCallback callback) {
    this.callback = callback;
  }
}
