/*
 * Collects a phone number for either registration or password recovery, set up by the title and
 * icon that the launching screen packs into the "param" bundle. The submit button is handed to
 * PhoneVisibilityClickListener and the title bar to PhoneTitleBarListener. Code outside the class
 * reaches the two private request methods only through the static runCheckRegister and runSendCode
 * wrappers, and reads the fields through static getters.
 */
package com.jalrolio.register;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.umeng.analytics.MobclickAgent;

import unnamed.CheckRegisterCallback;
import unnamed.PhoneInfoCallback;
import unnamed.PhoneInfoHandler;
import unnamed.PhoneTitleBarListener;
import unnamed.PhoneVisibilityClickListener;

public class PhoneInfo extends Activity
{
    private EditText phoneEdit;
    private int icon;
    private LoadDialog loadDialog;
    
    
    public static LoadDialog getLoadDialog(PhoneInfo phoneInfo){
        return phoneInfo.loadDialog;
    }
    
    public static int getIcon(PhoneInfo phoneInfo){
        return phoneInfo.icon;
    }
    public static void runCheckRegister(PhoneInfo phoneInfo){
        phoneInfo.checkRegister();
    }
    
    public static void runSendCode(PhoneInfo phoneInfo){
        phoneInfo.sendValidateCode();
    }
    public static EditText getPhoneEdit(PhoneInfo phoneInfo)
    {
        return phoneInfo.phoneEdit;
    }
    
    /**
     * Created during field initialization, before onCreate runs, with this activity passed to
     * PhoneInfoHandler.
     */
    private Handler handler = new PhoneInfoHandler(this);

    
    public static Handler getHandler(PhoneInfo phoneInfo)
    {
        return phoneInfo.handler;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_phone);
        // The launching Intent must carry the "param" bundle, as LoginActivity.openActivity does,
        // because the icon and title below are read from it without a check.
        Bundle bundle = getIntent().getBundleExtra("param");
        
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The icon is kept in a field, readable through getIcon, so the chosen mode stays
        // available after onCreate.
        icon = bundle.getInt("icon");
        titleBar.setTitle(bundle.getString("title"));
        titleBar.setBackImg(icon);
        titleBar.setOnclick(new PhoneTitleBarListener(this));
        
        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        
        Button submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(new PhoneVisibilityClickListener(this));
        
        loadDialog = new LoadDialog(this);
        
        phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11)});
    }
    
    /**
     *验证该手机号是否已经注册
     */
    private void checkRegister()
    {
        // Sends the raw field text as the single "phone" parameter; the only limit on it is the
        // 11-character input filter.
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("phone", phoneEdit.getText().toString());
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.checkRegister(), new CheckRegisterCallback(this), param);
    }
    
    /**
     * 发送验证码
     */
    private void sendValidateCode()
    {
        // Uses the same sendValidateCode endpoint that RegisterInfo.resendCode calls, with the
        // same single parameter.
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("phone", phoneEdit.getText().toString());
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendValidateCode(), new PhoneInfoCallback(this), param);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        
    }
    
    
}
