/*
 * Unwraps a server reply of the form {code, data, error} and dispatches it to the result callback.
 * Code 200 passes the data field as a string to onResponse; every other code calls onError with
 * nulls and toasts a non-empty error text. Code 40003 also starts the token service to fetch a new
 * token, and 60201 also calls noRegiter. Nothing happens when the callback is null.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.GetTokenService;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDispatchRunnable implements Runnable {
	final OkHttpClientManager manager;
	final OkHttpClientManager.ResultCallback callback;
	final Object data;
	
	public ResponseDispatchRunnable(OkHttpClientManager manager, OkHttpClientManager.ResultCallback callback, Object data) {
		this.manager = manager;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			if (callback != null) {
				// The data must be a JSON object with an int code; a parse failure goes to onError.
				JSONObject object = new JSONObject(data.toString());
				int code = object.getInt("code");
				if (code == 200) { // 表示请求正常返回
					// getString returns data as text even when it is a JSON object or array, so
					// callbacks parse it themselves.
					String str = object.getString("data");
					callback.onResponse(str); 
				} else if(code == 40003){ // token过期
					callback.onError(null,null);
					// A missing error field throws JSONException here, which lands in the catch.
					String error = object.getString("error").trim();
					if (null != error && !"".equals(error)) {
						ToastUtils.showToast(OkHttpClientManager.getContext(manager), error);
					}
					GetTokenService.startGetTokenService(OkHttpClientManager.getContext(manager));
				}else if(code == 50003){
					callback.onError(null,null);
					String error = object.getString("error").trim();
					if (null != error && !"".equals(error)) {
						ToastUtils.showToast(OkHttpClientManager.getContext(manager), error);
					} 
				}else if(code == 60201){ // 未注册
					callback.onError(null,null);
					String error = object.getString("error").trim();
					if (null != error && !"".equals(error)) {
						ToastUtils.showToast(OkHttpClientManager.getContext(manager), error);
					} 
					callback.noRegiter();
				}else { // 其他错误码对应提示
					callback.onError(null,null);
					String error = object.getString("error").trim();
					if (null != error && !"".equals(error)) {
						ToastUtils.showToast(OkHttpClientManager.getContext(manager), error);
					} 
				}
				Log.e("sendCallback", "Code : " + code);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onError(null, e);
		}
	}
}
