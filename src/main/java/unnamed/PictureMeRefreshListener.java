/*
 * On pull-to-refresh, empties PictureMe's pictures, redraws the empty grid, resets paging to page
 * 1 and reloads through init.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalrolio.picture.PictureMe;

public class PictureMeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final PictureMe activity;

  public PictureMeRefreshListener(final PictureMe activity) {
    this.activity = activity;
  }

  public void onRefresh() {
    this.activity.pictures.clear();
    // The adapter is notified right after clearing, so it never binds positions that no longer
    // exist while the reload runs.
    PictureMe.getAdapter(this.activity).notifyDataSetChanged();
    PictureMe.setPageNo(this.activity, 1);
    this.activity.init();
  }
}
