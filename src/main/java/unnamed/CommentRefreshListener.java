/*
 * On pull-to-refresh, resets paging to page one, shows the spinner and requests again. Page one
 * makes the response handler clear the old comments before adding new ones.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalrolio.picture.PictureComment;

public class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final PictureComment comment;

  public CommentRefreshListener(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void onRefresh() {

    //初始化当前页为1
    PictureComment.setPage(comment, 1);

    //设置刷新进度条
    PictureComment.getRefreshLayout(comment).setRefreshing(true);
    //刷新前请求最新数据并删除已有数据
    PictureComment.triggerRequest(comment);
  }
}
