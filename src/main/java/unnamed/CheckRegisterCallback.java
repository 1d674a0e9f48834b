/*
 * Reads the isRegister integer from PhoneInfo's register-check reply and posts it to PhoneInfo's
 * handler as the what code of an empty message. The handler chooses the next step from that code,
 * and a failed request only closes the loading dialog.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.PhoneInfo;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRegisterCallback extends OkHttpClientManager.ResultCallback {
  final PhoneInfo activity;

  public CheckRegisterCallback(final PhoneInfo activity) {
    super();
    this.activity = activity;
  }

  public void onError(final Request request, final Exception e) {
    PhoneInfo.getLoadDialog(this.activity).dismiss();
  }

  public void onResponse(final Object response) {
    handleResponse((String) response);
  }

  public void handleResponse(final String response) {
    try {
      // A parse error fails as the request would, closing the loading dialog.
      PhoneInfo.getHandler(this.activity).sendEmptyMessage(new JSONObject(response).getInt("isRegister"));
    }
    catch (JSONException ex) {
      Log.e("sendCheckRegister", response);
      ex.printStackTrace();
      // A null request is passed here; onError only uses the activity, so the null is never read.
      onError(null, ex);
    }
  }
}
