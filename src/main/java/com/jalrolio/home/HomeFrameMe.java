/*
 * Shows the user's own page: the avatar and nickname from MyApplication.getUserInfo, a picture
 * count filled by an asynchronous request, and two tabs. The tabs switch between an album fragment
 * and a liked-pictures fragment in the ll_me_pic container. Those child fragments are added
 * through the activity's fragment manager, so their tags share a namespace with the activity's
 * "home" and "me". While its view exists, the fragment observes UserObserver and redraws the
 * avatar and nickname when notified with the Integer 0. HomeActivity calls InitData and fleshChild
 * each time the me tab opens.
 */
package com.jalrolio.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.me.MePicFrame;
import com.jalrolio.me.MePraFrame;
import com.jalrolio.me.UserObserver;
import com.jalrolio.vo.UserInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Observable;
import java.util.Observer;

import unnamed.MeInfoClickListener;
import unnamed.PicCountCallback;

/**
 * Home->我
 */
public class HomeFrameMe extends Fragment implements Observer{
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView picNumText;
    private TextView pictureTab;
    private TextView praiseTab;
    private FragmentManager fragmentManager; //fragment管理器;
    private MePicFrame picFrame;
    private MePraFrame praFrame;
    private RelativeLayout meLayout;

    /**
     * Static accessor so code outside the class can reach the count text view.
     */
    public static TextView getPicNumText(HomeFrameMe homeFrameMe) {
        return homeFrameMe.picNumText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_activity, null);
        // User info is read once here; later changes arrive only through update.
        UserInfo userInfo = MyApplication.getUserInfo(getContext());
        // Registered when the view is created and removed in onDestroyView, so notifications are
        // handled only while the view exists.
        UserObserver.getinstance().addObserver(this);
        Uri uri = Uri.parse(userInfo.avatar);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
        avatar = (SimpleDraweeView) view.findViewById(R.id.sd_pic);
        avatar.setController(controller);
        nameText = (TextView) view.findViewById(R.id.tv_names);
        nameText.setText(userInfo.nickname);
        picNumText = (TextView)view.findViewById(R.id.tv_pic_num);
        pictureTab = (TextView) view.findViewById(R.id.tv_hua_ce);
        pictureTab.setOnClickListener(new TabClickListener());
        praiseTab = (TextView) view.findViewById(R.id.tv_zan_guo);
        praiseTab.setOnClickListener(new TabClickListener());
        // The count is requested here only when logged in.
        if(MyApplication.LOGIN_STATE) InitData();
        //获取Activity的fragment管理器
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are created only on a fresh start. After recreation picFrame and praFrame are
        // the restored ones, found by tag.
        if(savedInstanceState == null){
            //创建Fragment对象
            picFrame = new MePicFrame();
            praFrame = new MePraFrame();

            if (!picFrame.isAdded())
                transaction.add(R.id.ll_me_pic, picFrame, "pic");

            if (!praFrame.isAdded())
                transaction.add(R.id.ll_me_pic, praFrame, "pra");

            // The liked list starts hidden, so the album tab shows first.
            transaction.hide(praFrame);
            transaction.commit();
        } else {
            picFrame = (MePicFrame) fragmentManager.findFragmentByTag("pic");
            praFrame = (MePraFrame) fragmentManager.findFragmentByTag("pra");
        }
        meLayout = (RelativeLayout) view.findViewById(R.id.rl_me);
        meLayout.setOnClickListener(new MeInfoClickListener(this));
        return view;
    }
    //初始化数据
    public void InitData(){
        // An asynchronous POST whose picture count is delivered to PicCountCallback, which is
        // built with this fragment.
        OkHttpClientManager.postAsyn(getContext(), NetConfig.RequestUrl.picNum(), new PicCountCallback(this));
    }

    public void fleshChild(){
        // Needs onCreateView to have run, since picFrame is set there.
        picFrame.Init();
    }

    /**
     * 切换图册和赞过的fragment
     * @param from
     * @param to
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Show and hide run in one fading transaction, which is committed asynchronously.
        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out);
        transaction.show(to);
        transaction.hide(from);
        transaction.commit();
    }



    //导航切换
    class TabClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_hua_ce:
                    // The selected tab's text turns colorBlack and the other tab's turns pic_zan.
                    pictureTab.setTextColor(getResources().getColor(R.color.colorBlack));
                    praiseTab.setTextColor(getResources().getColor(R.color.pic_zan));
                    switchFragment(praFrame, picFrame);
                    break;
                case R.id.tv_zan_guo:
                    pictureTab.setTextColor(getResources().getColor(R.color.pic_zan));
                    praiseTab.setTextColor(getResources().getColor(R.color.colorBlack));
                    switchFragment(picFrame, praFrame);
                    // The liked list reloads from page 1 on every switch to that tab.
                    praFrame.pictures.clear();
                    // Notifying after the clear empties the grid before page 1 is fetched, so old
                    // items do not linger.
                    MePraFrame.getAdapter(praFrame).notifyDataSetChanged();
                    MePraFrame.setPage(praFrame, 1);
                    praFrame.init();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView.
        UserObserver.getinstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only an Integer equal to 0 counts as a user-info change; null or any other value is
        // ignored.
        if (data != null && data instanceof Integer && ((Integer) data).intValue() == 0) {
            refreshUserInfo();
        }
    }

    /**
     * Re-reads the stored user and rebinds the avatar and nickname on the views built in
     * onCreateView.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = MyApplication.getUserInfo(getContext());
        Uri uri = Uri.parse(userInfo.avatar);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).build();
        avatar.setController(controller);
        nameText.setText(userInfo.nickname);
    }
}
