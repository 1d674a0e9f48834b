package unnamed;

import com.jalrolio.customView.PicDialogCollect;
import com.jalrolio.http.OkHttpClientManager;
import com.squareup.okhttp.Request;

/**
 * The picture is in the chosen album: closes the collect dialog and sends the caller's handler a
 * message with what = 1 (the "isDo = 1" of PictureStore: collected).
 */
public class FavoritesAddCallback extends OkHttpClientManager.ResultCallback {
	final PicDialogCollect collect;

	public FavoritesAddCallback(PicDialogCollect collect) {
		super();
		this.collect = collect;
	}

	@Override
	public void onResponse(Object response) {
		// Runs only on success. The dialog is closed first, then its handler gets an empty message
		// with what = 1.
		collect.dismiss();
		PicDialogCollect.getHandler(collect).sendEmptyMessage(1);
	}

	// The error toast comes from the response dispatch; the dialog stays open to pick again.
	@Override
	public void onError(Request request, Exception e) {
	}
}
