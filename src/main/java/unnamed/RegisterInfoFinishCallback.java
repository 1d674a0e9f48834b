/*
 * On a successful HTTP response, ignores the body and calls RegisterInfo.runCountdown. onError
 * does nothing, so a failed request starts no countdown through this class.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.RegisterInfo;
import com.squareup.okhttp.Request;

public class RegisterInfoFinishCallback extends OkHttpClientManager.ResultCallback {
    final RegisterInfo registerInfo;

    public RegisterInfoFinishCallback(RegisterInfo registerInfo) {
        super();
        this.registerInfo = registerInfo;
    }

    public void onResponse(Object response) {
        this.onRegisterSuccess((String)response);
    }

    public void onError(Request request, Exception e) {
    }

    public void onRegisterSuccess(String data) {
        RegisterInfo.runCountdown(this.registerInfo);
    }
}
