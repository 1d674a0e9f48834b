/*
 * Colors the comment submit button by whether the input holds any non-whitespace text, checking
 * again on every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolio.R;
import com.jalrolio.picture.PictureComment;

public class CommentTextWatcher implements TextWatcher {
  final PictureComment comment;

  public CommentTextWatcher(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // 文字输入前
  }

  /**
   * Reads the input field itself rather than s and trims it, so text such as "  " keeps the light
   * color.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //文字改变时
    if (!PictureComment.getCommentInput(comment).getText().toString().trim().equals("")) {//如果不为空则变成黑色
      PictureComment.getSubmitButton(comment).setTextColor(comment.getResources().getColor(R.color.text_common_black));
    } else {
      PictureComment.getSubmitButton(comment).setTextColor(comment.getResources().getColor(R.color.text_light_black));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    //文字改变后
  }
}
