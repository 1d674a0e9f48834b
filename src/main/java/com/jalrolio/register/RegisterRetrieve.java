/*
 * Password-reset screen for the phone passed in the "phone" extra, checked in two requests. On
 * submit, verifyInput checks the fields locally and posts phone and code to sendCheck with a
 * RegisterRetrieveCallback. retrieve(), which outside code reaches only through the static
 * runRetrieve bridge, then posts phone, code and the MD5 of the password to retrieve. A 60-second
 * countdown starts when the screen opens and again after each successful resend; onDestroy cancels
 * the latest one.
 */
package com.jalrolio.register;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.InputFilters;
import com.jalrolio.untils.MD5;
import com.jalrolio.untils.ToastUtils;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.RegisterRetrieveAnimatorListener;
import unnamed.RegisterRetrieveCallback;
import unnamed.RegisterRetrieveCountdownListener;
import unnamed.RegisterRetrieveResetCallback;
import unnamed.RegisterRetrieveTitleListener;

/**
 * 找回密码：验证码 + 新密码
 */
public class RegisterRetrieve extends Activity implements View.OnClickListener
{
    private Button   submitButton, againButton;
    private String   phone;
    private TitleBar titleBar;
    private EditText codeEdit, pwdEdit;
    private ValueAnimator countdown;
    
    /**
     * Static accessor for the private resend button, for code outside this class.
     */
    public static Button getAgainButton(RegisterRetrieve registerRetrieve)
    {
        return registerRetrieve.againButton;
    }
    
    public static void runRetrieve(RegisterRetrieve registerRetrieve)
    {
        registerRetrieve.retrieve();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_retrieve);
        // Used for the display, the check, the reset and the resend requests.
        phone = getIntent().getStringExtra("phone");
        
        initViews();
    }
    
    private void initViews()
    {
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPhone.setText(phone);
        
        againButton = (Button) findViewById(R.id.bt_again);
        againButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        
        codeEdit = (EditText) findViewById(R.id.ed_code);
        pwdEdit = (EditText) findViewById(R.id.ed_pwd);
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackImg(R.mipmap.back);
        titleBar.setTitle("找回密码");
        titleBar.setOnclick(new RegisterRetrieveTitleListener(this));
        
        // The countdown starts as soon as the views exist, before any resend is pressed.
        startCountdown();
        
        // Codes longer than four characters cannot be typed.
        codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        // The emoji filter runs first, then the 16-character limit.
        pwdEdit.setFilters(new InputFilter[] { InputFilters.getEmojFilter(), new InputFilter.LengthFilter(16) });
    }
    
    private void startCountdown()
    {
        // Counts from 60 to 0 over 60000 ms with a linear interpolator, so the value falls by
        // about one each second.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(60, 0);
        valueAnimator.setDuration(60000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new RegisterRetrieveCountdownListener(this));
        valueAnimator.addListener(new RegisterRetrieveAnimatorListener(this));
        valueAnimator.start();
        // Kept so that onDestroy can cancel the animator.
        countdown = valueAnimator;
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_submit:
                verifyInput();
                break;
            case R.id.bt_again:
                resendCode();
                break;
            default:
                break;
        }
    }
    
    private void verifyInput()
    {
        String pwd = pwdEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Checks run in order: code, then empty password, then length. Both are trimmed first, so
        // "  abc  " becomes "abc" (3 characters) and gets the minimum-length toast.
        if (code.equals(""))
        {
            ToastUtils.showToast(this, "请输入验证码");
        }
        else if (pwd.equals(""))
        {
            ToastUtils.showToast(this, "请输入密码");
        }
        else if (pwd.length() < 6)
        {
            ToastUtils.showToast(this, "密码最少六位");
        }
        else
        {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            // Only phone and code are sent here; the password is not sent until retrieve().
            OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendCheck(), new RegisterRetrieveCallback(this), params);
        }
    }
    
    /**
     * 验证码通过后重置密码
     */
    private void retrieve()
    {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", codeEdit.getText().toString().trim());
        params.put("password", MD5.md5s(pwdEdit.getText().toString()));
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.retrieve(), new RegisterRetrieveResetCallback(this), params);
    }
    
    private void resendCode()
    {
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("phone", phone);
        // Sent through the varargs Param overload, as a one-field form.
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendValidateCode(), new ResendCallback(), param);
    }
    
    /**
     * 验证码重新发出后再次倒计时
     */
    private class ResendCallback extends OkHttpClientManager.ResultCallback
    {
        @Override
        public void onResponse(Object response)
        {
            // Starts a new animator and replaces the countdown reference with it.
            startCountdown();
        }
        
        /**
         * Errors are ignored: no message is shown and no new countdown starts.
         */
        @Override
        public void onError(Request request, Exception e)
        {
        }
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
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the latest countdown so its listeners get no more updates after destroy.
        countdown.cancel();
    }
}
