/*
 * Completes registration for the phone number passed in the "phone" extra, where the user enters
 * the SMS code, a nickname and a password, and may set an avatar. A 60-second countdown starts
 * when the screen opens and again through runCountdown. Submitting first posts the phone and code
 * to sendCheck, and the full registration in register is a separate step exposed through
 * runRegister. The avatar flow uses three request codes: a gallery pick (1) or a camera capture
 * (2) feeds the system crop (3), whose bitmap is saved to a file and uploaded.
 */
package com.jalrolio.register;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.customView.PicDialog;
import com.jalrolio.customView.TitleBar;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.InputFilters;
import com.jalrolio.untils.MD5;
import com.jalrolio.untils.ToastUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import unnamed.RegisterInfoAnimatorListener;
import unnamed.RegisterInfoCountdownListener;
import unnamed.RegisterInfoFinishCallback;
import unnamed.RegisterInfoLoginCallback;
import unnamed.RegisterInfoSubmitCallback;
import unnamed.RegisterInfoTitleListener;
import unnamed.RegisterInfoUploadCallback;

public class RegisterInfo extends Activity implements View.OnClickListener
{
    private Button       submitButton, againButton;
    private String       phone, photoPath;
    private TitleBar     titleBar;
    private EditText     codeEdit, pwdEdit, nameEdit;
    private PicDialog    picDialog;
    private SimpleDraweeView avatarView;
    private String avatarPath;
    /**
     * Request map that register fills; getParams exposes it outside the class. Hashtable rejects
     * null values, so put throws if phone or any other value is null.
     */
    private Map         params = new Hashtable();
    private LoadDialog loadDialog;
    /**
     * Holds the most recent countdown animator so that onDestroy can cancel it; startCountdown
     * overwrites it each time it runs.
     */
    private ValueAnimator countdown;
    
    public static Button getAgainButton(RegisterInfo registerInfo)
    {
        return registerInfo.againButton;
    }
    
    public static Map getParams(RegisterInfo registerInfo)
    {
        return registerInfo.params;
    }
    
    public static LoadDialog getLoadDialog(RegisterInfo registerInfo)
    {
        return registerInfo.loadDialog;
    }
    
    public static void runRegister(RegisterInfo registerInfo)
    {
        registerInfo.register();
    }
    public static void runCountdown(RegisterInfo registerInfo){
        registerInfo.startCountdown();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        phone = getIntent().getStringExtra("phone");
        // Restores the camera output path after the activity is recreated, because the request-2
        // result needs it to find the photo.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath");

        initViews();
        // PicDialog gets this activity as its click listener, which is how tv_photo and tv_album
        // clicks reach onClick.
        picDialog = new PicDialog(this, this);
        loadDialog = new LoadDialog(this);
        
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
        nameEdit = (EditText) findViewById(R.id.ed_name);
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackImg(R.mipmap.back);
        titleBar.setTitle("填写资料");
        titleBar.setOnclick(new RegisterInfoTitleListener(this));
        
        avatarView = (SimpleDraweeView) findViewById(R.id.sd_pic);
        // The existing rounding params are changed and set back, so the avatar is drawn as a
        // circle with a black border of width 1.
        RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(getResources().getColor(R.color.colorBlack), 1.0f);
        avatarView.getHierarchy().setRoundingParams(roundingParams);
        avatarView.setOnClickListener(this);
        
        startCountdown();
        
        codeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        // One filter array serves both fields, removing emoji and allowing at most 16 characters,
        // while the code field is capped at 4 characters.
        InputFilter[] filters = { InputFilters.getEmojFilter(),new InputFilter.LengthFilter(16) };
        nameEdit.setFilters(filters);
        pwdEdit.setFilters(filters);
        
    }
    
    private void startCountdown()
    {
        // Counts from 60 down to 0 over 60000 ms with linear timing, so the value drops by one
        // each second; at 15000 ms it reads 45.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(60, 0);
        valueAnimator.setDuration(60000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new RegisterInfoCountdownListener(this));
        valueAnimator.addListener(new RegisterInfoAnimatorListener(this));
        valueAnimator.start();
        countdown = valueAnimator;
    }
    
