/*
 * Drives PictureStore's rootView from a float ValueAnimator, using each value as both alpha and
 * scale. A value of 0 is invisible and shrunk to nothing, 1 is opaque at full size, and 0.5 is
 * half of each.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.jalrolio.picture.PictureStore;

public class StoreAlphaScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PictureStore activity;

  public StoreAlphaScaleAnimatorListener(final PictureStore activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {
    // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type fails
    // this cast.
    final float floatValue = (Float) animation.getAnimatedValue();
    this.activity.rootView.setAlpha(floatValue);
    this.activity.rootView.setScaleX(floatValue);
    this.activity.rootView.setScaleY(floatValue);
  }
}
