/*
 * Minimal stand-in for nineoldandroids' com.nineoldandroids.animation.AnimatorListenerAdapter (the
 * real library is kept off the classpath because its names clash): a listener that does nothing.
 */
package com.nineoldandroids.animation;

public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
