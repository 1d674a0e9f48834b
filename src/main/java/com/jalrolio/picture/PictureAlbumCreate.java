/*
 * Lets the user name a new picture album: tapping create sends the trimmed name as favorites_name
 * in an asynchronous POST, and tapping cancel closes the screen. The server's answer goes to a
 * callback built with this activity, and screen visits are reported to Umeng analytics from
 * onResume and onPause.
 */
package com.jalrolio.picture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.CreateAlbumCallback;

/**
 * 创建画册
 */
public class PictureAlbumCreate extends Activity implements View.OnClickListener {
	private TextView cancelView;
	private TextView createView;
	private EditText nameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_album_create);
		
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		createView = (TextView) findViewById(R.id.tv_create);
		nameInput = (EditText) findViewById(R.id.et_name);
		
		cancelView.setOnClickListener(this);
		createView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_create:
			createAlbum();
			break; 

		default:
			break;
		}
	}

	/**
	 * 创建我的画册
	 */
	private void createAlbum() {
		// Trimming turns a name of only spaces, such as "   ", into an empty string, so it takes
		// the toast branch and never reaches the server.
		String name = nameInput.getText().toString().trim();
		if(name != null && !name.equals("")) {
			Map<String, String> params = new HashMap<>();
			params.put("favorites_name", name);
			// The activity is not finished here; whatever happens after the server answers is left
			// to the callback.
			OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.createAlbum(), new CreateAlbumCallback(this), params);
		} else {
			ToastUtils.showToast(this, "请输入画册名");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
