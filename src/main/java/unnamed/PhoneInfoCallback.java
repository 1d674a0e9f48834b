/*
 * Handles the HTTP result of a PhoneInfo request. On either outcome the loading dialog is
 * dismissed. On success the screen opens RegisterInfo or RegisterRetrieve, passing the typed phone
 * number, and then finishes itself.
 */
package unnamed;

import android.content.Intent;

import com.jalrolio.R;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.PhoneInfo;
import com.jalrolio.register.RegisterInfo;
import com.jalrolio.register.RegisterRetrieve;
import com.squareup.okhttp.Request;

public class PhoneInfoCallback extends OkHttpClientManager.ResultCallback {
    final PhoneInfo phoneInfo;

    public PhoneInfoCallback(PhoneInfo phoneInfo) {
        super();
        this.phoneInfo = phoneInfo;
    }

    public void onResponse(Object response) {
        this.openNextPage((String)response);
    }

    public void onError(Request request, Exception e) {
        PhoneInfo.getLoadDialog(this.phoneInfo).dismiss();
    }

    public void openNextPage(String data) {
        PhoneInfo.getLoadDialog(this.phoneInfo).dismiss();
        Intent it = new Intent();
        // The icon resource decides the next screen: R.mipmap.close leads to RegisterInfo, and any
        // other icon leads to RegisterRetrieve.
        if (PhoneInfo.getIcon(this.phoneInfo) == R.mipmap.close) {
            it.setClass(this.phoneInfo, RegisterInfo.class);
        } else {
            it.setClass(this.phoneInfo, RegisterRetrieve.class);
        }

        // The number is read from the edit field when the response arrives and is sent under the
        // extra key phone.
        it.putExtra("phone", PhoneInfo.getPhoneEdit(this.phoneInfo).getText().toString());
        this.phoneInfo.startActivity(it);
        this.phoneInfo.finish();
    }
}
