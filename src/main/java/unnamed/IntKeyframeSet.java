/*
 * Turns an animation fraction into an int by interpolating between keyframes, in the same way as
 * the float set but truncating each blended value with an int cast. evaluateInt selects the
 * surrounding keyframe pair and applies an interpolator. It then blends the pair's values
 * linearly, or through mEvaluator when one is set. getValueAt boxes the result, and copy rebuilds
 * the set from cloned keyframes.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Keyframe;

import java.util.ArrayList;

public class IntKeyframeSet extends KeyframeSet {
    private int firstValue;
    private int lastValue;
    /**
     * Cached difference of the two endpoints, used by the default two-keyframe blend.
     */
    private int deltaValue;
    private boolean firstTime;

    public IntKeyframeSet(Keyframe.b... keyframes) {
        super(keyframes);
        // Lets the first two-keyframe evaluation load the endpoint cache; nothing in this class
        // resets it afterwards.
        this.firstTime = true;
    }

    public int evaluateInt(float fraction) {
        if(this.mNumKeyframes == 2) {
            // With only two keyframes the first and last values are cached on first use.
            if(this.firstTime) {
                this.firstTime = false;
                this.firstValue = ((Keyframe.b)this.mKeyframes.get(0)).a();
                this.lastValue = ((Keyframe.b)this.mKeyframes.get(1)).a();
                this.deltaValue = this.lastValue - this.firstValue;
            }

            // The set-wide mInterpolator applies only with two keyframes; longer sets use the
            // interpolator of each segment's end keyframe.
            if(this.mInterpolator != null) {
                fraction = this.mInterpolator.getInterpolation(fraction);
            }

            // The cast truncates toward zero. Going from 0 to 10 at 0.25 gives 0 + (int)2.5 = 2,
            // while going from 10 to 0 gives 10 + (int)(−2.5) = 8, so rising and falling runs
            // round in opposite directions.
            return this.mEvaluator == null?this.firstValue + (int)(this.deltaValue * fraction):((Number)this.mEvaluator.evaluate(fraction, Integer.valueOf(this.firstValue), Integer.valueOf(this.lastValue))).intValue();
        } else if(fraction <= 0.0F) {
            Keyframe.b prevKeyframe = (Keyframe.b)this.mKeyframes.get(0);
            Keyframe.b nextKeyframe = (Keyframe.b)this.mKeyframes.get(1);
            int prevValue = prevKeyframe.a();
            int nextValue = nextKeyframe.a();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if(interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return this.mEvaluator == null?prevValue + (int)((nextValue - prevValue) * intervalFraction):((Number)this.mEvaluator.evaluate(intervalFraction, Integer.valueOf(prevValue), Integer.valueOf(nextValue))).intValue();
        } else if(fraction >= 1.0F) {
            Keyframe.b prevKeyframe = (Keyframe.b)this.mKeyframes.get(this.mNumKeyframes - 2);
            Keyframe.b nextKeyframe = (Keyframe.b)this.mKeyframes.get(this.mNumKeyframes - 1);
            int prevValue = prevKeyframe.a();
            int nextValue = nextKeyframe.a();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if(interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return this.mEvaluator == null?prevValue + (int)(intervalFraction * (nextValue - prevValue)):((Number)this.mEvaluator.evaluate(intervalFraction, Integer.valueOf(prevValue), Integer.valueOf(nextValue))).intValue();
        } else {
            Keyframe.b prevKeyframe = (Keyframe.b)this.mKeyframes.get(0);

            // Walks the segments in order and stops at the first keyframe whose fraction is above
            // the input. With fractions 0, 0.4, 1 and input 0.7 it stops at index 2, where
            // intervalFraction is (0.7 − 0.4) / 0.6 = 0.5.
            for(int i = 1; i < this.mNumKeyframes; ++i) {
                Keyframe.b nextKeyframe = (Keyframe.b)this.mKeyframes.get(i);
                if(fraction < nextKeyframe.getFraction()) {
                    Interpolator interpolator = nextKeyframe.getInterpolator();
                    if(interpolator != null) {
                        fraction = interpolator.getInterpolation(fraction);
                    }

                    float intervalFraction = (fraction - prevKeyframe.getFraction()) / (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                    int prevValue = prevKeyframe.a();
                    int nextValue = nextKeyframe.a();
                    return this.mEvaluator == null?prevValue + (int)(intervalFraction * (nextValue - prevValue)):((Number)this.mEvaluator.evaluate(intervalFraction, Integer.valueOf(prevValue), Integer.valueOf(nextValue))).intValue();
                }

                // The current end keyframe becomes the start of the next segment.
                prevKeyframe = nextKeyframe;
            }

            // Reached only if every later keyframe's fraction is at or below the input; the last
            // keyframe's value is returned without blending.
            return ((Number)this.mKeyframes.get(this.mNumKeyframes - 1).getValue()).intValue();
        }
    }

    public KeyframeSet copyAsKeyframes() {
        return this.copy();
    }

    /**
     * Every keyframe is cloned, so the copy holds clones rather than this set's keyframes and
     * starts with its cache unfilled.
     */
    public IntKeyframeSet copy() {
        ArrayList<Keyframe> keyframes = this.mKeyframes;
        int numKeyframes = this.mKeyframes.size();
        Keyframe.b[] newKeyframes = new Keyframe.b[numKeyframes];

        for(int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.b)keyframes.get(i).clone();
        }

        return new IntKeyframeSet(newKeyframes);
    }

    public Object getValueAt(float fraction) {
        return Integer.valueOf(this.evaluateInt(fraction));
    }

    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
