/*
 * Turns a tap on an album row into a request to add the current picture to the album found at that
 * row's position in PictureStore's album list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolio.picture.PictureStore;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
  final PictureStore activity;

  public AlbumItemClickListener(final PictureStore activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    PictureStore.addPictureToAlbum(this.activity, PictureStore.getAlbums(this.activity).get(position));
  }
}
