package unnamed;

import android.util.Log;

import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.FeedBack;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * 提交反馈信息的返回
 */
public class FeedBackResultCallback extends OkHttpClientManager.ResultCallback {
	
	final FeedBack activity;
	public FeedBackResultCallback(FeedBack activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSubmitResult((String)response);
	}
	
	@Override
	public void onError(Request request, Exception e) {
		ToastUtils.showToast(activity, "提交失败");
	}

	public void handleSubmitResult(String response){
		Log.e("res", response);
		try {
			JSONObject object = new JSONObject(response);
			// Success is shown by a post_id field; any other reply is silently ignored, and a
			// parse error fails as the request would.
			if (object.has("post_id")) {
				// 提示反馈成功,关闭反馈界面
				ToastUtils.showToast(activity, "谢谢您的意见");
				activity.finish();
            }
		} catch (Exception e) {
			onError(null, e);
		}
	}
}
