package unnamed;

import android.support.v7.widget.RecyclerView;

import com.jalrolio.picture.PictureMe;

/**
 * Pages the picture list: the next page loads when scrolling goes idle.
 */
public class PictureMeScrollListener extends RecyclerView.OnScrollListener {
  final PictureMe activity;

  public PictureMeScrollListener(final PictureMe activity) {
    super();
    this.activity = activity;
  }

  public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Load the next page once scrolling stops at the end and the last page was full
    if (newState == 0 && PictureMe.getTotalCount(this.activity) == PictureMe.getAdapter(this.activity).getItemCount() && this.activity.pictures.size() % 10 == 0) {
      PictureMe.nextPageNo(this.activity);
      this.activity.init();
    }
  }

  public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
    super.onScrolled(recyclerView, n, n2);
    // Records the layout's item count after each scroll for the idle check.
    PictureMe.setTotalCount(this.activity, recyclerView.getLayoutManager().getItemCount());
  }
}
