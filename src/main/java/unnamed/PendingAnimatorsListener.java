/*
 * Listens to an animator and, when it ends without having been cancelled, starts each node in the
 * pendingAnimations list given at construction. Each node's a is also added to the collection that
 * AnimatorSet.a returns for animatorSet.
 */
package unnamed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;

public class PendingAnimatorsListener extends AnimatorListenerAdapter {
    final AnimatorSet animatorSet;
    final ArrayList pendingAnimations;
    /**
     * Set by onAnimationCancel and never cleared, so after a cancel this listener starts nothing
     * when the animator ends.
     */
    boolean cancelled;

    public PendingAnimatorsListener(final AnimatorSet animatorSet, final ArrayList pendingAnimations) {
        this.animatorSet = animatorSet;
        this.cancelled = false;
        this.pendingAnimations = pendingAnimations;
    }

    public void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }

    // Once the delay has run out, start every pending node and mark it as playing.
    public void onAnimationEnd(final Animator animator) {
        if (!this.cancelled) {
            for (int size = this.pendingAnimations.size(), i = 0; i < size; ++i) {
                final AnimatorSet.d node = (AnimatorSet.d) this.pendingAnimations.get(i);
                node.a.start();
                AnimatorSet.a(this.animatorSet).add(node.a);
            }
        }
    }
}
