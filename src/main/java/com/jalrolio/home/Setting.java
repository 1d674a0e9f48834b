/*
 * Settings screen with account, feedback and back controls, each handled by a separate listener
 * class built with this activity. It adds itself to MyApplication's list on creation and removes
 * itself on destruction, in the same way as HomeActivity.
 */
package com.jalrolio.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;

import unnamed.SettingAccountClickListener;
import unnamed.SettingCloseClickListener;
import unnamed.SettingFeedBackClickListener;

public class Setting extends Activity{
    private RelativeLayout accountLayout;
    private RelativeLayout feedLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        MyApplication.add(this);
        accountLayout = (RelativeLayout) findViewById(R.id.rl_account);
        feedLayout = (RelativeLayout) findViewById(R.id.rl_feed);

        accountLayout.setOnClickListener(new SettingAccountClickListener(this));
        feedLayout.setOnClickListener(new SettingFeedBackClickListener(this));
        // The back view is looked up inline because no field keeps it.
        findViewById(R.id.iv_back).setOnClickListener(new SettingCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.remove(this);
    }
}