    private void uploadAvatar() throws IOException
    {
        // Posts the saved crop file under the name "img_url1"; avatarPath must already have been
        // set by saveCroppedAvatar.
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendAvatar(), new RegisterInfoUploadCallback(this), new File(avatarPath), "img_url1");
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            case R.id.tv_photo:
                // Capture needs mounted external storage because the camera writes straight to a
                // file under IMAGE_FILE_PATH.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                { // 判断内存卡
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(MyApplication.IMAGE_FILE_PATH);
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }
                    // The timestamp keeps each capture name distinct. The path is stored so the
                    // request-2 result can find the file, and onSaveInstanceState keeps it across
                    // recreation.
                    photoPath = MyApplication.IMAGE_FILE_PATH + "/IMG" + System.currentTimeMillis() + ".jpg";
                    file = new File(photoPath);
                    // With EXTRA_OUTPUT the camera writes to that file, so the result Intent may
                    // carry no image and case 2 rebuilds the Uri from photoPath.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    if (picDialog != null)
                        picDialog.dismiss();
                    
                    startActivityForResult(intent, 2);
                }
                else
                {
                    picDialog.dismiss();
                    Toast toast = Toast.makeText(this, "未检测到内存卡", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_album:
                File file = new File(MyApplication.IMAGE_FILE_PATH);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery result comes back as a content Uri under request 1, so photoPath is
                // not read on that path.
                photoPath = getIntent().getStringExtra("data");
                startActivityForResult(intent, 1);
                if (picDialog != null)
                    picDialog.dismiss();
                break;
            case R.id.bt_submit:
                verifyInput();
                break;
            case R.id.sd_pic:
                picDialog.show();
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
        String name = nameEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // The checks stop at the first failure, in this order: code, nickname present and at least
        // 2 characters, then password present and at least 6. The values are trimmed first, so a
        // nickname of "  a " counts as one character.
        if (code == null || code.equals(""))
        {
            ToastUtils.showToast(this, "请输入验证码");
        }
        else if (name == null || name.equals(""))
        {
            ToastUtils.showToast(this, "请输入昵称");
        }
        else if (name.length() < 2)
        {
            ToastUtils.showToast(this, "昵称最少两位");
        }
        else if (pwd == null || pwd.equals(""))
        {
            ToastUtils.showToast(this, "请输入密码");
        }
        else if (pwd.length() < 6)
        {
            ToastUtils.showToast(this, "密码最少六位");
        }
        else
        {
            // A fresh local map holds only phone and code for the verification call; the full
            // registration fields go into the field map, and only in register.
            Map params = new Hashtable();
            params.put("phone", phone);
            params.put("code", codeEdit.getText().toString());
            // The loading dialog stays up during the verification request, and register closes it
            // before posting the final request.
            loadDialog.show();
            OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendCheck(), new RegisterInfoSubmitCallback(this), params);
        }
    }
    
    private void register()
    {
        loadDialog.dismiss();
        params.put("code", codeEdit.getText().toString());
        params.put("phone", phone);
        // Uses the same MD5.md5s transform on the untrimmed password as LoginActivity, so the two
        // screens must keep matching.
        params.put("password", MD5.md5s(pwdEdit.getText().toString()));
        params.put("nickname", nameEdit.getText().toString());
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendRegister(), new RegisterInfoLoginCallback(this), params);
    }
    
    private void resendCode()
    {
        // Resends a code to the same sendValidateCode endpoint that PhoneInfo uses, with only the
        // phone number.
        OkHttpClientManager.Param param = new OkHttpClientManager.Param("phone", phone);
        OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.sendValidateCode(), new RegisterInfoFinishCallback(this), param);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the avatar stays as it was.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                    // Request 1 is the gallery pick, and its returned Uri goes straight to the
                    // cropper.
                    startPhotoZoom(data.getData());
                    break;
                case 2:
                    // Request 2 is the camera capture, whose image is read back from the file
                    // named by photoPath.
                    File file = new File(photoPath);
                    startPhotoZoom(Uri.fromFile(file));
                    break;
                case 3:
                    // Request 3 is the crop result, whose bitmap arrives inline in the extras.
                    if (data != null)
                    {
                        saveCroppedAvatar(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    // 裁剪头像
    public void startPhotoZoom(Uri uri)
    {
        // Uses the CROP action with a 1:1 aspect ratio and a 500 by 500 output. "return-data" asks
        // for the bitmap in the result extras, where saveCroppedAvatar reads it under "data".
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }
    
    private void saveCroppedAvatar(Intent intent)
    {
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            Bitmap photo = (Bitmap) extras.getParcelable("data");
            // Each save gets a fresh timestamped name, and avatarPath is set here before
            // uploadAvatar reads it.
            avatarPath = MyApplication.IMAGE_FILE_PATH + "/" + System.currentTimeMillis() + ".jpg";
            FileOutputStream out = null;
            try
            {
                out = new FileOutputStream(avatarPath);
                // The bitmap is written as JPEG at quality 100, then shown as the placeholder, so
                // the crop is visible before any upload response arrives.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                BitmapDrawable bd = new BitmapDrawable(photo);
                GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
                hierarchy.setPlaceholderImage(bd);
                avatarView.setHierarchy(hierarchy);
                uploadAvatar();
            }
            catch (Exception e)
            {
                // Any exception from saving, displaying or starting the upload ends up here and
                // shows the failure toast.
                e.printStackTrace();
                ToastUtils.showToast(this, "头像上传失败");
            }
            finally
            {
                try
                {
                    // The stream is flushed and closed whether or not the save succeeded, and
                    // errors here are only logged.
                    out.flush();
                    out.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops further countdown updates once the activity is destroyed; attached
        // AnimatorListeners still receive the cancel and end events from this call.
        countdown.cancel();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path so that a capture result arriving after recreation can
        // still be resolved.
        outState.putString("photoPath", photoPath);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // MobclickAgent calls are paired with onResume and onPause, matching the other screens.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
