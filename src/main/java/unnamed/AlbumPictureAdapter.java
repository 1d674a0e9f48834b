/*
 * Fills one album row's thumbnail grid by loading each photo's URL into the item image view.
 * AlbumAdapter creates one of these on every row bind.
 */
package unnamed;

import android.content.Context;

import com.jalrolio.R;
import com.jalrolio.untils.CommonAdapter;
import com.jalrolio.untils.ViewHolder;
import com.jalrolio.vo.PicAlbumList;

import java.util.List;

class AlbumPictureAdapter extends CommonAdapter {
  final AlbumAdapter albumAdapter;

  AlbumPictureAdapter(AlbumAdapter albumAdapter, Context context, List list, int layoutId) {
    super(context, list, layoutId);
    this.albumAdapter = albumAdapter;
  }

  @Override
  public void convert(ViewHolder holder, Object item) {
    // The base adapter passes untyped items, so each one is cast to PicAlbumList; the list must
    // hold only that type.
    bindPicture(holder, (PicAlbumList) item);
  }

  public void bindPicture(ViewHolder holder, PicAlbumList item) {
    holder.setImageByUrl(R.id.my_image_view, item.pic_url);
  }
}
