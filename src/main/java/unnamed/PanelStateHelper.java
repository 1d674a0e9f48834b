package unnamed;

import android.content.res.ColorStateList;

/**
 * The border drawable of an AnimatedPanel: its border colour follows a colour state list, picked
 * for the drawable's current state. Tinting it sets that list.
 */
public class PanelStateHelper extends BorderDrawable {
    private ColorStateList borderTint;

    void setBorderTint(ColorStateList tint) {
        borderTint = tint;
        if (tint != null) {
            // The colour is picked for the current state at once. The present border colour is the
            // fallback when the list has no match.
            setBorderColor(tint.getColorForState(getState(), getBorderColor()));
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        setBorderTint(tint);
    }

    @Override
    public boolean isStateful() {
        return (borderTint != null && borderTint.isStateful()) || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        if (borderTint != null) {
            int newColor = borderTint.getColorForState(state, getBorderColor());
            // Returns true only when the colour really changed, which tells Drawable to redraw.
            // Otherwise the parent class decides.
            if (newColor != getBorderColor()) {
                setBorderColor(newColor);
                return true;
            }
        }
        return super.onStateChange(state);
    }
}
