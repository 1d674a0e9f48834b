package unnamed;

import android.content.Context;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.picture.PictureMe;
import com.jalrolio.vo.Picture;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Binds each picture cell with a click listener for its position and an image sized by its aspect
 * ratio.
 */
public class PictureMeAdapter extends CommonAdapter<Picture> {
    final PictureMe activity;

    public PictureMeAdapter(final PictureMe activity, final Context context, final List list, final int n) {
        super(context, list, n);
        this.activity = activity;
    }

    public void onBindViewHolder(final CommonHolder commonHolder, final int n) {
        super.onBindViewHolder(commonHolder, n);
        ((SimpleDraweeView) commonHolder.getView(R.id.my_image_view)).setOnClickListener(activity.new ImageClickListener(n));
        // The dimensions are stored as strings. Values that aren't numbers throw, and a pic_y of 0
        // gives an infinite ratio, for example 600/400 gives 1.5.
        final float pic_x = Float.parseFloat(this.activity.pictures.get(n).pic_x);
        final float pic_y = Float.parseFloat(this.activity.pictures.get(n).pic_y);
        commonHolder.setImageByUrl(R.id.my_image_view, this.activity.pictures.get(n).pic_url, pic_x / pic_y);
    }
}
