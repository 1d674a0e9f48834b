/*
 * On a successful HTTP response, calls RegisterRetrieve.runRetrieve without inspecting the body.
 * onError does nothing, so a failed request leaves the screen as it was through this class.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.RegisterRetrieve;
import com.squareup.okhttp.Request;

public class RegisterRetrieveCallback extends OkHttpClientManager.ResultCallback {
    final RegisterRetrieve registerRetrieve;

    public RegisterRetrieveCallback(RegisterRetrieve registerRetrieve) {
        super();
        this.registerRetrieve = registerRetrieve;
    }

    public void onResponse(Object response) {
        this.onRetrieveResult((String)response);
    }

    public void onError(Request request, Exception e) {
    }

    public void onRetrieveResult(String data) {
        RegisterRetrieve.runRetrieve(this.registerRetrieve);
    }
}
