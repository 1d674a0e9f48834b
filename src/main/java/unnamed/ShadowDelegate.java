package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The view side of a button styling helper: takes the background the helper builds and the
 * padding its drawn shadow needs.
 */
public interface ShadowDelegate {
    void setBackgroundDrawable(Drawable background);

    /**
     * Called with the room the shadow needs on each side of the content.
     */
    void setShadowPadding(int left, int top, int right, int bottom);
}
