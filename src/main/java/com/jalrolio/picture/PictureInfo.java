/*
 * Shows a swipeable set of pictures, one WebView page per picture, with like, comment, collect and
 * share actions for whichever page is current. The picture list and start position arrive in the
 * launching intent's "param" bundle. initPageViews builds one page view per picture, initViews
 * wires the pager and the bottom bar, and loadPicture requests a picture's details when its page
 * is shown. Each page view's tag holds that picture's PicInfo, and stays null until one is stored.
 * Click handling and result handling read and update that tag, so it serves as the per-page cache
 * of like, comment and collection state.
 */
package com.jalrolio.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.customView.PicDialogCollect;
import com.jalrolio.customView.PicDialogInfo;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.adapter.PicAdapter;
import com.jalrolio.picture.dialog.ShareDialog;
import com.jalrolio.register.LoginActivity;
import com.jalrolio.untils.ToastUtils;
import com.jalrolio.vo.PicInfo;
import com.jalrolio.vo.Picture;
import com.jalrolio.vo.UserInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PictureDetailCallback;
import unnamed.CancelCollectCallback;
import unnamed.LikeCallback;
import unnamed.UnlikeCallback;
import unnamed.WechatShareThread;
import unnamed.PageWebViewClient;
import unnamed.PageChromeClient;
import unnamed.PictureInfoPageListener;

/**
 * 图片详情管理界面
 */
