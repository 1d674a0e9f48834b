/*
 * Opens PictureAlbumEdit for the album in PictureMe's static picAlbum field, passed as the
 * picAlbum extra. Request code 0 brings the result back to PictureMe's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.picture.PictureAlbumEdit;
import com.jalrolio.picture.PictureMe;

public class OpenAlbumEditListener implements View.OnClickListener {
  final PictureMe activity;

  public OpenAlbumEditListener(final PictureMe activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    final Intent intent = new Intent(this.activity, PictureAlbumEdit.class);
    intent.putExtra("picAlbum", PictureMe.picAlbum);
    this.activity.startActivityForResult(intent, 0);
  }
}
