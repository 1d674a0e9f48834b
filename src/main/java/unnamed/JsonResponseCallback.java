/*
 * OkHttp callback that reads a response body as text and hands it to the result callback through
 * OkHttpClientManager.deliverResult. When the callback's type is String the raw text is passed on;
 * otherwise the manager's Gson instance converts it to that type first. Network failures, body
 * read errors and JSON parse errors all end in deliverError.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class JsonResponseCallback implements Callback{
	final OkHttpClientManager manager;
	final OkHttpClientManager.ResultCallback callback;
	
	public JsonResponseCallback(OkHttpClientManager manager, OkHttpClientManager.ResultCallback callback){
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFailure(final Request request, final IOException e) {
		OkHttpClientManager.deliverError(manager, request, e, callback);
	}

	@Override
	public void onResponse(final Response response) {
		try {
			// string() reads the whole body into memory and can be called only once per response.
			String resultStr = response.body().string();
			Log.e("deliveryResult", "接口返回数据 : " + resultStr);
			if (callback.type == String.class) {
				OkHttpClientManager.deliverResult(manager, resultStr, callback);
			} else {
				Object o = OkHttpClientManager.getGson(manager).fromJson(resultStr, callback.type);
				OkHttpClientManager.deliverResult(manager, o, callback);
			}
		} catch (IOException e) {
			OkHttpClientManager.deliverError(manager, response.request(), e, callback);
		} catch (JsonParseException e)
		{
			OkHttpClientManager.deliverError(manager, response.request(), e, callback);
		}
	}
}
