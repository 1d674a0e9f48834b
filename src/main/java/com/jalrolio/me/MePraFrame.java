/*
 * Fragment showing the pictures the user liked in a two-column staggered grid, requested ten per
 * page from the like-list endpoint. The page number, last scroll position and adapter are exposed
 * through static accessors to outside classes, such as the scroll listener and the list callback
 * that are handed this fragment. Tapping an image opens PictureInfo with the tapped position and
 * the whole loaded list.
 */
package com.jalrolio.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.vo.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.PraPictureListCallback;
import unnamed.PraPictureAdapter;
import unnamed.PraScrollListener;

public class MePraFrame extends Fragment {

	private RecyclerView likeRecycler;
	/**
	 * Starts at 0 and changes only through setLastPosition.
	 */
	private int lastPosition = 0;
	/**
	 * Starts at 1 and is what init sends as the page parameter.
	 */
	private int page = 1;
	private CommonAdapter<Picture> adapter;
	public ArrayList<Picture> pictures = new ArrayList<>();

	public static int getLastPosition(MePraFrame frame)
	{
		return frame.lastPosition;
	}
	/**
	 * Returns the value it stores, so a call can sit inside an expression.
	 */
	public static int setLastPosition(MePraFrame frame,int p)
	{
		frame.lastPosition = p;
		return p;
	}
	public static int setPage(MePraFrame frame,int p)
	{
		frame.page = p;
		return p;
	}
	public static CommonAdapter getAdapter(MePraFrame frame)
	{
		return frame.adapter;
	}
	// returns the current page, then advances it
	public static int nextPage(MePraFrame frame)
	{
		// Post-increment: with page at 1, this returns 1 and leaves page at 2.
		return frame.page++;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.me_zan_frame, null);

		likeRecycler = (RecyclerView) view.findViewById(R.id.rv_pic_zan);
		likeRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		likeRecycler.setItemAnimator(new DefaultItemAnimator());
		SpacesItem spacesItem = new SpacesItem(5);
		likeRecycler.addItemDecoration(spacesItem);

		// The adapter shares the public pictures list, so appended items show after the adapter is
		// notified.
		adapter = new PraPictureAdapter(this, getContext(), pictures, R.layout.home_item);
		likeRecycler.setAdapter(adapter);
		// setOnScrollListener replaces any scroll listener set earlier, unlike
		// addOnScrollListener.
		likeRecycler.setOnScrollListener(new PraScrollListener(MePraFrame.this));

		// When logged out, nothing is requested and the grid stays empty.
		if (MyApplication.LOGIN_STATE)
			init();

		return view;
	}

	public void init() {
		Map<String,String> params = new HashMap<>();
		// Sends the current page without advancing it; the page moves only through nextPage or
		// setPage.
		params.put("page",String.valueOf(page));
		params.put("pagesize","10");

		OkHttpClientManager.postAsyn(getContext(), NetConfig.RequestUrl.likeList(), new PraPictureListCallback(MePraFrame.this),params);
	}


	/**
	 * 图片点击事件
	 */
	public class LikePicClickListener implements View.OnClickListener{

		private int position;

		public LikePicClickListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// Only my_image_view reacts; taps on any other view using this listener do nothing.
			switch (v.getId()){
				case R.id.my_image_view:
					bundle.putInt("position",position);
					// The entire loaded list goes into the bundle, so the bundle grows with each
					// page loaded.
					bundle.putParcelableArrayList("pictures", pictures);
					openActivity(PictureInfo.class,bundle);
					break;
			}
		}
	}

	public void openActivity(Class<?> cls,Bundle bundle)
	{
		Intent intent = new Intent(getContext(),cls);
		// The bundle is nested under the single extra param, so the opened activity must read it
		// from there.
		intent.putExtra("param",bundle);
		startActivity(intent);
	}
}
