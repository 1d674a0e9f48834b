/*
 * Binds each picture cell in PictureMe's grid. The image gets a click listener that carries its
 * position and is loaded from pic_url at an aspect ratio of pic_x divided by pic_y. Rows are read
 * from activity.pictures rather than datas, so the two must hold the same pictures.
 */
package unnamed;

import android.content.Context;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.picture.PictureMe;
import com.jalrolio.vo.Picture;

import java.util.List;

public class PictureMeAdapter extends CommonAdapter<Picture> {
    final PictureMe activity;

    public PictureMeAdapter(final PictureMe activity, final Context context, final List datas, final int layoutId) {
        super(context, datas, layoutId);
        this.activity = activity;
    }

    public void onBindViewHolder(final CommonHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.my_image_view).setOnClickListener(activity.new ImageClickListener(position));
        // pic_x and pic_y are strings, and a non-numeric value throws NumberFormatException; e.g.
        // "600" and "400" give a ratio of 1.5.
        final float pic_x = Float.parseFloat(this.activity.pictures.get(position).pic_x);
        final float pic_y = Float.parseFloat(this.activity.pictures.get(position).pic_y);
        holder.setImageByUrl(R.id.my_image_view, this.activity.pictures.get(position).pic_url, pic_x / pic_y);
    }
}
