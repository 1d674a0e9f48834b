/*
 * Load-more for the liked-pictures staggered grid. Scrolling stores how many items reach down to
 * the last visible one. An idle stop at the end with a full page loaded advances the page and runs
 * the frame's load again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jalrolio.me.MePraFrame;

public class PraScrollListener extends RecyclerView.OnScrollListener {
  final MePraFrame frame;

  public PraScrollListener(MePraFrame frame) {
    this.frame = frame;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    // A size that is not a multiple of ten means the last page came back short; for example, 15
    // pictures stop further loads.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && MePraFrame.getLastPosition(frame) == MePraFrame.getAdapter(frame).getItemCount() && frame.pictures.size() % 10 == 0) {
      // reload next page data
      MePraFrame.nextPage(frame);

      frame.init();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Records how many items reach down to the last visible one, for the idle check.
    int[] last = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
    // Only spans 0 and 1 are read, so the grid needs at least two spans; last positions 7 and 8
    // store 9.
    MePraFrame.setLastPosition(frame, Math.max(last[0], last[1]) + 1);
  }
}
