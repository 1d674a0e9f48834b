/*
 * Minimal stand-in for nineoldandroids' com.nineoldandroids.animation.Keyframe under the
 * obfuscated names this app's keyframe sets use (nested a = float keyframe, b = int keyframe,
 * a() = the primitive value). The real library is kept off the classpath because its names clash.
 */
package com.nineoldandroids.animation;

import android.view.animation.Interpolator;

/**
 * Lacks the library's ofFloat/ofInt factories and setValue; build keyframes with the nested
 * constructors.
 */
public abstract class Keyframe implements Cloneable {
    float mFraction;
    private Interpolator mInterpolator;

    public float getFraction() {
        return mFraction;
    }

    /**
     * The interpolator used on the interval that ends at this keyframe, or null for linear.
     */
    public Interpolator getInterpolator() {
        return mInterpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public abstract Object getValue();

    @Override
    public abstract Keyframe clone();

    /** Float keyframe. */
    public static class a extends Keyframe {
        float mValue;

        public a(float fraction, float value) {
            mFraction = fraction;
            mValue = value;
        }

        public float a() {
            return mValue;
        }

        @Override
        public Object getValue() {
            return mValue;
        }

        @Override
        public a clone() {
            a copy = new a(mFraction, mValue);
            copy.setInterpolator(getInterpolator());
            return copy;
        }
    }

    /** Int keyframe. */
    public static class b extends Keyframe {
        int mValue;

        public b(float fraction, int value) {
            mFraction = fraction;
            mValue = value;
        }

        public int a() {
            return mValue;
        }

        @Override
        public Object getValue() {
            return mValue;
        }

        @Override
        public b clone() {
            b copy = new b(mFraction, mValue);
            copy.setInterpolator(getInterpolator());
            return copy;
        }
    }
}
