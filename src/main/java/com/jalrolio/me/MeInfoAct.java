/*
 * Profile screen that shows nickname, phone and avatar and lets the user replace the avatar.
 * Tapping the photo row opens a bottom dialog whose listener can open the camera or the gallery
 * through the static accessors. Either picture is written to a temporary PNG and passed to the
 * system crop activity. The square crop is saved as avatar.png and uploaded as a multipart file
 * part named img. submitAvatar posts a URL to the user-info endpoint with AvatarSaveCallback.
 */
package com.jalrolio.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.BottomInDialog;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.UserInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.AvatarOptionClickListener;
import unnamed.AvatarSaveCallback;
import unnamed.AvatarUploadCallback;

public class MeInfoAct extends Activity implements
		View.OnClickListener {

	private TextView nameView, phoneView;
	private LinearLayout nameRow, photoRow;
	private BottomInDialog bottomDialog;
	private UserInfo userInfo;
	private LoadDialog loadDialog;
	private SimpleDraweeView avatarView;
	
	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart;
	 * they only need to differ from one another.
	 */
	private static final int requestCamera = 1;
	private static final int requestPick = 2;
	private static final int requestCrop = 3;
	
	public static BottomInDialog getBottomDialog(MeInfoAct act)
	{
		return act.bottomDialog;
	}
	public static void submitAvatar(MeInfoAct act,String url)
	{
		act.updateAvatar(url);
	}
	public static void openGalleryFrom(MeInfoAct act)
	{
		act.openGallery();
	}
	public static void openCameraFrom(MeInfoAct act)
	{
		act.openCamera();
	}
	public static LoadDialog getLoadDialog(MeInfoAct act)
	{
		return act.loadDialog;
	}
	public static UserInfo getUserInfo(MeInfoAct act)
	{
		return act.userInfo;
	}
	public static SimpleDraweeView getAvatarView(MeInfoAct act)
	{
		return act.avatarView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_info);
		nameView = (TextView) findViewById(R.id.tv_name);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		avatarView = (SimpleDraweeView)findViewById(R.id.sd_pic);
		
		nameRow = (LinearLayout) findViewById(R.id.lin_name);
		photoRow = (LinearLayout) findViewById(R.id.lin_photo);
		nameRow.setOnClickListener(this);
		photoRow.setOnClickListener(this);

		findViewById(R.id.iv_back).setOnClickListener(this);
		// clickListener is a field initializer declared further down, but it is already set here
		// because field initializers run at construction.
		bottomDialog = new BottomInDialog(this, clickListener);
		// Labels the dialog's three buttons in order.
		bottomDialog.setBtnText("拍照", "从相册选取", "取消");
		loadDialog = new LoadDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        // Reread on every resume, so changes to the stored user info made while another screen was
        // on top appear when this one returns; with null info, the views keep their previous
        // content.
        userInfo = MyApplication.getUserInfo(this);
        
        if(userInfo!=null){
            nameView.setText(userInfo.nickname);
            phoneView.setText(userInfo.phone);

            // A new Fresco controller is built for the stored avatar string on each resume, which
            // reloads the picture.
            Uri uri = Uri.parse(userInfo.avatar);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .build();
            avatarView.setController(draweeController);
        }
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.lin_photo:
			getAvatar();
			break;
		case R.id.lin_name:
			Intent intent = new Intent(this, MeChangeName.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	View.OnClickListener clickListener = new AvatarOptionClickListener(MeInfoAct.this);

	public void getAvatar() {
		bottomDialog.show();
	}

	private void openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
		intent.setType("image/*");
		startActivityForResult(intent, requestPick);
	}
	
	private void openCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, requestCamera);
	}
	
	private void cropAvatar(Uri uri)
	{
		// System crop action with a 1:1 aspect and a 150 by 150 output; return-data true asks for
		// the cropped bitmap in the data extra, which the requestCrop branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		
		startActivityForResult(intent, requestCrop);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Each branch stops quietly when the intent or its extras are null, or on IOException
		// after printing the trace, so the chain of pick, crop, save and upload only continues
		// step by step.
		if(requestCode==requestCamera)
		{
			if(intent!=null)
			{
				Bundle extras = intent.getExtras();
				if(extras!=null)
				{
					// With no output file set, the camera returns a small bitmap in the data
					// extra; it is written to disk because the crop intent takes a URI.
					Bitmap bitmap = (Bitmap) extras.getParcelable("data");
					try {
						Uri uri = saveTempAvatar(bitmap);
						cropAvatar(uri);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else if(requestCode==requestPick)
		{
			if(intent!=null)
			{
				Uri uri = intent.getData();
				try {
					// Gallery images are re-encoded and possibly shrunk before cropping.
					Uri newUri = compressGalleryImage(uri);
					cropAvatar(newUri);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else if(requestCode==requestCrop)
		{
			if(intent!=null)
			{
				Bundle extras = intent.getExtras();
				if(extras!=null)
				{
					Bitmap bm = (Bitmap) extras.getParcelable("data");
					try {
						// avatar.png must be written before uploadAvatar runs, since that method
						// reads the same path.
						saveAvatar(bm);
						uploadAvatar();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private Uri compressGalleryImage(Uri uri) throws IOException
	{
		InputStream stream = getContentResolver().openInputStream(uri);
		Bitmap bm = BitmapFactory.decodeStream(stream);
		stream.close();
		
		// The size test measures a JPEG encoded in memory at quality 100, not the size of the
		// picked file.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] bytes = baos.toByteArray();
		
		// shrink images above roughly 200 KB
		int size = bytes.length/1024;
		// Integer division truncates, so 200.9 KB counts as 200 and is left alone; shrinking
		// starts at 201 KB.
		if(size>200)
		{
			// Each side is divided by the square root of the ratio, so the pixel count falls by
			// the ratio: 800 KB gives ratio 4 and divisor 2, turning 1000 by 800 into 500 by 400.
			double ratio = size/200.0;
			double e = Math.sqrt(ratio);
			float width = bm.getWidth();
			float height = bm.getHeight();
			double newWidth = width/e;
			double newHeight = height/e;
			bm = zoomImage(bm,newWidth,newHeight);
		}
		
		return saveTempAvatar(bm);
	}
	
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) 
	{  
        float width = bitmap.getWidth();  
        float height = bitmap.getHeight();  
        Matrix matrix = new Matrix();
        
        // Scale factors are new size over old; createBitmap with this matrix and filtering on
        // draws the whole source into a new bitmap of roughly the requested size.
        float scaleWidth = ((float)newWidth / width);  
        float scaleHeight = ((float)newHeight / height);  
        matrix.postScale(scaleWidth, scaleHeight); 
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true);
        
        return newBitmap;  
	}
	
	public static Bitmap getSmallBitmap(String filePath)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode fills only the bounds in options; the second decodes pixels with
		// inSampleSize 4, so 4000 by 3000 comes out near 1000 by 750.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		
		options.inSampleSize = 4;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight)
	{
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// Returns 1 when the image fits both limits; otherwise it returns the smaller rounded
		// ratio, e.g. 4000 high by 3000 wide against width 1000 and height 800 gives 5 and 3, so
		// 3.
		if(height>reqHeight || width>reqWidth)
		{
			int heightSampleSize = Math.round(height/(float)reqHeight);
			int widthSampleSize = Math.round(width/(float)reqWidth);
			
			inSampleSize = heightSampleSize<widthSampleSize ? heightSampleSize:widthSampleSize;
		}
		
		return inSampleSize;
	}
	
	private Uri saveTempAvatar(Bitmap bit) throws IOException
	{
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/eye_pic/Avatar/");
		// If the folder cannot be made, the FileOutputStream below throws IOException, which
		// onActivityResult catches.
		if (!file.exists()) 
		{
			file.mkdirs();
		}
		Log.e("exist",file.exists()+"");
		File fileImage = new File(file.getAbsolutePath() + "tempAvatar.png");
		FileOutputStream mFileOutputStream = new FileOutputStream(fileImage);
		// Android ignores the quality value for PNG, which is lossless, so 85 does not change the
		// output.
		bit.compress(Bitmap.CompressFormat.PNG, 85, mFileOutputStream);
		mFileOutputStream.flush();
		mFileOutputStream.close();
		
		// This file URI is what cropAvatar hands to the crop activity.
		return Uri.fromFile(fileImage);
	}

	private void saveAvatar(Bitmap bit) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/eye_pic/Avatar/");
		if (!file.exists()) 
		{
			file.mkdirs();
		}
		// Same folder as the temporary file but a fixed name that uploadAvatar reads; each save
		// overwrites the previous one.
		File fileImage = new File(file.getAbsolutePath() + "avatar.png");
		FileOutputStream mFileOutputStream = new FileOutputStream(fileImage);
		bit.compress(Bitmap.CompressFormat.PNG, 85, mFileOutputStream);
		mFileOutputStream.flush();
		mFileOutputStream.close();
	}

	private void uploadAvatar() {
		// Shown here and not hidden in this method; the upload callback is given the activity and
		// can reach the dialog through getLoadDialog.
		loadDialog.show();

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/eye_pic/Avatar/");
		File fileImage = new File(file.getAbsolutePath() + "avatar.png");

		try {
			// Sends the saved avatar file as a multipart part named img; an IOException while
			// building the request is only printed.
			OkHttpClientManager.postAsyn(MeInfoAct.this, NetConfig.RequestUrl.sendAvatar(),
					new AvatarUploadCallback(MeInfoAct.this), fileImage, "img");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void updateAvatar(String url)
	{
		Map<String, String> params = new HashMap<String, String>();
	    params.put("avatar", url);
	    
	    // The URL is passed to the callback as well as sent, so the reply side knows which avatar
	    // was saved.
	    OkHttpClientManager.postAsyn(MeInfoAct.this, NetConfig.RequestUrl.changeUserInfo(), new AvatarSaveCallback(MeInfoAct.this,url), params);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
