/*
 * Handles the album edit screen's bottom-sheet button. The sheet closes on any tap, and only the
 * btn_pick_photo id starts album deletion.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.picture.PictureAlbumEdit;

public class PickPhotoClickListener implements View.OnClickListener {
  final PictureAlbumEdit activity;

  public PickPhotoClickListener(PictureAlbumEdit activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PictureAlbumEdit.getBottomDialog(activity).dismiss();

    switch (view.getId()) {
      // On this screen, this id triggers deletion.
      case R.id.btn_pick_photo:
        PictureAlbumEdit.callDeleteAlbum(activity);
        break;

      default:
        break;
    }
  }
}
