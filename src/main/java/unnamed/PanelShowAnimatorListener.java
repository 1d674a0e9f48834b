/*
 * Animator listener that makes the owning panel's target view visible as soon as the animation
 * starts, so the animation is seen.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelShowAnimatorListener extends AnimatorListenerAdapter {
	final AnimatedPanel owner;
	PanelShowAnimatorListener(AnimatedPanel owner){
		this.owner = owner;
	}

        @Override
        public void onAnimationStart(Animator animation) {
            owner.targetView.setVisibility(View.VISIBLE);
        }
}
