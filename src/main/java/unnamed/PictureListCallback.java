/*
 * Receives a page of pictures for the home frame, appends it to the frame's list and refreshes the
 * grid; on error it only stops the refresh spinner.
 */
package unnamed;

import com.jalrolio.home.HomeFrame;
import com.jalrolio.http.JsonUtils;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.Picture;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 加载图片
 * @Description: {@link HomeFrame#init()}
 */
public class PictureListCallback extends OkHttpClientManager.ResultCallback {

	final HomeFrame frame;
	
	public PictureListCallback(HomeFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onResponse(Object response) {
		// Each page is appended, so earlier pages stay until the list is cleared, as a
		// pull-to-refresh does.
		parsePictures((String)response);
	}
	
	/**. 
	 * 获取网络数据失败
	 */
	@Override
	public void onError(Request request, Exception e) {
		HomeFrame.getRefreshLayout(frame).setRefreshing(false);
	}

	/**. 
	 * 将json转换为图片列表，并刷新
	 * @param response 网络数据response
	 */
	public void parsePictures(String response) {
		// 获得图片列表
		List<Picture> data = JsonUtils.parseJsonToList(response, new PictureListTypeToken(this).getType());
		// 完善图片数据
		frame.pictures.addAll(data);
		// 通知数据改变
		HomeFrame.getPictureAdapter(frame).notifyDataSetChanged();
		// 第一页时会滚动至头部
		if(HomeFrame.getPage(frame) == 1) HomeFrame.getGridView(frame).scrollToPosition(0);
		// Stopping the spinner here and in onError ends each refresh on either outcome.
		HomeFrame.getRefreshLayout(frame).setRefreshing(false);
	}

}
