/*
 * Empties PictureEditName's name input when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureEditName;

public class ClearTextOnClickListener implements View.OnClickListener {
  final PictureEditName activity;

  public ClearTextOnClickListener(final PictureEditName activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    PictureEditName.getNameInput(this.activity).setText("");
  }
}