public class PictureInfo extends Activity implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for the
     * comment screen, 2 for the album picker.
     */
    public static final int request_comment = 1;
    public static final int request_store = 2;

    private static final int pageSize = 90;

    private ImageView backButton;  //返回按钮
    private ImageView settingButton;  ///收藏夹按钮
    private ViewPager viewPager;

    /**
     * Index within pictures of the page to open first, read from the intent.
     */
    private int currentPosition;
    private List<Picture> pictures;  //当前的图片列表
    public ShareDialog shareDialog;  //分享弹出框

    private PicDialogInfo infoDialog;
    private PicDialogCollect collectDialog;
    private LoadDialog loadDialog;  //加载dialog

    private RelativeLayout shareLayout;  //分享
    private RelativeLayout likeLayout;  //喜欢
    private RelativeLayout commentLayout;  //评论
    private ImageView likeIcon; //点赞按钮
    private TextView likeText;  //点赞数量
    private TextView commentText;  //评论数目

    /**
     * Holds one inflated page per picture, in the same order as pictures, so one index selects
     * both.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();  //ViewPager view list

    int screenWidth;
    int screenHeight;
    private UserInfo userInfo;

    private IWXAPI wxApi;

    /**
     * These static accessors take the activity as an argument, so code outside this class, such as
     * the callbacks and listeners constructed with this activity, can reach its private views and
     * lists and call its private loadPicture, updateButtons and appendTimestamp.
     */
    public static LoadDialog getLoadDialog(PictureInfo act) {
        return act.loadDialog;
    }

    public static List<View> getPageViews(PictureInfo act) {
        return act.pageViews;
    }

    public static List<Picture> getPictures(PictureInfo act) {
        return act.pictures;
    }

    public static ImageView getSettingButton(PictureInfo act) {
        return act.settingButton;
    }

    public static ImageView getLikeIcon(PictureInfo act) {
        return act.likeIcon;
    }

    public static IWXAPI getWxApi(PictureInfo act) {
        return act.wxApi;
    }

    public static void loadPicture(PictureInfo act, int position, boolean isSynData, boolean isResetCollect) {
        act.loadPicture(position, isSynData, isResetCollect);
    }

    public static void updateButtons(PictureInfo act, PicInfo picInfo) {
        act.updateButtons(picInfo);
    }

    public static String appendTimestamp(PictureInfo act, String url) {
        return act.appendTimestamp(url);
    }

    /**
     * Pages are built before the pager is looked up and wired, because initViews hands pageViews
     * and pictures to the adapter and loads the current picture straight away. The WeChat API
     * handle is created here and is then available through getWxApi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity);
        wxApi = WXAPIFactory.createWXAPI(PictureInfo.this,"YOUR_WECHAT_APP_ID",false);

        initPageViews();

        viewPager = (ViewPager)findViewById(R.id.view_pager);
        initViews();

        userInfo = MyApplication.getUserInfo(this);

        loadDialog = new LoadDialog(PictureInfo.this);
        shareDialog = new ShareDialog(this, new ShareClickListener());

        // Screen size in pixels, read once at creation and kept in package-visible fields; nothing
        // here reads it again later.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 初始化页面数据
     */
    private void initPageViews() {
        // Requires a "param" bundle with an int "position" and a parcelable "pictures" list, as
        // PictureMe.ImageClickListener supplies; with no bundle the first getInt throws. The list
        // must also be non-empty, because later code takes indexes modulo its size.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("param");
        currentPosition = bundle.getInt("position");
        pictures = bundle.getParcelableArrayList("pictures");

        AbsListView.LayoutParams mParam = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        mParam.width = 50;
        mParam.height = 50;

        int count = pictures.size()==2?pictures.size()*2:pictures.size();
        Log.e("count","count "+count);

        // Each page gets its own WebView setup, so every page has separate client objects bound to
        // that page view.
        for (int i = 0; i < pictures.size(); i++) {
            View pageView = View.inflate(this, R.layout.pager_item, null);
            pageView.setLayoutParams(mParam);
            setupWebView(pageView);
            pageViews.add(pageView);
        }

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        likeText = (TextView) findViewById(R.id.tv_praise);
        commentText = (TextView) findViewById(R.id.tv_comment);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        settingButton = (ImageView) findViewById(R.id.iv_setting);
        settingButton.setOnClickListener(this);
        likeLayout = (RelativeLayout) findViewById(R.id.rl_zan);
        likeLayout.setOnClickListener(this);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_pinglun);
        commentLayout.setOnClickListener(this);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_fenxiang);
        shareLayout.setOnClickListener(this);
        likeIcon = (ImageView) findViewById(R.id.iv_zan);


        viewPager.setAdapter(new PicAdapter(pageViews, pictures));
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOffscreenPageLimit(0);

        // The first picture's details are requested here directly: the page-change listener is
        // attached only afterwards, so the setCurrentItem call above reports nothing to it.
        loadPicture(currentPosition, true, true);
        viewPager.setOnPageChangeListener(new PictureInfoPageListener(this));
    }

    /**
     * 点击viewpager切换页面更新页面的数据
     *
     * @param position
     */
    private void loadPicture(int position, boolean isSynData, boolean isResetCollect) {
        // Maps the pager item to a list index; for example, item 7 with 3 pictures gives index 1.
        // The like icon is always reset to unliked, and the collect icon is reset too when
        // isResetCollect is true. This keeps the previous page's state from lingering while
        // details load, and updateButtons relies on it, since it only ever sets the liked image.
        int index = position % pictures.size();

        if (isResetCollect) {
            settingButton.setImageResource(R.mipmap.shoucang_t);
        }
        likeIcon.setImageResource(R.mipmap.zan_lin);

        Map<String, String> params = new HashMap<>();
        String picid = pictures.get(index).pic_id;
        params.put("pic_id", picid);

        // Counts are made visible only when logged in; nothing in this method hides them for a
        // logged-out user.
        if (MyApplication.LOGIN_STATE) {
            likeText.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
        }
        View pageView = pageViews.get(index);
        // A network request is made when isSynData is true or the page has no cached PicInfo;
        // otherwise the cached tag updates the bar at once. PictureDetailCallback receives the
        // list index, not the raw pager item.
        if (isSynData || pageView.getTag() == null) {
            OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.picDetail(), new PictureDetailCallback(this, index), params);
        } else {
            PicInfo picInfo = (PicInfo) pageView.getTag();
            updateButtons(picInfo);
        }
    }

    /**
     * Writes the counts as text; for example, like_num 12 shows as "12赞". The collect icon is set
     * for both states, but the like icon changes only when is_like is 1, so callers must reset it
     * first, as loadPicture does.
     */
    private void updateButtons(PicInfo picInfo) {
            likeText.setText(picInfo.like_num + "赞");
            commentText.setText(picInfo.comment_num + "评论");

            if (picInfo.is_collection == 1) {
                settingButton.setImageResource(R.mipmap.shoucang_f);
            } else {
                settingButton.setImageResource(R.mipmap.shoucang_t);
            }

            if (picInfo.is_like == 1) {
                likeIcon.setImageResource(R.mipmap.zan);
            }
    }

    /**
     * 按钮点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Reads the current page's cached PicInfo before branching; it is null if no details have
        // been stored for that page. Every action except back requires LOGIN_STATE, and otherwise
        // opens LoginActivity instead.
        int position = (viewPager.getCurrentItem() % pictures.size());
        View pagerView = pageViews.get(position);
        PicInfo picInfo = (PicInfo) pagerView.getTag();
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_setting:
                if (!MyApplication.LOGIN_STATE) {
                    openActivity(LoginActivity.class);
                    return;
                }
                if (picInfo == null) {
                    ToastUtils.showToast(this, "状态获取失败");
                    return;
                }

                // is_collection 0 opens PictureStore to choose an album, and the outcome comes
                // back under request_store. Any other value removes the picture from favorites at
                // once.
                if (picInfo.is_collection == 0) {
                    Intent intent = new Intent(PictureInfo.this, PictureStore.class);
                    intent.putExtra("picture", pictures.get(viewPager.getCurrentItem() % pictures.size()));
                    startActivityForResult(intent, request_store);
                } else {
                    deleteFavorite(pictures.get(position).pic_id,position);
                }
                break;
            case R.id.rl_zan:
                if (!MyApplication.LOGIN_STATE) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // With no cached PicInfo the tap does nothing. is_like 0 sends a like, and any
                // other value sends an unlike.
                if (picInfo != null) {
                    if(picInfo.is_like==0){
                        likePicture((viewPager.getCurrentItem() % pictures.size()));
                    }else{
                        unlikePicture((viewPager.getCurrentItem() % pictures.size()));
                    }

                }
                break;
            case R.id.rl_pinglun:
                if (!MyApplication.LOGIN_STATE) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // The comment screen receives the list index, the picture and the cached PicInfo,
                // which may be null. onActivityResult later reads the index from "position" and
                // the new count from "comments_num".
                Intent intent = new Intent(this, PictureComment.class);
                intent.putExtra("position",viewPager.getCurrentItem() % pictures.size());
                intent.putExtra("picture", pictures.get(viewPager.getCurrentItem() % pictures.size()));
                intent.putExtra("picInfo", (PicInfo) pageViews.get(viewPager.getCurrentItem() % pictures.size()).getTag());
                startActivityForResult(intent, request_comment);
                break;
            case R.id.rl_fenxiang:
                if (!MyApplication.LOGIN_STATE) {
                    openActivity(LoginActivity.class);
                    return;
                }
                shareDialog.show();
                break;
        }
    }

    /**
     * 删除收藏的图片
     * @param pic_id
     */
    private void deleteFavorite(String pic_id,int position) {
        // The load dialog is shown before the request starts. CancelCollectCallback receives the
        // activity and the page index.
        loadDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("pic_id",pic_id);
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.delFavorites(),new CancelCollectCallback(this,position), params);
    }

    /**
     * 喜欢一张图片
     * @param position
     */
    private void likePicture(int position) {
        // Only pic_id is sent, and the callback receives the list index of the page concerned;
        // unlikePicture below follows the same pattern.
        Map<String,String> params = new HashMap<>();
        params.put("pic_id", pictures.get(position).pic_id);
        OkHttpClientManager.postAsyn(PictureInfo.this,NetConfig.RequestUrl.goLike(),new LikeCallback(this,position),params);
    }


    /**
     * 去掉喜欢，点赞
     * @param position
     */
    private void unlikePicture(int position) {
        Map<String,String> params = new HashMap<>();
        params.put("pic_id",pictures.get(position).pic_id);
        OkHttpClientManager.postAsyn(PictureInfo.this, NetConfig.RequestUrl.unLike(),new UnlikeCallback(this,position),params);
    }

    /**
     * 打开页面
     * @param cls
     */
    public void openActivity(Class<?> cls) {
        // Starts cls with no extras; in this class it sends logged-out users to the login screen.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Only RESULT_OK is handled. For comments, the returned index selects the page, and a count of
     * 0 is treated as no change: the tag and the text update only for a non-zero count on a page
     * whose PicInfo is cached. For the album picker, isDo 1 marks the current page as collected in
     * both the icon and its cached PicInfo.
     */
    @Override
    /**
     * 处理评论页返回的数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case request_comment:
                    int position = data.getIntExtra("position",-1);
                    int num = data.getIntExtra("comments_num", 0);
                    View pagerView =  pageViews.get(position);
                    PicInfo newInfo = (PicInfo) pagerView.getTag();
                    if (newInfo != null && num != 0) {
                        newInfo.comment_num = num;
                        pagerView.setTag(newInfo);
                        commentText.setText(num + "评论");
                    }
                    break;
                //收藏图片回调
                case request_store:
                    int isDo = data.getIntExtra("isDo", 0);
                    View pager = pageViews.get(viewPager.getCurrentItem() % pictures.size());
                    PicInfo picInfo = (PicInfo) pager.getTag();
                    if (picInfo != null && isDo == 1) {
                        settingButton.setImageResource(R.mipmap.shoucang_f);
                        picInfo.is_collection = 1;
                        pager.setTag(picInfo);
                    }
                    break;
            }
        }
    }

    /**
     * 分享
     */
    class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Closes the dialog first, then shares the current picture with location 1 for the
            // moments button, 0 for the chat button and 2 for the favorites button.
            shareDialog.dismiss();
            switch (v.getId()) {
                case R.id.lin_moment:
                    shareToPlatform(pictures.get(viewPager.getCurrentItem() % pictures.size()),1);
                    break;
                case R.id.lin_wechat:
                    shareToPlatform(pictures.get(viewPager.getCurrentItem()%pictures.size()),0);
                    break;
                case R.id.lin_store:
                    shareToPlatform(pictures.get(viewPager.getCurrentItem()%pictures.size()),2);
                    break;
            }
        }

    }

    /**
     * 向平台分享
     * @param picture
     * @param share_loction 0 微信会话，1 发送到朋友圈，2 微信收藏，微信专用
     */
    private void shareToPlatform(Picture picture, int share_loction) {
        // Starts a new thread on each tap, giving it the activity, the picture and the location
        // code.
        new WechatShareThread(PictureInfo.this, picture, share_loction).start();
    }

    /**
     * 追加时间戳
     * @param url
     * @return
     */
    private String appendTimestamp(String url) {
        // Appends the current time in milliseconds as decimal digits, with no separator; a null
        // url yields the digits alone. Two calls within the same millisecond return the same
        // string.
        if (url == null) {
            String str = String.valueOf(System.currentTimeMillis());
            return str;
        } else {
            String str = url + System.currentTimeMillis();
            return str;
        }
    }

    /**
     * 设置webView
     * @param view
     */
    private void setupWebView(View view) {

        // Both clients are constructed with this page view, so their callbacks have the page they
        // belong to.
        WebView webView = (WebView) view.findViewById(R.id.my_image_view);
        webView.setWebViewClient(new PageWebViewClient(this, view));
        webView.setWebChromeClient(new PageChromeClient(this, view));

        WebSettings webSetting = webView.getSettings();

        // 支持缩放
        webSetting.setBuiltInZoomControls(true);
        // Built-in pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);
        // 适合屏幕大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The wide viewport together with overview mode makes content load zoomed out to fit the
        // screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);

        // 设置可以运行JS脚本
        webSetting.setJavaScriptEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking: each onResume call here is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
