/*
 * Closes the album edit screen when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureAlbumEdit;

public class CloseClickListener implements View.OnClickListener {
  final PictureAlbumEdit activity;

  public CloseClickListener(PictureAlbumEdit activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
