/*
 * Turns an animation fraction into a float by interpolating between keyframes. evaluateFloat finds
 * the keyframe pair around the fraction and reshapes the fraction with an interpolator. It then
 * blends the pair's values linearly, or through mEvaluator when one is set, and getValueAt boxes
 * the result. copy and clone rebuild the set from cloned keyframes.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Keyframe;

import java.util.ArrayList;

public class FloatKeyframeSet extends KeyframeSet {
    private float firstValue;
    private float lastValue;
    /**
     * Holds lastValue minus firstValue, so the default two-keyframe blend is one multiply-add per
     * call.
     */
    private float deltaValue;
    private boolean firstTime;

    public FloatKeyframeSet(Keyframe.a... keyframes) {
        super(keyframes);
        // Cleared on the first two-keyframe evaluation and never set again on this instance, so
        // later calls reuse the endpoints read then.
        this.firstTime = true;
    }

    public float evaluateFloat(float fraction) {
        if(this.mNumKeyframes == 2) {
            // With only two keyframes the first and last values are cached on first use.
            if(this.firstTime) {
                this.firstTime = false;
                this.firstValue = ((Keyframe.a)this.mKeyframes.get(0)).a();
                this.lastValue = ((Keyframe.a)this.mKeyframes.get(1)).a();
                this.deltaValue = this.lastValue - this.firstValue;
            }

            // Only this path uses the set-wide mInterpolator; the other paths use the interpolator
            // of the segment's end keyframe.
            if(this.mInterpolator != null) {
                fraction = this.mInterpolator.getInterpolation(fraction);
            }

            // Endpoints 10 and 30 at fraction 0.25 give 10 + 20 × 0.25 = 15; an evaluator instead
            // receives the boxed endpoints, and its Number result is narrowed to float.
            return this.mEvaluator == null?this.firstValue + this.deltaValue * fraction:((Number)this.mEvaluator.evaluate(fraction, Float.valueOf(this.firstValue), Float.valueOf(this.lastValue))).floatValue();
        } else if(fraction <= 0.0F) {
            Keyframe.a prevKeyframe = (Keyframe.a)this.mKeyframes.get(0);
            Keyframe.a nextKeyframe = (Keyframe.a)this.mKeyframes.get(1);
            float prevValue = prevKeyframe.a();
            float nextValue = nextKeyframe.a();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if(interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return this.mEvaluator == null? prevValue + (nextValue - prevValue) * intervalFraction:((Number)this.mEvaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
        } else if(fraction >= 1.0F) {
            Keyframe.a prevKeyframe = (Keyframe.a)this.mKeyframes.get(this.mNumKeyframes - 2);
            Keyframe.a nextKeyframe = (Keyframe.a)this.mKeyframes.get(this.mNumKeyframes - 1);
            float prevValue = prevKeyframe.a();
            float nextValue = nextKeyframe.a();
            float prevFraction = prevKeyframe.getFraction();
            float nextFraction = nextKeyframe.getFraction();
            Interpolator interpolator = nextKeyframe.getInterpolator();
            if(interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return this.mEvaluator == null? prevValue + (nextValue - prevValue) * intervalFraction:((Number)this.mEvaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
        } else {
            Keyframe.a prevKeyframe = (Keyframe.a)this.mKeyframes.get(0);

            // This scan needs keyframes in ascending fraction order. With fractions 0, 0.5, 1,
            // values 0, 10, 30 and input 0.75, index 2 is the first match, intervalFraction is 0.5
            // and the result is 20.
            for(int i = 1; i < this.mNumKeyframes; ++i) {
                Keyframe.a nextKeyframe = (Keyframe.a)this.mKeyframes.get(i);
                if(fraction < nextKeyframe.getFraction()) {
                    Interpolator interpolator = nextKeyframe.getInterpolator();
                    if(interpolator != null) {
                        fraction = interpolator.getInterpolation(fraction);
                    }

                    float intervalFraction = (fraction - prevKeyframe.getFraction()) / (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                    float prevValue = prevKeyframe.a();
                    float nextValue = nextKeyframe.a();
                    return this.mEvaluator == null? prevValue + intervalFraction * (nextValue - prevValue):((Number)this.mEvaluator.evaluate(intervalFraction, Float.valueOf(prevValue), Float.valueOf(nextValue))).floatValue();
                }

                prevKeyframe = nextKeyframe;
            }

            // Reached when no later keyframe's fraction exceeds the input, for example when the
            // last keyframe sits below 1; that keyframe's value is returned without blending.
            return ((Number)this.mKeyframes.get(this.mNumKeyframes - 1).getValue()).floatValue();
        }
    }

    public KeyframeSet copyAsKeyframes() {
        return this.copy();
    }

    /**
     * Each keyframe is cloned, so the new set holds clones rather than this set's keyframes, and
     * it starts with its endpoint cache unfilled.
     */
    public FloatKeyframeSet copy() {
        ArrayList<Keyframe> keyframes = this.mKeyframes;
        int numKeyframes = this.mKeyframes.size();
        Keyframe.a[] newKeyframes = new Keyframe.a[numKeyframes];

        for(int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.a)keyframes.get(i).clone();
        }

        return new FloatKeyframeSet(newKeyframes);
    }

    public Object getValueAt(float fraction) {
        return Float.valueOf(this.evaluateFloat(fraction));
    }

    /**
     * Delegates to copy, so no CloneNotSupportedException arises here.
     */
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
