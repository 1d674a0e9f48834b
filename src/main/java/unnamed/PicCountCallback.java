/*
 * Fills the profile fragment's picture count text from a reply shaped as a JSON array whose first
 * object carries pic_num.
 */
package unnamed;

import com.jalrolio.home.HomeFrameMe;
import com.jalrolio.http.OkHttpClientManager;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicCountCallback extends OkHttpClientManager.ResultCallback{
	
	final HomeFrameMe me;
	
	public PicCountCallback(HomeFrameMe me){
		this.me = me;
	}

	@Override
	public void onResponse(Object response) {
		showPicCount((String)response);
	}

	@Override
	public void onError(Request request, Exception e) {
	}

	/**
	* @Description: 显示网络请求的图片数目
	* @param data 图片数目结果
	*/
	public void showPicCount(String data) {
		// 获取图片数目
		try {
			// An empty array, a missing key or bad JSON throws JSONException, which is only
			// printed and leaves the text unchanged.
			JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
			// 显示图片数目
			HomeFrameMe.getPicNumText(me).setText("拥有" + jsonObject.getString("pic_num") + "张图片");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
