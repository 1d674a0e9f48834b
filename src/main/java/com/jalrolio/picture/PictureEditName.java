/*
 * Edits the name of the album held in the static PictureMe.picAlbum, filling the input with the
 * current name. The save text goes to a listener class, which can reach the input and
 * updateAlbumName through the static accessors. updateAlbumName posts the album id and new name
 * asynchronously, and the new name is also given to the callback. The close icon has its own
 * listener. Umeng analytics is told of each resume and pause.
 */
package com.jalrolio.picture;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.PicAlbum;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClearTextOnClickListener;
import unnamed.FavoritesNameCallback;
import unnamed.FinishOnClickListener;
import unnamed.NameEditCancelListener;
import unnamed.AlbumNameSaveClickListener;

/**
 * 画册编辑画册名
 */
public class PictureEditName extends Activity {
	private EditText nameInput;
	private TextView saveView;
	private ImageView backView;
	private PicAlbum picAlbum;

	public static EditText getNameInput(PictureEditName name) {
		return name.nameInput;
	}

	public static void callUpdateName(PictureEditName name, String newName) {
		name.updateAlbumName(newName);
	}

	public static PicAlbum getPicAlbum(PictureEditName name) {
		return name.picAlbum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_edit_name);

		nameInput = (EditText) findViewById(R.id.et_name);
		saveView = (TextView) findViewById(R.id.tv_save);
		backView = (ImageView) findViewById(R.id.iv_back);
		// A view keeps one click listener, so the call two lines below replaces this one, and back
		// taps go to FinishOnClickListener.
		backView.setOnClickListener(new NameEditCancelListener(PictureEditName.this));
		saveView.setOnClickListener(new AlbumNameSaveClickListener(PictureEditName.this));
		findViewById(R.id.iv_back).setOnClickListener(new FinishOnClickListener(this));
		// PictureMe.picAlbum must already be set, or the next line throws a NullPointerException.
		picAlbum = PictureMe.picAlbum;
		nameInput.setText(picAlbum.favorites_name);
		findViewById(R.id.iv_close).setOnClickListener(new ClearTextOnClickListener(this));
	}
	
	/**
	 * 更新画册名
	 * @param newName 新的画册名
	 */
	private void updateAlbumName(String newName) {
		// Any check of newName, such as for an empty name, is not done in this method.
		Map<String, String> params = new HashMap<>();
		params.put("favorites_id", picAlbum.favorites_id);
		params.put("favorites_name", newName);
		OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.editAlbum(), new FavoritesNameCallback(this, newName), params);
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
