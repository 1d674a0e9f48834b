/*
 * Handles the reply to deleting an album. The loading dialog closes on both paths. An empty JSON
 * array body finishes the edit screen with RESULT_OK and a true "dele" extra, which its caller can
 * read.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureAlbumEdit;
import com.squareup.okhttp.Request;

public class DeleteAlbumCallback extends OkHttpClientManager.ResultCallback {
  final PictureAlbumEdit activity;

  public DeleteAlbumCallback(PictureAlbumEdit activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    handleDeleteResult((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    PictureAlbumEdit.getLoadDialog(activity).dismiss();
  }

  public void handleDeleteResult(String response) {
    Log.e("response", response);
    //dismiss progressBar
    PictureAlbumEdit.getLoadDialog(activity).dismiss();

    // Other bodies leave the edit screen open with no message.
    if ("[]".equals(response)) {
      Intent intent = new Intent();
      intent.putExtra("dele", true);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
