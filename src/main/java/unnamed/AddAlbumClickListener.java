/*
 * Opens the album-creation screen when the bound view is tapped, starting it from the host frame
 * with the frame's activity as context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.me.MePicFrame;
import com.jalrolio.picture.PictureAlbumCreate;

public class AddAlbumClickListener implements View.OnClickListener {
  final MePicFrame frame;

  public AddAlbumClickListener(MePicFrame frame) {
    super();
    this.frame = frame;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(frame.getActivity(), PictureAlbumCreate.class);
    frame.startActivity(intent);
  }
}
