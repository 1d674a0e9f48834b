/*
 * Subclassing TypeToken captures List<Comment> so that comment JSON parses into typed comment
 * objects.
 */
package unnamed;

import com.jalrolio.vo.Comment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<Comment>> {
  final CommentsCallback callback;

  CommentListTypeToken(CommentsCallback callback) {
    super();
    this.callback = callback;
  }
}
