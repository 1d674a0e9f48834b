/*
 * Subclasses TypeToken so the generic type List<Picture> survives erasure and can be passed to the
 * JSON list parser.
 */
package unnamed;

import com.jalrolio.vo.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PictureMeListTypeToken extends TypeToken<List<Picture>> {
  final PictureMeListCallback callback;

  PictureMeListTypeToken(PictureMeListCallback callback) {
    super();
    this.callback = callback;
  }
}
