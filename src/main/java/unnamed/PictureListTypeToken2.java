package unnamed;

import com.jalrolio.vo.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<Picture> for Gson deserialization.
 */
class PictureListTypeToken2 extends TypeToken<List<Picture>> {
  final PictureListCallback2 callback;

  PictureListTypeToken2(PictureListCallback2 callback) {
    this.callback = callback;
  }
}
