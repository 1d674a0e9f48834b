/*
 * Lists the pictures of one favorites album in a two-column staggered grid, with pull-to-refresh
 * and paging. The album comes from the intent's "picAlbum" extra and is kept in a static field,
 * and init requests page pageNo of it. Static accessors expose pageNo, totalCount, the adapter and
 * the views to code outside the class, such as the helpers constructed with this activity. Tapping
 * a picture opens PictureInfo with the whole list and the tapped index.
 */
package com.jalrolio.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.UserObserver;
import com.jalrolio.vo.PicAlbum;
import com.jalrolio.vo.Picture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.PictureMeListCallback;
import unnamed.PictureMeBackListener;
import unnamed.PictureMeRefreshListener;
import unnamed.PictureMeAdapter;
import unnamed.PictureMeScrollListener;
import unnamed.OpenAlbumEditListener;

/**
 * 图片收藏夹
 */
public class PictureMe extends Activity {

    private TextView editButton;
    private TextView nameText;
    private RecyclerView recyclerView;
    private CommonAdapter<Picture> adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;

    /**
     * This public list is given to the adapter and, on a tap, to PictureInfo; refreshUI clears it
     * in place rather than replacing it.
     */
    public ArrayList<Picture> pictures = new ArrayList<>();
    /**
     * Starts at 1 and is reset to 1 on refresh.
     */
    private int pageNo = 1;
    private int totalCount = 0;

    public int picType = 1;
    public int isforeign = 1;
    /**
     * Static, so it is shared by every instance and outlives this activity; each onCreate
     * overwrites it from the intent.
     */
    public static PicAlbum picAlbum;

    public static SwipeRefreshLayout getRefreshLayout(PictureMe act) {
        return act.refreshLayout;
    }

    public static CommonAdapter<Picture> getAdapter(PictureMe act) {
        return act.adapter;
    }

    public static RecyclerView getRecyclerView(PictureMe act) {
        return act.recyclerView;
    }

    public static LinearLayout getEmptyView(PictureMe act) {
        return act.emptyView;
    }

    public static int getPageNo(PictureMe act) {
        return act.pageNo;
    }

    /**
     * Like setTotalCount, this returns the value it stored.
     */
    public static int setPageNo(PictureMe act, int pageNo) {
        act.pageNo = pageNo;
        return pageNo;
    }

    /**
     * Post-increment returns the page number before advancing; for example, with pageNo 2 it
     * returns 2 and leaves pageNo at 3.
     */
    public static int nextPageNo(PictureMe act) {
        return act.pageNo++;
    }

    public static int getTotalCount(PictureMe act) {
        return act.totalCount;
    }

    public static int setTotalCount(PictureMe act, int totalCount) {
        act.totalCount = totalCount;
        return totalCount;
    }

    /**
     * initViews must run before init, because init reads picAlbum, which initViews loads from the
     * intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_me);

        initViews();
        init();
    }

    public void init() {
        // Requests page pageNo of this album. PictureMeListCallback handles the response.
        OkHttpClientManager.getAsyn(PictureMe.this, NetConfig.RequestUrl.getALbumPicLIst(picAlbum.favorites_id, pageNo), new PictureMeListCallback(PictureMe.this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        editButton = (TextView) findViewById(R.id.tv_edit);
        nameText = (TextView) findViewById(R.id.tv_name);
        //设置相册名称
        picAlbum = getIntent().getParcelableExtra("picAlbum");
        nameText.setText(picAlbum.favorites_name);

        findViewById(R.id.iv_back).setOnClickListener(new PictureMeBackListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sl_refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        refreshLayout.setOnRefreshListener(new PictureMeRefreshListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.gv_content);
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SpacesItem spacesItem = new SpacesItem(5);
        recyclerView.addItemDecoration(spacesItem);
        adapter = new PictureMeAdapter(PictureMe.this, PictureMe.this,pictures, R.layout.home_item);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new PictureMeScrollListener(this));
        editButton.setOnClickListener(new OpenAlbumEditListener(this));
        emptyView =(LinearLayout) findViewById(R.id.lin_none);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0 with RESULT_OK. When the "dele" flag is true, observers are
        // told which album changed and this screen closes.
        if (resultCode == RESULT_OK && requestCode == 0) {
            boolean isChange = data.getBooleanExtra("dele", false);
            if (isChange) {
                UserObserver.getinstance().notifyAbumChange(picAlbum.favorites_id);
                this.finish();
            }
        }
    }

    /**
     * Resets the title from the static picAlbum on every resume, so it shows that object's current
     * name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置相册名称
        nameText.setText(picAlbum.favorites_name);
        MobclickAgent.onResume(this);
    }

    /**
     * 打开界面
     * @param cls
     * @param bundle
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        // Extras are wrapped in a "param" bundle, which PictureInfo reads with getBundleExtra.
        Intent intent = new Intent(this, cls);
        intent.putExtra("param", bundle);
        startActivity(intent);
    }


    /**
     * 图片点击监听器
     */
    public class ImageClickListener implements View.OnClickListener {

        /**
         * Grid position of the tapped picture; the no-argument constructor leaves it at 0.
         */
        private int position;

        public ImageClickListener() {
        }

        public ImageClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                // Only taps on the image view open the detail screen; other view ids do nothing.
                case R.id.my_image_view:
                    bundle.putInt("position", position);
                    bundle.putParcelableArrayList("pictures", pictures);
                    openActivity(PictureInfo.class, bundle);
                    break;
            }
        }
    }

    /**
     * 下拉刷新的内容
     */
    public void refreshUI() {
        // Shows the spinner, empties the list in place and notifies the adapter so the grid clears
        // at once, then restarts paging from page 1.
        refreshLayout.setRefreshing(true);
        pictures.clear();
        adapter.notifyDataSetChanged();
        pageNo=1;
        init();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
