/*
 * After a successful reset request, shows a toast asking the user to log in again and closes
 * RegisterRetrieve. The body is not read, and errors are ignored.
 */
package unnamed;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.RegisterRetrieve;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

public class RegisterRetrieveResetCallback extends OkHttpClientManager.ResultCallback {
    final RegisterRetrieve registerRetrieve;

    public RegisterRetrieveResetCallback(RegisterRetrieve registerRetrieve) {
        super();
        this.registerRetrieve = registerRetrieve;
    }

    public void onResponse(Object response) {
        this.onResetSuccess((String)response);
    }

    public void onError(Request request, Exception e) {
    }

    public void onResetSuccess(String data) {
        ToastUtils.showToast(this.registerRetrieve.getApplicationContext(), "密码重置成功请重新登录");
        // The toast is shown before finish, and a toast stays on screen after its activity closes.
        this.registerRetrieve.finish();
    }
}
