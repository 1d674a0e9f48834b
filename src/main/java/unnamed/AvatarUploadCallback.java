package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MeInfoAct;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the upload reply, then submits the returned attachment URL as the new avatar.
 */
public class AvatarUploadCallback extends OkHttpClientManager.ResultCallback {
  final MeInfoAct activity;

  public AvatarUploadCallback(MeInfoAct activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Object response) {
    parseAvatarResponse((String) response);
  }

  @Override
  public void onError(Request request, Exception e) {
    // dismiss ProgressDialog
    MeInfoAct.getLoadDialog(activity).dismiss();

    // toast
    ToastUtils.showToast(activity, "更改头像失败");
  }

  public void parseAvatarResponse(String response) {
    try {
      Log.e("response", "response " + response);

      // Expects a JSON array whose first element has an "attachment" string; an empty array throws
      // at get(0).
      JSONArray rightJSArr = new JSONArray(response);
      JSONObject avatar = (JSONObject) rightJSArr.get(0);
      Log.e("avatar.getString(\"attachment\")", avatar.getString("attachment"));
      // set instace's field
      MeInfoAct.getUserInfo(activity).avatar = avatar.getString("attachment");

      // upload url to server
      MeInfoAct.submitAvatar(activity, MeInfoAct.getUserInfo(activity).avatar);
    } catch (JSONException e) {
      // Malformed JSON or an empty array fails as the upload itself would.
      e.printStackTrace();
      onError(null, e);
    }
  }
}
