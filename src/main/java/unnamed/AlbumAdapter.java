/*
 * Binds each album row of the host frame. A tap on the row opens that album, the row shows the
 * album's name and photo count, and a nested grid of thumbnails is filled by a fresh
 * AlbumPictureAdapter. Every lookup reads the frame's shared album list by position, so that list
 * must hold an entry for each bound position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.me.MePicFrame;
import com.jalrolio.vo.PicAlbum;
import com.jalrolio.vo.PicAlbumList;

import java.util.List;

public class AlbumAdapter extends CommonAdapter<PicAlbum> {
  final MePicFrame frame;

  public AlbumAdapter(MePicFrame frame, Context context, List datas, int layoutId) {
    super(context, datas, layoutId);
    this.frame = frame;
  }

  @Override
  public void onBindViewHolder(CommonHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // A new listener is built on every bind and captures the album at this position, so a recycled
    // row opens the album it now shows.
    holder.getConvertView().setOnClickListener(frame.new PicAlbumClickListener(MePicFrame.getAlbums(frame).get(position)));

    // 绑定相册名
    holder.setText(R.id.tv_favorites_name, MePicFrame.getAlbums(frame).get(position).favorites_name);

    // 绑定相册内的照片数量
    holder.setText(R.id.pic_num, MePicFrame.getAlbums(frame).get(position).pic_num);

    GridView childPictures = (GridView) holder.getView(R.id.rv_pics_item);
    LinearLayout linNoPhoto = (LinearLayout) holder.getView(R.id.lin_no_photo);

    // The grid is made non-clickable and disabled, and its selector is transparent, so thumbnails
    // show no pressed or selected highlight of their own.
    childPictures.setClickable(false);
    childPictures.setPressed(false);
    childPictures.setEnabled(false);
    childPictures.setSelector(new ColorDrawable(Color.TRANSPARENT));

    List<PicAlbumList> childList = MePicFrame.getAlbums(frame).get(position).pic_list;
    // A null or empty photo list shows the placeholder and hides the grid; for example, an album
    // whose pic_list is null shows lin_no_photo.
    if (childList==null || 0==childList.size()){
      linNoPhoto.setVisibility(View.VISIBLE);
      childPictures.setVisibility(View.GONE);
    }else{
      linNoPhoto.setVisibility(View.GONE);
      childPictures.setVisibility(View.VISIBLE);
    }

    // bind picture belong to one specific album
    AlbumPictureAdapter adapter = new AlbumPictureAdapter(this, frame.getContext(), childList, R.layout.me_favorite_item);
    // A new adapter is set on every bind, replacing whatever a recycled row's grid showed before.
    childPictures.setAdapter(adapter);
  }
}
