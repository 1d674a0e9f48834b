/*
 * Closes the PictureEditName screen on click, leaving the album's name unchanged.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureEditName;

public class FinishOnClickListener implements View.OnClickListener {
  final PictureEditName activity;

  public FinishOnClickListener(final PictureEditName activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    this.activity.finish();
  }
}
