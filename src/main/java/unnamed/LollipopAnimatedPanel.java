/*
 * Gives a panel view its API 21 look. setBackground tints a copy of the background, can put a
 * border layer under it, wraps the result in a RippleDrawable and hands it to the delegate. Later
 * tint, tint mode and ripple colour changes act on the drawables kept by setBackground, so that
 * call must come first. Elevation and translationZ produce the shadow, so no shadow padding is
 * applied and the drawable-state hooks have nothing to do.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class LollipopAnimatedPanel extends AnimatedPanel {
    private RippleDrawable rippleDrawable;

    private Drawable tintedDrawable;

    private Drawable backgroundOverlay;

    private Interpolator interpolator;

    public LollipopAnimatedPanel(View view, PanelDelegate delegate) {
        super(view, delegate);

        // In the layout editor no interpolator is loaded, so applyInterpolator sets null, which
        // ValueAnimator treats as linear.
        if (!view.isInEditMode()) {
            interpolator = AnimationUtils.loadInterpolator(targetView.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    @Override
    void setBackground(Drawable input, ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
           int rippleColor, int borderWidth) {
        // mutate keeps the tint from spreading to other users of the same drawable resource, and
        // wrap lets the support library apply tints.
        tintedDrawable = DrawableCompat.wrap(input.mutate());
        DrawableCompat.setTintList(tintedDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableCompat.setTintMode(tintedDrawable, backgroundTintMode);
        }

        Drawable rippleContent;
        // A positive border width adds a border layer that is drawn first, with the tinted
        // background painted over it. setBackgroundTintList also retints this layer. A width of
        // zero or less drops any border from an earlier call.
        if (borderWidth > 0) {
            backgroundOverlay = createBorderDrawable(borderWidth, backgroundTint);
            rippleContent = new LayerDrawable(new Drawable[]{backgroundOverlay, tintedDrawable});
        } else {
            backgroundOverlay = null;
            rippleContent = tintedDrawable;
        }

        // With a null mask the ripple is clipped to the composite of the content layers.
        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), rippleContent, null);
        delegate.setBackgroundDrawable(rippleDrawable);
        delegate.setShadowPadding(0, 0, 0, 0);
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        DrawableCompat.setTintList(tintedDrawable, tint);
        if (backgroundOverlay != null) {
            DrawableCompat.setTintList(backgroundOverlay, tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(tintedDrawable, tintMode);
    }

    @Override
    void setRippleColor(int color) {
        rippleDrawable.setColor(ColorStateList.valueOf(color));
    }

    @Override
    public void setElevation(float elevation) {
        ViewCompat.setElevation(targetView, elevation);
    }

    @Override
    void setPressedTranslationZ(float pressedTranslationZ) {
        // Pressed and focused states raise translationZ to the given value. The empty state set
        // matches any other state and brings it back to 0. The first matching state wins, so
        // emptyStateSet must stay last.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(pressedStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", pressedTranslationZ)));
        stateListAnimator.addState(focusedStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", pressedTranslationZ)));
        stateListAnimator.addState(emptyStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", 0)));
        targetView.setStateListAnimator(stateListAnimator);
    }

    /**
     * The RippleDrawable and the StateListAnimator follow drawable state on their own.
     */
    @Override
    void onDrawableStateChanged(int[] state) {
    }

    @Override
    void jumpDrawableToCurrentState() {
    }

    @Override
    PanelStateHelper createStateHelper() {
        return new LollipopPanelStateHelper();
    }

    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(interpolator);
        return animator;
    }
}
