/*
 * Closes the PictureMe screen when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureMe;

public class PictureMeBackListener implements View.OnClickListener {
    final PictureMe ref;

    public PictureMeBackListener(final PictureMe ref) {
        this.ref = ref;
    }

    @Override
    public void onClick(final View v) {
        this.ref.finish();
    }
}
