/*
 * Result callback for the token service: a reply holding a token field is saved through
 * NetConfig.setToken, while errors are only logged and empty replies are ignored.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.GetTokenService;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenCallback extends OkHttpClientManager.ResultCallback{
	final GetTokenService service;
	
	public TokenCallback(GetTokenService service) {
		super();
		this.service = service;
	}

	@Override
	public void onResponse(Object response) {
		saveToken((String) response);
	}
	
	@Override
	public void onError(Request request, Exception e) {
		Log.d("GetTokenService", "request : " + request);
	}

	@Override
	public void onNoneData() {
	}
	
	/**. 
	 * 保存通过网络请求到的 token
	 * @param data token
	 */
	public void saveToken(String data) {
		Log.e("GetTokenService", "request : token response received");
		try {
			JSONObject jsonObject = new JSONObject(data);
			// A reply without token, or with bad JSON, throws, is printed, and leaves the stored
			// token unchanged.
			NetConfig.setToken(service,jsonObject.getString("token"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
}
