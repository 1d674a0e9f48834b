/*
 * Response handler for the album list request: it parses the JSON string into PicAlbum objects,
 * replaces the contents of the dialog's album list and then asks the adapter to redraw.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.jalrolio.customView.PicDialogCollect;
import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.PicAlbum;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * Replaces the collect dialog's album list with the server's list and refreshes it.
 */
public class PicAlbumCallback extends OkHttpClientManager.ResultCallback {
	final PicDialogCollect collect;

	public PicAlbumCallback(PicDialogCollect collect) {
		super();
		this.collect = collect;
	}

	@Override
	public void onResponse(Object response) {
		List<PicAlbum> list = JsonUtils.parseJsonToList((String) response,
				TypeToken.getParameterized(List.class, PicAlbum.class).getType());
		// The list is emptied before refilling, so a second response replaces the albums instead
		// of appending duplicates.
		PicDialogCollect.getAlbums(collect).clear();
		PicDialogCollect.getAlbums(collect).addAll(list);
		PicDialogCollect.getAlbumAdapter(collect).notifyDataSetChanged();
	}

	/**
	 * A failed request leaves the current list and adapter untouched.
	 */
	@Override
	public void onError(Request request, Exception e) {
	}
}
