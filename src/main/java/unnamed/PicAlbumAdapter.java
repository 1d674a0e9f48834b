/*
 * Row binding for the collect dialog's album list. Each row shows the album name and its picture
 * count, and one shared click listener maps the tapped row back to its album and passes that
 * album's favorites_id to PicDialogCollect.addToFavorites.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.customView.PicDialogCollect;
import com.jalrolio.vo.PicAlbum;

import java.util.List;

/**
 * 收藏对话框里的相册列表：名称和图片数，点击一行把图片加入该相册
 */
public class PicAlbumAdapter extends CommonAdapter<PicAlbum> implements View.OnClickListener {
	final PicDialogCollect collect;

	public PicAlbumAdapter(PicDialogCollect collect, Context context, List datas, int layoutId) {
		super(context, datas, layoutId);
		this.collect = collect;
	}

	@Override
	public void onBindViewHolder(CommonHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		PicAlbum album = mDatas.get(position);
		holder.setText(R.id.tv_name, album.favorites_name);
		holder.setText(R.id.tv_count, album.pic_num);
		// Every row gets the adapter itself as its listener, so the position is looked up when the
		// click happens, not captured at bind time.
		holder.getConvertView().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// CommonHolder keeps itself as its row view's tag.
		int position = ((CommonHolder) v.getTag()).getAdapterPosition();
		// getAdapterPosition gives NO_POSITION while the row is not bound to a current position,
		// and a click at that moment is ignored.
		if (position != RecyclerView.NO_POSITION) {
			PicDialogCollect.addToFavorites(collect, mDatas.get(position).favorites_id);
		}
	}
}
