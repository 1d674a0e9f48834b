/*
 * Reacts to a registration submit request. Success calls RegisterInfo.runRegister without reading
 * the body, and failure dismisses RegisterInfo's loading dialog.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.RegisterInfo;
import com.squareup.okhttp.Request;

public class RegisterInfoSubmitCallback extends OkHttpClientManager.ResultCallback {
    final RegisterInfo registerInfo;

    public RegisterInfoSubmitCallback(RegisterInfo registerInfo) {
        super();
        this.registerInfo = registerInfo;
    }

    public void onResponse(Object response) {
        this.submitRegistration((String)response);
    }

    public void onError(Request request, Exception e) {
        RegisterInfo.getLoadDialog(this.registerInfo).dismiss();
    }

    public void submitRegistration(String data) {
        // On success this class leaves the loading dialog showing.
        RegisterInfo.runRegister(this.registerInfo);
    }
}
