package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.PhoneInfo;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the server's isRegister value to the activity's handler as the message code.
 */
public class CheckRegisterCallback extends OkHttpClientManager.ResultCallback {
  final PhoneInfo activity;

  public CheckRegisterCallback(final PhoneInfo activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    PhoneInfo.getLoadDialog(this.activity).dismiss();
  }

  public void onResponse(final Object o) {
    handleResponse((String) o);
  }

  public void handleResponse(final String s) {
    try {
      // A parse error fails as the request would, closing the loading dialog.
      PhoneInfo.getHandler(this.activity).sendEmptyMessage(new JSONObject(s).getInt("isRegister"));
    }
    catch (JSONException ex) {
      Log.e("sendCheckRegister", s);
      ex.printStackTrace();
      onError(null, ex);
    }
  }
}
