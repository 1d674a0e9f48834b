/*
 * Main-screen handler that applies a side-menu choice: msg.arg1 becomes the home frame's picType,
 * the frame's refreshUI runs, and the drawer closes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jalrolio.home.HomeActivity;

@SuppressLint("HandlerLeak")
public class HomeMessageHandler extends Handler {

	final HomeActivity activity;
	
	public HomeMessageHandler(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 选择侧滑菜单的选项后，通过 arg1 传入选项的类型
		HomeActivity.getHomeFrame(activity).picType = msg.arg1;
		// picType is set first, so refreshUI already sees the new value.
		HomeActivity.getHomeFrame(activity).refreshUI();
		HomeActivity.getDrawerLayout(activity).closeDrawers();
	}

}
