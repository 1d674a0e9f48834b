/*
 * Shows pictures in a two-column staggered grid and loads them from the server one page at a time.
 * init requests the page for the current picType, isforeign and page values and hands the reply to
 * PictureListCallback. refreshUI empties the list and starts again from page 1. The refresh
 * listener, the scroll listener and the callback are all built with this fragment. The static
 * accessors give code outside the class access to the page counter, the loaded count, the adapter
 * and the views.
 */
package com.jalrolio.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureInfo;
import com.jalrolio.vo.Picture;

import java.util.ArrayList;

import unnamed.HomeRefreshListener;
import unnamed.HomeScrollListener;
import unnamed.PictureAdapter;
import unnamed.PictureListCallback;

public class HomeFrame extends Fragment{
    private RecyclerView gridView;
    private CommonAdapter<Picture> pictureAdapter;
    /**
     * Shared with PictureAdapter and passed whole to PictureInfo on a tap, so a tapped position
     * indexes the same item the grid shows.
     */
    public ArrayList<Picture> pictures = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; refreshUI resets it to 1.
     */
    private int page =1;
    public int picType = 1;
    public int isforeign = 1;
    private int loadedCount = 0;

    public static int setPage(HomeFrame homeFrame, int i) {
        homeFrame.page = i;
        return i;
    }

    public static SwipeRefreshLayout getRefreshLayout(HomeFrame homeFrame) {
        return homeFrame.refreshLayout;
    }

    public static int setLoadedCount(HomeFrame homeFrame, int i) {
        homeFrame.loadedCount = i;
        return i;
    }

    public static CommonAdapter getPictureAdapter(HomeFrame homeFrame) {
        return homeFrame.pictureAdapter;
    }

    public static int getPage(HomeFrame homeFrame) {
        return homeFrame.page;
    }

    public static RecyclerView getGridView(HomeFrame homeFrame) {
        return homeFrame.gridView;
    }

    public static int getLoadedCount(HomeFrame homeFrame) {
        return homeFrame.loadedCount;
    }

    /**
     * Post-increment returns the page before advancing it: with page 3 the call returns 3 and
     * leaves page at 4.
     */
    public static int nextPage(HomeFrame homeFrame) {
        return homeFrame.page++;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_frame, null);
        // initViews runs first so the adapter and refresh layout exist before the request's
        // callback can arrive.
        initViews(view);
        init();
        return view;
    }

    //初始化数据
    public void init(){
        Log.e("picType", "" + picType);
        // Asynchronous: this returns at once, and the result reaches PictureListCallback.
        OkHttpClientManager.getAsyn(getContext(),NetConfig.RequestUrl.getShowList(picType, isforeign, page), new PictureListCallback(this));
    }

    //initViews
    private void initViews(View view){
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl_refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        gridView = (RecyclerView) view.findViewById(R.id.gv_content);
        // Two vertical columns whose items may differ in height.
        gridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gridView.setItemAnimator(new DefaultItemAnimator());
        SpacesItem itemDecoration = new SpacesItem(5);
        gridView.addItemDecoration(itemDecoration);
        pictureAdapter = new PictureAdapter(this,getContext(),pictures, R.layout.home_item);
        gridView.setAdapter(pictureAdapter);
        gridView.setOnScrollListener(new HomeScrollListener(this));
    }

    //open activity
    public void openActivity(Class<?> cla, Bundle param) {
        Intent intent = new Intent(getContext(), cla);
        intent.putExtra("param", param);
        startActivity(intent);
    }
    //刷新UI
    public void refreshUI(){
        refreshLayout.setRefreshing(true);
        // The list is cleared and the adapter notified before the new request, so old pictures
        // leave the grid while the spinner shows; then page 1 is fetched again.
        pictures.clear();
        pictureAdapter.notifyDataSetChanged();
        page = 1;
        init();
    }

    //点击事件
    public class PictureClickListener implements View.OnClickListener{

        /**
         * Index into pictures of the tapped item; the no-argument constructor leaves it at 0.
         */
        private int position;

        public PictureClickListener() {
        }

        public PictureClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()){
                case R.id.my_image_view:
                    bundle.putInt("position", position);
                    // The whole list goes as a parcelable array together with the position, so
                    // PictureInfo receives every picture and knows which one was tapped.
                    bundle.putParcelableArrayList("pictures", pictures);
                    openActivity(PictureInfo.class, bundle);
                    break;
            }
        }
    }
}
