/*
 * Pull-to-refresh handler that restarts the home picture list from page 1.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalrolio.home.HomeFrame;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final HomeFrame frame;
	
	public HomeRefreshListener(HomeFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onRefresh() {
		/*
			下拉的时候要把图片移除以便重新加载
		 */ 
		frame.pictures.clear();
		// The adapter learns of the cleared list before init runs, so removed items stop showing.
		HomeFrame.getPictureAdapter(frame).notifyDataSetChanged();
		HomeFrame.setPage(frame, 1);
		frame.init();
	}

}
