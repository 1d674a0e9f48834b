package unnamed;

import com.jalrolio.vo.Picture;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass is needed so Gson can read the generic List<Picture> type at runtime.
 */
class PictureListTypeToken3 extends TypeToken<List<Picture>> {
  final PictureListCallback3 callback;

  PictureListTypeToken3(PictureListCallback3 callback) {
    super();
    this.callback = callback;
  }
}
