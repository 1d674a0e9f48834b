package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.support.design.R;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** LollipopAnimatedPanel, ButtonStyleBase's border, PanelShowAnimatorListener and MathUtils. */
@RunWith(RobolectricTestRunner.class)
public class PanelHelpersTest {
    private Drawable background;
    private int[] padding;

    /**
     * Records what the panel hands its delegate, so the tests can inspect it afterwards.
     */
    private final PanelDelegate delegate = new PanelDelegate() {
        public void setBackgroundDrawable(Drawable d) { background = d; }
        public void setShadowPadding(int l, int t, int r, int b) { padding = new int[]{l, t, r, b}; }
    };

    /** A drawable that keeps the tint it is given. */
    static class TintKeeper extends ColorDrawable {
        ColorStateList tint;
        PorterDuff.Mode mode;
        /**
         * Overriding these keeps ColorDrawable from applying the tint, so the test sees exactly
         * which list and mode the panel passed.
         */
        public void setTintList(ColorStateList t) { tint = t; }
        public void setTintMode(PorterDuff.Mode m) { mode = m; }
    }

    /**
     * Reads private fields, because the border's stroke colours have no getters.
     */
    private static Object field(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    /**
     * All four stroke colours come from the design library's resources, for both kinds of border.
     */
    private static void assertStrokeColours(Resources res, BorderDrawable border) {
        assertEquals(res.getColor(R.color.design_fab_stroke_top_outer_color), field(border, "topOuterColor"));
        assertEquals(res.getColor(R.color.design_fab_stroke_top_inner_color), field(border, "topInnerColor"));
        assertEquals(res.getColor(R.color.design_fab_stroke_end_inner_color), field(border, "endInnerColor"));
        assertEquals(res.getColor(R.color.design_fab_stroke_end_outer_color), field(border, "endOuterColor"));
    }

    @Test
    public void lollipopPanelBuildsRippleOverTintedContentAndBorder() {
        // The view needs an activity context so that the design library's colours can be resolved.
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        LollipopAnimatedPanel panel = new LollipopAnimatedPanel(view, delegate);
        TintKeeper content = new TintKeeper();
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        panel.setBackground(content, tint, PorterDuff.Mode.SRC_IN, Color.BLUE, 3);

        RippleDrawable ripple = (RippleDrawable) background;
        // RippleDrawable has no public getter for its colour, so it is read from its state.
        assertEquals(ColorStateList.valueOf(Color.BLUE).getDefaultColor(),
                ((ColorStateList) field(field(ripple, "mState"), "mColor")).getDefaultColor());
        // The border is layer 0 and the content layer 1, so the content is drawn over the border.
        LayerDrawable layers = (LayerDrawable) ripple.getDrawable(0);
        LollipopPanelStateHelper border = (LollipopPanelStateHelper) layers.getDrawable(0);
        assertSame(content, layers.getDrawable(1));
        assertSame(tint, content.tint);
        assertEquals(PorterDuff.Mode.SRC_IN, content.mode);
        // The int width argument becomes the border's width.
        assertEquals(3f, border.borderWidth, 0f);
        // The border's colour is the tint's default colour, not the ripple colour.
        assertEquals(Color.RED, border.getBorderColor());
        assertStrokeColours(view.getResources(), border);
        // The panel reports no shadow padding here.
        assertEquals(0, padding[0] + padding[1] + padding[2] + padding[3]);

        ColorStateList green = ColorStateList.valueOf(Color.GREEN);
        panel.setBackgroundTintList(green);                    // the border follows the tint too
        assertSame(green, content.tint);
        assertEquals(Color.GREEN, border.getBorderColor());
        // The ripple is changed in place, so the drawable already handed over shows the new
        // colour.
        panel.setRippleColor(Color.YELLOW);
        assertEquals(Color.YELLOW, ((ColorStateList) field(field(ripple, "mState"), "mColor")).getDefaultColor());

        panel.setBackground(new TintKeeper(), tint, null, Color.BLUE, 0);   // no border
        // With width 0, the ripple wraps the content directly, with no layer drawable.
        assertTrue(((RippleDrawable) background).getDrawable(0) instanceof TintKeeper);
    }

    @Test
    public void pressedOrFocusedRaiseTheViewAndTheShowListenerMakesItVisible() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setFocusableInTouchMode(true);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, 100, 100);
        activity.setContentView(root);
        LollipopAnimatedPanel panel = new LollipopAnimatedPanel(view, delegate);
        // Pressed and focused both raise the view to this Z, and any other state lowers it to 0.
        panel.setPressedTranslationZ(8f);

        view.setPressed(true);
        // A second of the main looper lets the state-change animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8f, view.getTranslationZ(), 0.01f);
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getTranslationZ(), 0.01f);
        // Focus alone raises the view, the same as pressing.
        assertTrue(view.requestFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8f, view.getTranslationZ(), 0.01f);
        view.setEnabled(false);                                // pressed/focused need enabled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getTranslationZ(), 0.01f);

        // The show listener must undo GONE as well as INVISIBLE.
        view.setVisibility(View.GONE);
        ValueAnimator show = ValueAnimator.ofFloat(0f, 1f);
        show.addListener(new PanelShowAnimatorListener(panel));
        show.start();
        // The listener acts on onAnimationStart, which runs inside start(), so no frame needs to
        // pass.
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void buttonBorderCarriesTheStrokeColoursWidthAndTint() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        // Only createBorderDrawable is under test, so every abstract member is left empty.
        ButtonStyleBase style = new ButtonStyleBase(view, null) {
            public void onDrawableStateChanged() { }
            public void setRadius(float radius) { }
            public void setBackgroundColor(int color) { }
            public void setBackgroundTint(ColorStateList tint) { }
            public void setBackgroundTintMode(PorterDuff.Mode tintMode) { }
            public void setBackgroundDrawable(Drawable b, ColorStateList t, PorterDuff.Mode m, int w, int z) { }
            public void onStateChange(int[] state) { }
            public void onPreDraw() { }
            public void setElevation(float elevation) { }
            public void onDetachedFromWindow() { }
        };
        // A width of 5 and magenta must reach the border unchanged.
        BorderDrawable border = (BorderDrawable) style.createBorderDrawable(5, ColorStateList.valueOf(Color.MAGENTA));
        assertStrokeColours(view.getResources(), border);
        assertEquals(5f, border.borderWidth, 0f);
        assertEquals(Color.MAGENTA, border.getBorderColor());
    }

    @Test
    public void clampKeepsValuesInRange() {
        // The argument order is value, minimum, maximum, and both bounds are inclusive.
        assertEquals(3, MathUtils.clamp(1, 3, 9));
        assertEquals(9, MathUtils.clamp(12, 3, 9));
        assertEquals(5, MathUtils.clamp(5, 3, 9));
        // The float overload clamps the same way.
        assertEquals(0.5f, MathUtils.clamp(0.7f, 0f, 0.5f), 0f);
        assertEquals(0f, MathUtils.clamp(-1f, 0f, 0.5f), 0f);
    }
}
