/*
 * Shows the album edit screen's bottom sheet, the same dialog that PickPhotoClickListener
 * dismisses before acting.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureAlbumEdit;

public class ShowDialogClickListener implements View.OnClickListener {
  final PictureAlbumEdit activity;

  public ShowDialogClickListener(PictureAlbumEdit activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PictureAlbumEdit.getBottomDialog(activity).show();
  }
}
