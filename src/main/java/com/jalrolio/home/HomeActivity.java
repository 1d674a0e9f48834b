/*
 * Main screen that stacks a home feed fragment and a "me" fragment in one container and shows one
 * at a time. When logged in, the register and login buttons act as home and me tabs; otherwise
 * they open the registration and login screens. A side drawer, menuLayout with the condition list,
 * is usable only while the home page shows. The activity joins MyApplication's list and the
 * UserObserver in onCreate and leaves both in onDestroy. Static accessors that take the activity
 * as an argument give code outside the class access to private state such as the drawer, the
 * conditions and the home fragment.
 */
package com.jalrolio.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.home.adapter.MenuAdapter;
import com.jalrolio.me.UserObserver;
import com.jalrolio.register.LoginActivity;
import com.jalrolio.register.PhoneInfo;
import com.jalrolio.untils.CacheCleanManager;
import com.jalrolio.untils.Constant;
import com.jalrolio.vo.Condition;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.ConditionAdapter;
import unnamed.HomeMessageHandler;
import unnamed.HomeTitleBarListener;

public class HomeActivity extends FragmentActivity implements Observer{
    private DrawerLayout drawerLayout;
    private RecyclerView conditionList;
    private CommonAdapter<Condition> conditionAdapter;
    private LinearLayout menuLayout;
    private List<Condition> conditions = new ArrayList<Condition>();
    private TitleBar titleBar;
    private ImageView homeIcon;
    private ImageView meIcon;
    private Button registerButton;
    private Button loginButton;
    private FragmentManager fragmentManager; //fragment管理器;
    private HomeFrame homeFrame; //home
    private HomeFrameMe homeFrameMe; //我的
    /**
     * True while homeFrame is the shown fragment; each tab switch sets it, and isHomeVisible reads
     * it.
     */
    private boolean homeVisible = true; //主页面是否显示
    /**
     * Built with this activity and passed to MenuAdapter in initViews.
     */
    Handler handler = new HomeMessageHandler(this);

    /**
     * Static form so that code holding only a HomeActivity reference can read the private field;
     * the three getters below follow the same pattern.
     */
    public static boolean isHomeVisible(HomeActivity homeActivity) {
        return homeActivity.homeVisible;
    }

    public static DrawerLayout getDrawerLayout(HomeActivity homeActivity) {
        return homeActivity.drawerLayout;
    }

    public static List<Condition> getConditions(HomeActivity homeActivity) {
        return homeActivity.conditions;
    }

