package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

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
    // Load the next page once scrolling stops at the end and the last page was full (an empty list is none)
    if (newState == RecyclerView.SCROLL_STATE_IDLE && PictureMe.getTotalCount(this.activity) == PictureMe.getAdapter(this.activity).getItemCount() && this.activity.pictures.size() % 10 == 0 && !this.activity.pictures.isEmpty()) {
      PictureMe.nextPageNo(this.activity);
      this.activity.init();
    }
  }

  public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Records how many items reach down to the last visible one, for the idle check.
    int[] last = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
    PictureMe.setTotalCount(this.activity, Math.max(last[0], last[1]) + 1);
  }
}
