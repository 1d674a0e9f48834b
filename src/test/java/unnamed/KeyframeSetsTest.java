/*
 * Checks how FloatKeyframeSet and IntKeyframeSet compute a value for a fraction, and how
 * PendingAnimatorsListener starts the nodes it holds. A fraction picks the pair of keyframes
 * around it, or the first or last pair when it falls outside 0 to 1. Its position within that
 * interval goes through the later keyframe's interpolator. The value then comes from the evaluator
 * if one is set, and otherwise from a linear step; int sets truncate that step toward zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** FloatKeyframeSet / IntKeyframeSet interpolation and PendingAnimatorsListener. */
@RunWith(RobolectricTestRunner.class)
public class KeyframeSetsTest {

    /**
     * Builds a Keyframe.a from a fraction and a float value.
     */
    private static Keyframe.a f(float fraction, float value) {
        return new Keyframe.a(fraction, value);
    }

    /**
     * Builds a Keyframe.b from a fraction and an int value.
     */
    private static Keyframe.b i(float fraction, int value) {
        return new Keyframe.b(fraction, value);
    }

    @Test
    public void floatTwoKeyframesUseTheLastKeyframesInterpolatorOrTheEvaluator() {
        Keyframe.a last = f(1f, 40f);
        last.setInterpolator(t -> t * t);
        FloatKeyframeSet set = new FloatKeyframeSet(f(0f, 10f), last);
        assertEquals(17.5f, set.evaluateFloat(0.5f), 1e-4f);          // 10 + 30 * 0.25
        // The copy keeps the interpolator and gives the same value through getValueAt.
        assertEquals(17.5f, (Float) set.copy().getValueAt(0.5f), 1e-4f);

        FloatKeyframeSet plain = new FloatKeyframeSet(f(0f, 10f), f(1f, 40f));
        // The evaluator replaces the linear step: 40 - 10 + 0.25 gives 30.25, so it receives the
        // raw fraction 0.25.
        plain.mEvaluator = (fraction, start, end) -> (Float) end - (Float) start + fraction;
        assertEquals(30.25f, plain.evaluateFloat(0.25f), 1e-4f);
    }

    @Test
    public void floatSeveralKeyframesInterpolateBetweenNeighboursAndExtrapolateOutside() {
        FloatKeyframeSet set = new FloatKeyframeSet(f(0f, 10f), f(0.5f, 20f), f(1f, 40f));
        // 0.25 lies halfway into 0..0.5, giving 10 + 10 * 0.5; 0.75 lies halfway into 0.5..1,
        // giving 20 + 20 * 0.5.
        assertEquals(15f, set.evaluateFloat(0.25f), 1e-4f);
        assertEquals(30f, set.evaluateFloat(0.75f), 1e-4f);
        assertEquals(5f, set.evaluateFloat(-0.25f), 1e-4f);   // first pair, interval fraction -0.5
        assertEquals(60f, set.evaluateFloat(1.5f), 1e-4f);    // last pair, interval fraction 2
        // Exactly 1 gives the last keyframe's value.
        assertEquals(40f, set.evaluateFloat(1f), 1e-4f);

        Keyframe.a middle = f(0.5f, 20f);
        middle.setInterpolator(t -> t / 2);                     // applied to the fraction in its interval
        FloatKeyframeSet eased = new FloatKeyframeSet(f(0f, 10f), middle, f(1f, 40f));
        // 0.25 is interval fraction 0.5, which the middle keyframe's interpolator halves to 0.25,
        // giving 10 + 10 * 0.25.
        assertEquals(12.5f, eased.evaluateFloat(0.25f), 1e-4f);
    }

    @Test
    public void intKeyframesTruncateTowardZero() {
        // 10 + (int) 2.5 = 12.
        assertEquals(12, new IntKeyframeSet(i(0f, 10), i(1f, 15)).evaluateInt(0.5f));
        // 10 + (int) -2.5 is 10 - 2 = 8, not 7, so the step truncates toward zero rather than
        // flooring.
        assertEquals(8, new IntKeyframeSet(i(0f, 10), i(1f, 5)).evaluateInt(0.5f));

        IntKeyframeSet set = new IntKeyframeSet(i(0f, 10), i(0.5f, 20), i(1f, 25));
        assertEquals(22, set.evaluateInt(0.75f));              // 20 + (int) 2.5
        // 0.25 gives 10 + (int) 5 = 15. -0.25 is interval fraction -0.5, giving 10 - 5 = 5. 1.5 is
        // interval fraction 2, giving 20 + 10 = 30.
        assertEquals(15, set.evaluateInt(0.25f));
        assertEquals(5, set.evaluateInt(-0.25f));
        assertEquals(30, set.evaluateInt(1.5f));
        // The copy returns the same value, boxed as an Integer.
        assertEquals(Integer.valueOf(22), set.copy().getValueAt(0.75f));
    }

    @Test
    public void pendingNodesStartWhenTheDelayEndsButNotAfterACancel() {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.d first = new AnimatorSet.d(new Animator());
        AnimatorSet.d second = new AnimatorSet.d(new Animator());
        Animator delay = new Animator();
        delay.addListener(new PendingAnimatorsListener(set, new ArrayList<>(Arrays.asList(first, second))));
        delay.start();
        // Starting the delay alone starts no node.
        assertFalse(first.a.isStarted());
        delay.end();
        assertTrue(first.a.isStarted() && second.a.isStarted());
        // AnimatorSet.a(set) then equals the two nodes' a animators, in list order.
        assertEquals(Arrays.asList(first.a, second.a), AnimatorSet.a(set));

        AnimatorSet cancelledSet = new AnimatorSet();
        AnimatorSet.d node = new AnimatorSet.d(new Animator());
        Animator cancelled = new Animator();
        cancelled.addListener(new PendingAnimatorsListener(cancelledSet, new ArrayList<>(Arrays.asList(node))));
        cancelled.start();
        cancelled.cancel();                                    // cancel, then end
        // After a cancel the node stays unstarted and the set gains nothing.
        assertFalse(node.a.isStarted());
        assertTrue(AnimatorSet.a(cancelledSet).isEmpty());
    }
}
