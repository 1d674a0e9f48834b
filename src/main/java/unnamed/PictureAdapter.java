/*
 * Binds each home picture cell: a click listener for that position, and the image URL with its
 * aspect ratio, both taken from the frame's pictures list.
 */
package unnamed;

import android.content.Context;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.home.HomeFrame;
import com.jalrolio.vo.Picture;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureAdapter extends CommonAdapter<Picture> {

	final HomeFrame frame;
	
	public PictureAdapter(HomeFrame frame, Context context, List<Picture> datas, int layoutId) {
		super(context, datas, layoutId);
		this.frame = frame;
	}
	
	@Override
	public void onBindViewHolder(CommonHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.my_image_view);
		// 设置图片的点击事件
		imageView.setOnClickListener(frame.new PictureClickListener(position));
		// pic_x and pic_y are numeric strings; for pic_x "300" and pic_y "400" the ratio passed is
		// 0.75. A non-numeric value throws NumberFormatException.
		float width = Float.parseFloat(frame.pictures.get(position).pic_x);
		float height = Float.parseFloat(frame.pictures.get(position).pic_y);
		// 设置显示的图片
		holder.setImageByUrl(R.id.my_image_view, frame.pictures.get(position).pic_url, width / height);
	}

}
