/*
 * Handles the reply to posting a comment. The input is cleared, the body is read as the new
 * comment count, the dialog is closed and the list reloads from page one. Any failure along the
 * way, including a non-numeric body, shows the failure toast and closes the dialog.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureComment;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class CommentSubmitCallback extends OkHttpClientManager.ResultCallback {
  final PictureComment comment;

  public CommentSubmitCallback(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void onResponse(Object response) {
    handleSubmitResult((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    ToastUtils.showToast(comment, "评论失败");
    // dismiss ProgressDialog
    PictureComment.getLoadDialog(comment).dismiss();
  }

  public void handleSubmitResult(String response) {
    // Clearing the input comes before parsing, so the input stays empty even when the reply is not
    // a number.
    try {
      //清空文本框
      PictureComment.getCommentInput(comment).setText("");

      Log.e("返回值", "fanhuizhi " + response);
      PictureComment.setCommentCount(comment, Integer.parseInt(response));
      PictureComment.getLoadDialog(comment).dismiss();

      PictureComment.setPage(comment, 1);
      PictureComment.triggerRequest(comment);
    } catch (Exception e) {
      //操作失败
      ToastUtils.showToast(comment, "评论失败");
      PictureComment.getLoadDialog(comment).dismiss();
      e.printStackTrace();
    }
  }
}