    public static HomeFrame getHomeFrame(HomeActivity homeActivity) {
        return homeActivity.homeFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
		// Paired with MyApplication.remove in onDestroy.
		MyApplication.add(this);
        // Paired with deleteObserver in onDestroy; update has an empty body, so notifications
        // change nothing in this activity.
        UserObserver.getinstance().addObserver(this);
        try {
            // Measures the app's cache folder on external storage only to log its size; any
            // exception is printed and startup continues.
            String size = CacheCleanManager.getCacheSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/com.jalrolio/cache"));
            Log.e("page", size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        // 获取fragment管理器
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager restores both fragments itself, and adding them again
        // would stack duplicates, so the fields are pointed at the restored ones by tag.
        if (savedInstanceState == null) {
            //创建Fragment对象
            homeFrame = new HomeFrame();
            homeFrameMe = new HomeFrameMe();
            if (!homeFrame.isAdded())
                transaction.add(R.id.rl_content, homeFrame, "home");
            if (!homeFrameMe.isAdded())
                transaction.add(R.id.rl_content, homeFrameMe, "me");

            // The "me" fragment starts hidden so the home page shows first, which matches
            // homeVisible starting as true.
            transaction.hide(homeFrameMe);
            // commit is asynchronous, so the fragments attach when the manager runs the
            // transaction rather than at this call.
            transaction.commit();
        } else {
            homeFrame = (HomeFrame) fragmentManager.findFragmentByTag("home");
            homeFrameMe = (HomeFrameMe) fragmentManager.findFragmentByTag("me");
        }
    }

    //初始化组件
    private void initViews(){
	// Both buttons share one listener class that branches on the clicked view's id.
	loginButton = (Button) findViewById(R.id.bt_login);
        loginButton.setOnClickListener(new NavClickListener());
        registerButton = (Button) findViewById(R.id.bt_register);
        registerButton.setOnClickListener(new NavClickListener());

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TextView title = (TextView) titleBar.findViewById(R.id.tv_title);
        title.setTextSize(18);
        titleBar.setTingImg(R.mipmap.nav);
        titleBar.setOnclick(new HomeTitleBarListener(this));
        titleBar.setTitle("我");
        titleBar.setIvheadVisiable();
        conditionList = (RecyclerView) findViewById(R.id.gv_condition);
        // The condition menu is a single vertical column with a one-unit SpacesItem gap between
        // rows.
        conditionList.setLayoutManager(new LinearLayoutManager(this));
        SpacesItem itemDecoration = new SpacesItem(1);
        conditionList.addItemDecoration(itemDecoration);
        homeIcon = (ImageView) findViewById(R.id.iv_home);
        meIcon = (ImageView) findViewById(R.id.iv_me);
        // Runs after homeIcon and meIcon are bound, because it changes their visibility.
        refreshLoginState();
        // The constants are added to this activity's own list, so the adapter works on that list
        // and not on Constant.CON_LIST itself.
        conditions.addAll(Constant.CON_LIST);
        conditionAdapter = new ConditionAdapter(this,this,conditions,R.layout.home_menu);
        // The RecyclerView shows a MenuAdapter over the same conditions list, and that adapter
        // also gets the handler.
        conditionList.setAdapter(new MenuAdapter(conditions,this,handler));
        menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
    }
    //刷新注册按钮
    @SuppressLint("NewApi")
	private void refreshLoginState(){
	// Acts only when logged in and reverts nothing when LOGIN_STATE is false. Once logged in, both
	// icons become visible, the register button's background becomes colorTranWhite, and both
	// button labels are cleared.
	if (MyApplication.LOGIN_STATE) {
            homeIcon.setVisibility(View.VISIBLE);
            meIcon.setVisibility(View.VISIBLE);
            registerButton.setBackground(getResources().getDrawable(R.color.colorTranWhite));
            registerButton.setText(null);
	    loginButton.setText(null);
        }

    }

    //open Activity
    public void openActivity(Class<?> pClass, Bundle param) {
        // The caller's bundle travels as the single "param" extra; a null bundle is passed through
        // as is.
        Intent intent = new Intent(HomeActivity.this,pClass);
        intent.putExtra("param",param);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
	// Rechecks the login state each time the activity returns to the front, for example after the
	// login or registration screen closes, so the tab icons appear without a restart.
	refreshLoginState();
    }

    /**
     * 切换主/我页面
     * @param from
     * @param to
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Both changes run in one fading transaction, so "to" appears and "from" disappears
        // together; commit schedules the transaction rather than running it at once.
        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in,
                R.anim.abc_fade_out);
        // 隐藏当前的Fragment，显示下一个
        transaction.show(to);
        transaction.hide(from);
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.remove(this);
        // Unregistering keeps the observer list from holding a destroyed activity.
        UserObserver.getinstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    class NavClickListener implements View.OnClickListener {
        private String label;

        public NavClickListener() {
        }

        public NavClickListener(String label) {
            this.label = label;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                // Register button: when logged in it is the home tab; otherwise it starts
                // PhoneInfo titled "注册" with a close icon.
                case R.id.bt_register:
		    if (MyApplication.LOGIN_STATE) {
			titleBar.setTingImg(R.mipmap.nav);
			// addView throws if the view already has a parent, so the menu is put back at index 1
			// only after an earlier removal.
			if (menuLayout.getParent() == null) {
			    drawerLayout.addView(menuLayout, 1);
			}
			titleBar.setIvheadVisiable();
			homeIcon.setImageResource(R.mipmap.home_color);
			meIcon.setImageResource(R.mipmap.wo_hui);
			homeVisible = true;
			// Drawer swipes are allowed again only on the home page.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			// Going from the me page to home hides homeFrameMe and shows the home fragment.
			switchFragment(homeFrameMe, getHomeFrame(HomeActivity.this));
		    } else {
			bundle.putString("title","注册");
                        bundle.putInt("icon",R.mipmap.close);
                        openActivity(PhoneInfo.class,bundle);
		    }
                    break;
		// Login button: when logged in it is the me tab; otherwise it opens LoginActivity with no
		// parameters.
		case R.id.bt_login:
				if (MyApplication.LOGIN_STATE) {
					titleBar.setTingImg(R.mipmap.set);
                    // Taking the menu view out of the drawer, together with the closed lock below,
                    // keeps the drawer unusable while the me page shows.
                    if (menuLayout.getParent() != null) {
                        drawerLayout.removeView(menuLayout);
                    }
                    titleBar.setIvheadInVisiable();
                    homeIcon.setImageResource(R.mipmap.home_hui);
                    meIcon.setImageResource(R.mipmap.wo_color);
                    homeVisible = false;
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    switchFragment(getHomeFrame(HomeActivity.this), homeFrameMe);
                    // Each switch to the me tab reloads the picture count and then the album list.
                    homeFrameMe.InitData();
					homeFrameMe.fleshChild();
				} else openActivity(LoginActivity.class,null);
                    break;
                default:
                    break;
            }
        }
    }
}
