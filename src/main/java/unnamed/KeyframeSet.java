package unnamed;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Keyframe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keyframes of one animated value, in order of fraction. FloatKeyframeSet and IntKeyframeSet
 * compute the value for a fraction.
 */
public class KeyframeSet {
    int mNumKeyframes;
    ArrayList<Keyframe> mKeyframes;
    /**
     * The last keyframe's interpolator; the subclasses apply it when there are only two keyframes.
     */
    Interpolator mInterpolator;
    /**
     * Null means plain linear interpolation of the numbers.
     */
    TypeEvaluator mEvaluator;

    public KeyframeSet(Keyframe... keyframes) {
        // mNumKeyframes is set once here and must equal mKeyframes.size(). Anything that adds or
        // removes keyframes has to update both.
        mNumKeyframes = keyframes.length;
        mKeyframes = new ArrayList<Keyframe>(Arrays.asList(keyframes));
        if (mNumKeyframes > 0) {
            // An empty set leaves mInterpolator null.
            mInterpolator = keyframes[mNumKeyframes - 1].getInterpolator();
        }
    }

    /**
     * A new set over clones of the keyframes; the evaluator is not carried over.
     */
    public KeyframeSet copy() {
        Keyframe[] newKeyframes = new Keyframe[mNumKeyframes];
        for (int i = 0; i < mNumKeyframes; ++i) {
            // Keyframes are cloned so that changing the copy leaves this set's keyframes as they
            // are.
            newKeyframes[i] = mKeyframes.get(i).clone();
        }
        return new KeyframeSet(newKeyframes);
    }
}
