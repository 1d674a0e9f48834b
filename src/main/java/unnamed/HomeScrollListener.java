package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jalrolio.home.HomeFrame;

/**. 
 * 首页滚动加载
 * @Description: {@link HomeFrame}
 */
public class HomeScrollListener extends RecyclerView.OnScrollListener {

	final HomeFrame frame;
	
	public HomeScrollListener(HomeFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		
		/*
		 	新的状态,有三种:`RecyclerView.SCROLL_STATE_IDLE`,不滚动;`RecyclerView.SCROLL_STATE_DRAGGING`,正在被外部拖拽,一般为用户正在用手指滚动;
            `RecyclerView.SCROLL_STATE_SETTLING`,自动滚动.
		 */
		// 查看状态 等于 不滚动
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// 已加载到末尾且数据为整页时加载下一页
			// An empty list is no full page: a refresh on it must not skip to page 2.
			if(HomeFrame.getLoadedCount(frame) == HomeFrame.getPictureAdapter(frame).getItemCount() 
					&& frame.pictures.size() % 10 == 0 && !frame.pictures.isEmpty()){
				HomeFrame.nextPage(frame);
				frame.init();
			}
		}
	}

	/**
	 * onScrolled的参数:x方向滚动的距离.y方向滚动的距离.
	 * 更新已经加载的条目数
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Records how many items reach down to the last visible one, so the idle check sees when
		// the end of the list is on screen.
		int[] last = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
		HomeFrame.setLoadedCount(frame, Math.max(last[0], last[1]) + 1);
	}

}
