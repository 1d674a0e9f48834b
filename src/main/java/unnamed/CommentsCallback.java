/*
 * Applies one page of comments to the comment screen. Page one replaces the list and later pages
 * append to it; then the count label and adapter are refreshed and the spinner stops. Errors only
 * stop the spinner and leave the current list. The label shows the loaded list size, such as 20
 * after two full pages.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureComment;
import com.jalrolio.vo.Comment;
import com.squareup.okhttp.Request;

import java.util.List;

public class CommentsCallback extends OkHttpClientManager.ResultCallback {
  final PictureComment comment;

  public CommentsCallback(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void onResponse(Object response) {
    loadComments((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // dismiss refreshing bar
    PictureComment.getRefreshLayout(comment).setRefreshing(false);
  }

  public void loadComments(String response) {
    Log.e("response", response);

    List<Comment> comments = JsonUtils.parseJsonToList(response, new CommentListTypeToken(this).getType());

    // The page is read when the reply arrives, so it reflects the screen's page at that moment.
    if (PictureComment.getPage(comment) == 1) {
      //如果是第一次请求，清空原来数据
      PictureComment.getComments(comment).clear();
      PictureComment.getComments(comment).addAll(comments);
    } else {
      PictureComment.getComments(comment).addAll(comments);
    }

    //修改评论数量
    PictureComment.getCommentView(comment).setText("" + PictureComment.getComments(comment).size());
    PictureComment.getAdapter(comment).notifyDataSetChanged();

    // dismiss refreshing bar
    PictureComment.getRefreshLayout(comment).setRefreshing(false);
  }
}
