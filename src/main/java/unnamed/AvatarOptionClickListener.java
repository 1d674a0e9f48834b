/*
 * Handles the avatar bottom sheet's two buttons: the sheet closes first, then the profile screen
 * opens either the camera or the gallery.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.me.MeInfoAct;

public class AvatarOptionClickListener implements View.OnClickListener {
  final MeInfoAct activity;

  public AvatarOptionClickListener(MeInfoAct activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The sheet is dismissed for every view id, including ids that match no case.
    MeInfoAct.getBottomDialog(activity).dismiss();

    switch (v.getId()) {
      case R.id.btn_take_photo:
        MeInfoAct.openCameraFrom(activity);
        break;

      case R.id.btn_pick_photo:
        MeInfoAct.openGalleryFrom(activity);
        break;

      default:
        break;
    }
  }
}
