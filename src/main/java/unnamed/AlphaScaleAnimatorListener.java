/*
 * Drives a fade-and-zoom of the comment screen's root view, applying each frame's animated value
 * to alpha and to both scale axes.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.jalrolio.picture.PictureComment;

public class AlphaScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PictureComment comment;

  public AlphaScaleAnimatorListener(PictureComment comment) {
    this.comment = comment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The cast needs an animator built with float values; at 0.5 the view is half transparent and
    // half size.
    float value = (float) animator.getAnimatedValue();
    PictureComment.getRootView(comment).setAlpha(value);
    PictureComment.getRootView(comment).setScaleX(value);
    PictureComment.getRootView(comment).setScaleY(value);
  }
}
