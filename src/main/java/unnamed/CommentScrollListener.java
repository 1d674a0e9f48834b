/*
 * Implements load-more for the comment list. Scrolling records how many items reach down to the
 * last visible one. When scrolling stops with that count equal to the adapter size, and the list
 * size is a multiple of ten, the next page is requested. A short last page stops further loads: 23
 * comments load nothing more, while 30 ask for another page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrolio.picture.PictureComment;

public class CommentScrollListener extends RecyclerView.OnScrollListener {
  final PictureComment comment;

  public CommentScrollListener(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // 当前滚动状态为空闲，并且滑动的item和所有item的数量一样时，执行加载
    if (newState == RecyclerView.SCROLL_STATE_IDLE && comment.lastVisibleItem == PictureComment.getAdapter(comment).getItemCount()) {
      // 避免最后一页评论不足10个时多次加载
      if (PictureComment.getComments(comment).size() % 10 == 0) {
        //设置当前最大页为下一页
        PictureComment.nextPage(comment);
        // 请求下一页数据
        PictureComment.triggerRequest(comment);
      }
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Records how many items reach down to the last visible one, for the idle check.
    comment.lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;
  }
}
