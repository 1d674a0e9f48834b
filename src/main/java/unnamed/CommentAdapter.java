/*
 * Binds one comment row: the commenter's avatar loads through a Fresco controller, and the
 * nickname, text and formatted creation time are set. Rows read the screen's shared comment list
 * by position. create_time must be a decimal integer string, since Long.parseLong throws
 * NumberFormatException otherwise; for example, "" fails.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.picture.PictureComment;
import com.jalrolio.vo.Comment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentAdapter extends CommonAdapter<Comment> {
  final PictureComment comment;

  public CommentAdapter(PictureComment comment, Context context, List datas, int layoutId) {
    super(context, datas, layoutId);
    this.comment = comment;
  }

  @Override
  public void onBindViewHolder(CommonHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    Comment info = PictureComment.getComments(comment).get(position);

    //头像
    SimpleDraweeView ivHead = (SimpleDraweeView) holder.getView(R.id.iv_head);
    // Uri.parse throws on null, so every comment needs an avatar string.
    Uri uri_head = Uri.parse(info.avatar);
    DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri_head).build();
    ivHead.setController(controller);

    //昵称
    holder.setText(R.id.tv_name, info.nickname);

    //评论内容
    holder.setText(R.id.tv_content, info.content);

    //评论时间
    holder.setText(R.id.tv_time, PictureComment.getFormattedTime(comment, Long.parseLong(info.create_time)));
  }
}
