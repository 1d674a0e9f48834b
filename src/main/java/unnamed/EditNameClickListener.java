/*
 * Opens the rename screen for the album being edited and passes that album in the "picAlbum"
 * extra, so the rename screen can read which album to rename.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.picture.PictureAlbumEdit;
import com.jalrolio.picture.PictureEditName;

public class EditNameClickListener implements View.OnClickListener {
  final PictureAlbumEdit editActivity;

  public EditNameClickListener(PictureAlbumEdit editActivity) {
    this.editActivity = editActivity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(editActivity, PictureEditName.class);
    intent.putExtra("picAlbum", PictureAlbumEdit.getPicAlbum(editActivity));
    editActivity.startActivity(intent);
  }
}
