/*
 * Minimal stand-in for nineoldandroids' com.nineoldandroids.animation.Animator (the real library
 * is kept off the classpath because its names clash): start, end and cancel change the state and
 * tell the listeners at once; there is no timing.
 */
package com.nineoldandroids.animation;

import java.util.ArrayList;

/**
 * Concrete here; the library's Animator is abstract.
 */
public class Animator implements Cloneable {
    ArrayList<AnimatorListener> mListeners;
    private boolean mStarted;

    public void addListener(AnimatorListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<AnimatorListener>();
        }
        mListeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    public void start() {
        mStarted = true;
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationStart(this);
        }
    }

    public void cancel() {
        if (!mStarted) {
            return;
        }
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationCancel(this);
        }
        end();
    }

    public void end() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationEnd(this);
        }
    }

    /**
     * True from start() until end() or cancel().
     */
    public boolean isStarted() {
        return mStarted;
    }

    private ArrayList<AnimatorListener> copyListeners() {
        return mListeners == null ? new ArrayList<AnimatorListener>()
                : new ArrayList<AnimatorListener>(mListeners);
    }

    /**
     * This stub never calls onAnimationRepeat.
     */
    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }
}
