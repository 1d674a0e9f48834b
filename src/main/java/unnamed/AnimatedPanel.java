package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.view.View;

/**
 * Background, ripple, tint and elevation of a panel view; subclasses do it per API level and hand
 * the result to the delegate.
 */
public abstract class AnimatedPanel {
    /**
     * State sets for the pressed-elevation animators; the empty set matches any state, so it goes
     * last.
     */
    static final int[] pressedStateSet = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] focusedStateSet = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] emptyStateSet = new int[0];

    final View targetView;
    final PanelDelegate delegate;

    AnimatedPanel(View targetView, PanelDelegate delegate) {
        this.targetView = targetView;
        this.delegate = delegate;
    }

    /**
     * Subclasses build the whole background from these arguments. A borderWidth of 0 gives a ring
     * that draws nothing, because BorderDrawable.draw returns early.
     */
    abstract void setBackground(Drawable input, ColorStateList backgroundTint,
            PorterDuff.Mode backgroundTintMode, int rippleColor, int borderWidth);

    abstract void setBackgroundTintList(ColorStateList tint);

    abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

    abstract void setRippleColor(int color);

    public abstract void setElevation(float elevation);

    abstract void setPressedTranslationZ(float pressedTranslationZ);

    abstract void onDrawableStateChanged(int[] state);

    abstract void jumpDrawableToCurrentState();

    /**
     * The border ring: the design library's FAB stroke colours, the given width, and a border
     * colour that follows the tint list.
     */
    PanelStateHelper createBorderDrawable(int borderWidth, ColorStateList borderTint) {
        // Colours come from this view's resources, so they follow its theme and configuration.
        final Resources resources = targetView.getResources();
        PanelStateHelper borderDrawable = createStateHelper();
        // The argument order is top outer, top inner, end inner, end outer, matching
        // setGradientColors. Swapping pairs flips the shading top to bottom.
        borderDrawable.setGradientColors(resources.getColor(R.color.design_fab_stroke_top_outer_color),
                resources.getColor(R.color.design_fab_stroke_top_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_outer_color));
        borderDrawable.setBorderWidth(borderWidth);
        // A null tint keeps the border colour at 0, fully transparent. The stroke colours are then
        // laid over transparent.
        borderDrawable.setBorderTint(borderTint);
        return borderDrawable;
    }

    /**
     * Factory for the border drawable; API levels with outlines return their own kind.
     */
    PanelStateHelper createStateHelper() {
        // Called once per createBorderDrawable, so every border gets its own drawable.
        return new PanelStateHelper();
    }
}
