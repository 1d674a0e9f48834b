/*
 * Shows a compact window for adding one picture to a favorites album: a preview of the picture, a
 * list of albums, and buttons to close or to create a new album. onCreate sizes the window, starts
 * an entry animation, binds the list and loads the preview. Loading the preview also stores the
 * picture that addPictureToAlbum later sends. The album list is requested again on every onResume.
 * The album list and adapter are exposed through static accessors to code outside the class, such
 * as the listeners and callbacks constructed with this activity.
 */
package com.jalrolio.picture;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrolio.R;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.adapter.PictureStoreAdapter;
import com.jalrolio.untils.DispalyUtils;
import com.jalrolio.vo.PicAlbum;
import com.jalrolio.vo.Picture;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumCollectCallback;
import unnamed.StoreAlphaScaleAnimatorListener;
import unnamed.StoreAlbumListCallback;

/**
 * 图片收藏界面
 */
public class PictureStore extends Activity implements View.OnClickListener {

    private ImageView closeButton, addButton;  //取消按钮 //添加收藏夹 create
    private ListView listView; // 收藏夹
    private SimpleDraweeView previewImage;

    /**
     * This list is passed to the adapter at creation, and getAlbums returns the same object.
     */
    private List<PicAlbum> albums = new ArrayList<>();
    private PictureStoreAdapter adapter;

    private Picture picture;

    public View rootView;
    int width, height;

    public static List<PicAlbum> getAlbums(PictureStore act) {
        return act.albums;
    }

    public static PictureStoreAdapter getAdapter(PictureStore act) {
        return act.adapter;
    }

    public static void addPictureToAlbum(PictureStore act, PicAlbum album) {
        act.addPictureToAlbum(album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.picture_store, null);
        setContentView(rootView);

        // The window is 60% of the display height and the display width minus 30dp; for example, a
        // 1920px-tall display gives a height of 1152px. A dimAmount of 0 leaves the content behind
        // the window undimmed.
        Display win_d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = (int) (win_d.getHeight() *0.6);
        lp.width = win_d.getWidth() - DispalyUtils.dip2px(this, 30);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);

        initSizeAndAnimation();
        initViews();
        loadPreview();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        addButton = (ImageView) findViewById(R.id.iv_add);
        listView = (ListView) findViewById(R.id.list_view);
        previewImage = (SimpleDraweeView) findViewById(R.id.iv_);

        adapter = new PictureStoreAdapter(albums, this);
        listView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        listView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    /**
     * 点击将图片添加至收藏夹
     * @param album
     */
    private void addPictureToAlbum(PicAlbum album) {

        // Depends on picture, which loadPreview sets during onCreate. The album id and the picture
        // id are the only parameters sent.
        Map<String, String> params = new HashMap<>();
        params.put("favorites_id", album.favorites_id);
        params.put("pic_id", picture.pic_id);
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.favoritesAddPic(), new AlbumCollectCallback(this), params);
    }

    /**
     * 加载预览图
     */
    private void loadPreview() {
        // Expects a parcelable "picture" extra, as PictureInfo sends when collecting; the picture
        // is kept for later album additions.
        picture = (Picture) getIntent().getParcelableExtra("picture");
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(picture.pic_url)).build();
        // Auto-play lets animated images play in the preview.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();

        previewImage.setController(controller);
    }

    @Override
    /**
     * 按钮点击事件响应
     */
    public void onClick(View v) {
        // Close simply finishes. Add opens album creation without waiting for a result, and the
        // album list is reloaded by onResume on return.
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.iv_add:
                //创建收藏夹界面
                Intent intent = new Intent(PictureStore.this, PictureAlbumCreate.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 设置图片的大小，和动画
     */
    private void initSizeAndAnimation() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Display size minus 20dp in width and 60dp in height, stored in package-visible fields.
        width = wm.getDefaultDisplay().getWidth() - DispalyUtils.dip2px(this, 20);
        height = wm.getDefaultDisplay().getHeight() - DispalyUtils.dip2px(this, 60);
        //属性动画实现大图显示
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1, 1, 1.0f, 0.8f, 1);
        va.setDuration(1000);
        va.addUpdateListener(new StoreAlphaScaleAnimatorListener(this));
        va.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because the reload happens here, albums are fetched on first show and again after
        // returning from album creation.
        loadAlbums();
        MobclickAgent.onResume(this);
    }

    /**
     * 加载相册
     */
    private void loadAlbums() {
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.picAlbum(), new StoreAlbumListCallback(this));
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
