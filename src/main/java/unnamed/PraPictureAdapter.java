/*
 * Binds each picture in the liked-pictures grid. The image gets a click listener for its position
 * and loads its URL with an aspect ratio taken from its stored width and height.
 */
package unnamed;

import android.content.Context;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.me.MePraFrame;
import com.jalrolio.vo.Picture;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PraPictureAdapter extends CommonAdapter<Picture> {
  final MePraFrame frame;

  public PraPictureAdapter(MePraFrame frame, Context context, List datas, int layoutId) {
    super(context, datas, layoutId);
    this.frame = frame;
  }


  @Override
  public void onBindViewHolder(CommonHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    //click listener
    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.my_image_view);
    imageView.setOnClickListener(frame.new LikePicClickListener(position));

    float picX = Float.parseFloat(frame.pictures.get(position).pic_x);
    float picY = Float.parseFloat(frame.pictures.get(position).pic_y);
    // The aspect ratio is pic_x / pic_y, so "600" and "800" give 0.75. Both must parse as floats,
    // and a pic_y of "0" yields Infinity or NaN.
    holder.setImageByUrl(R.id.my_image_view, frame.pictures.get(position).pic_url, picX / picY);
  }
}
