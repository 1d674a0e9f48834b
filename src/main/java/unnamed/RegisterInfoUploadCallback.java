/*
 * Reads an upload response as a JSON array and stores the first element's thumb string in
 * RegisterInfo's params under avatar.
 */
package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.register.RegisterInfo;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfoUploadCallback extends OkHttpClientManager.ResultCallback {
    final RegisterInfo registerInfo;

    public RegisterInfoUploadCallback(RegisterInfo registerInfo) {
        super();
        this.registerInfo = registerInfo;
    }

    public void onResponse(Object response) {
        this.parseThumbnail((String)response);
    }

    public void onError(Request request, Exception e) {
    }

    public void parseThumbnail(String data) {
        Log.e("uploadImage", data);
        // Stays "" when the array has no elements, the body cannot be parsed, or the first element
        // lacks thumb, since getString throws in that case. The avatar entry is therefore written
        // on every response this callback receives.
        String avatar = "";

        try {
            JSONArray array = new JSONArray(data);
            if (array.length() > 0) {
                JSONObject imageInfo = array.getJSONObject(0);
                avatar = imageInfo.getString("thumb");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RegisterInfo.getParams(this.registerInfo).put("avatar", avatar);
    }
}
