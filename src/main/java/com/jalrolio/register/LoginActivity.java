/*
 * Runs the login screen, with a phone field, a password field and links to registration and
 * password recovery. onCreate wires the title bar, the buttons and the input filters. onClick
 * sends the submit button to attemptLogin and sends each link to PhoneInfo, with its own title and
 * back icon packed into a Bundle. attemptLogin shows the loading dialog and posts the request
 * asynchronously, handing the response to LoginCallback. The static getLoadDialog accessor exposes
 * that dialog outside the class.
 */
package com.jalrolio.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.InputFilters;
import com.jalrolio.untils.MD5;
import com.jalrolio.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoginCallback;
import unnamed.LoginTitleBarListener;

/**
 * 功能：登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener
{
    private TitleBar      titleBar;
    private EditText      phoneEdit, pwdEdit;
    private LoadDialog loadDialog;
   
    /**
     * Static accessor for the private loadDialog; the caller must pass in the activity instance
     * whose dialog it wants.
     */
    public static LoadDialog getLoadDialog(LoginActivity loginActivity){
        return loginActivity.loadDialog;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackImg(R.mipmap.close);
        titleBar.setTitle("登录");
        titleBar.setOnclick(new LoginTitleBarListener(this));
        
        TextView register = (TextView) findViewById(R.id.tv_register);
        register.setOnClickListener(this);
        
        TextView retrieve = (TextView) findViewById(R.id.tv_retrieve);
        retrieve.setOnClickListener(this);
        
        Button submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);
        
        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        pwdEdit = (EditText) findViewById(R.id.ed_pwd);
        loadDialog = new LoadDialog(this);
        // setFilters replaces any existing filters. The password field therefore gets only the
        // emoji filter and no length cap, while the phone field is capped at 11 characters.
        pwdEdit.setFilters(new InputFilter[] { InputFilters.getEmojFilter() });
        phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        
        
        
    }
    
    @Override
    public void onClick(View view)
    {
        Bundle bundle;
        switch (view.getId())
        {
            case R.id.bt_submit:
                attemptLogin();
                break;
            case R.id.tv_register:
                // Both links open the same PhoneInfo screen and differ only in the title and back
                // icon in the bundle, which PhoneInfo reads back from the "param" extra.
                bundle = new Bundle();
                bundle.putString("title", "注册");
                bundle.putInt("icon", R.mipmap.close);
                openActivity(PhoneInfo.class,bundle);
                break;
            case R.id.tv_retrieve:
                bundle = new Bundle();
                bundle.putString("title", "找回密码");
                bundle.putInt("icon", R.mipmap.back);
                openActivity(PhoneInfo.class,bundle);
                break;
        }
    }
    
    private void attemptLogin()
    {   
        // The phone number is put into the map before the password check, but the map is only sent
        // when the check passes.
        Map params = new HashMap();
        params.put("phone", phoneEdit.getText().toString());
        // The length check uses the trimmed password, so " abc12 " trims to five characters and is
        // rejected, while a password that passes is sent below as the untrimmed text.
        if (pwdEdit.getText().toString().trim().length() < 6)
        {
            ToastUtils.showToast(this, "密码错误");
        }
        else
        {   
            // The loading dialog is shown before the asynchronous post and is not closed here, so
            // closing it is left to the response handling.
            loadDialog.show();
            // The password goes through MD5.md5s before it is added to the request; RegisterInfo
            // applies the same transform when registering.
            params.put("password", MD5.md5s(pwdEdit.getText().toString()));
            OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendLoginInfo(), new LoginCallback(this), params);
        }
    }
    
    public void openActivity(Class<?> pClass,Bundle bundle)
    {
        Intent intent = new Intent(this, pClass);
        // The whole bundle travels as one extra named "param", which the target unpacks with
        // getBundleExtra.
        intent.putExtra("param", bundle);
        startActivity(intent);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired with the lifecycle, so each analytics
        // session opens and closes with this screen.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
