/*
 * Shows a 300 × 400 dp "collect to" dialog with a preview of the picture at BigUri, a close button
 * and a list of albums. Each show first posts an album request through PicAlbumCallback, which
 * receives this instance, and then displays the dialog. The album list and its adapter exist from
 * the constructor on, before any request is made. addToFavorites is the static entry point that
 * posts an album id together with this picture's id. Other classes reach the private dialog, root
 * view, list, adapter and handler only through the static getters.
 */
package com.jalrolio.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.PicAlbum;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FavoritesAddCallback;
import unnamed.PicAlbumAdapter;
import unnamed.PicAlbumCallback;
import unnamed.PicDialogCollectTouchListener;

/**
 * 收藏到
 */
public class PicDialogCollect implements View.OnClickListener {

    private Dialog dialog;
    private int screenWidth;
    private int screenHeight;
    private Activity activity;
    private View rootView;
    private SimpleDraweeView picView;
    private ImageView closeButton;
    private ImageView addButton;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter built in the constructor; getAlbums hands out this same
     * list.
     */
    private List<PicAlbum> albums =new ArrayList<PicAlbum>();
    private CommonAdapter<PicAlbum> albumAdapter;
    /**
     * Supplied by the caller and only stored here; getHandler exposes it.
     */
    private Handler handler;
    /**
     * Sent as pic_id with each favourite request.
     */
    private String picId;

    public static View getRootView(PicDialogCollect collect) {
        return collect.rootView;
    }

    /**
     * Static entry point that lets other classes run the private postFavoriteAdd on a given
     * dialog.
     */
    public static void addToFavorites(PicDialogCollect collect, String albumId) {
        collect.postFavoriteAdd(albumId);
    }

    public static Dialog getDialog(PicDialogCollect collect) {
        return collect.dialog;
    }

    public static List getAlbums(PicDialogCollect collect) {
        return collect.albums;
    }

    public static CommonAdapter getAlbumAdapter(PicDialogCollect collect) {
        return collect.albumAdapter;
    }

    public static Handler getHandler(PicDialogCollect collect) {
        return collect.handler;
    }

    public PicDialogCollect(Activity activity, Uri BigUri, String picId, Handler handler) {
        this.handler = handler;
        this.activity = activity;
        this.picId = picId;

        screenWidth = MyApplication.screenWidth;
        screenHeight =MyApplication.screenHeight;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(activity, R.style.Theme_UMDialog);

        rootView = inflater.inflate(R.layout.picture_dialog_collect, null);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(BigUri)
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        picView = (SimpleDraweeView) rootView.findViewById(R.id.sd_pic);
        picView.setController(controller);

        closeButton = (ImageView) rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        addButton = (ImageView) rootView.findViewById(R.id.iv_add);
        addButton.setOnClickListener(this);

        // The content is 300 × 400 dp converted with dip2px, for example 600 × 800 px at density
        // 2.0.
        dialog.setContentView(rootView, new LinearLayout.LayoutParams(dip2px(activity, 300), dip2px(activity, 400)));
        rootView.setOnTouchListener(new PicDialogCollectTouchListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.gv_condition);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        int colorZan = activity.getResources().getColor(R.color.pic_zan);
        int colorCom = activity.getResources().getColor(R.color.colorSys);
        // The adapter receives this instance along with the list.
        albumAdapter = new PicAlbumAdapter(this, activity, albums, R.layout.picinfo_pic_item);
        recyclerView.setAdapter(albumAdapter);
    }

    /**
     * Albums are requested again on every show, before the dialog is displayed.
     */
    public void show() {
        if(dialog != null) {
            loadAlbums();
            dialog.show();
        }
    }

    /**
     * 获取我的相册
     */
    private void loadAlbums(){
        OkHttpClientManager.postAsyn(activity, NetConfig.RequestUrl.picAlbum(),
                new PicAlbumCallback(this));
    }

    public void dismiss() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Only iv_close has an action here; every other id, add included, falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 添加至收藏
     *
     * @param albumId 相册id
     */
    private void postFavoriteAdd(String albumId){
        // Sends favorites_id and pic_id as the request parameters to favoritesAddPic;
        // FavoritesAddCallback, given this instance, handles the result.
        Map<String, String> params = new HashMap<>();
        params.put("favorites_id", albumId);
        params.put("pic_id", picId);
        OkHttpClientManager.postAsyn(activity, NetConfig.RequestUrl.favoritesAddPic(),
                new FavoritesAddCallback(this), params);
    }
}
