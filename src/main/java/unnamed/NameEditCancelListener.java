/*
 * Closes the rename screen when the bound view is tapped, without calling any update.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureEditName;

public class NameEditCancelListener implements View.OnClickListener {
  final PictureEditName activity;

  public NameEditCancelListener(PictureEditName activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
