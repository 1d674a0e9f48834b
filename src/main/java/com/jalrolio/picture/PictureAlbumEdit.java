/*
 * Shows the album picked on another screen, read from the static PictureMe.picAlbum, and lets the
 * user rename or delete it. Taps on the name row, the delete text and back go to separate listener
 * classes. The delete text leads to a bottom dialog whose buttons share one click listener.
 * deleteAlbum shows a loading dialog and sends an asynchronous DELETE. Static accessors hand the
 * private album, dialogs and delete call to code outside the class that holds the activity.
 */
package com.jalrolio.picture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.custom.BottomInDialog;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.PicAlbum;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.CloseClickListener;
import unnamed.DeleteAlbumCallback;
import unnamed.EditNameClickListener;
import unnamed.PickPhotoClickListener;
import unnamed.ShowDialogClickListener;

/**
 * 编辑画册
 */
public class PictureAlbumEdit extends Activity {
	private PicAlbum picAlbum;
	private LoadDialog loadDialog;
	private RelativeLayout nameLayout;
	private TextView nameView;
	private TextView deleteView;
	private BottomInDialog bottomDialog;// 添加从底部跳出的对话框
	/**
	 * Built during field initialization, before onCreate runs, so it exists when the bottom dialog
	 * is created with it as the button handler.
	 */
	View.OnClickListener dialogClickListener = new PickPhotoClickListener(this); 

	public static PicAlbum getPicAlbum(PictureAlbumEdit edit) {
		return edit.picAlbum;
	}

	public static BottomInDialog getBottomDialog(PictureAlbumEdit edit) {
		return edit.bottomDialog;
	}

	public static LoadDialog getLoadDialog(PictureAlbumEdit edit) {
		return edit.loadDialog;
	}

	public static void callDeleteAlbum(PictureAlbumEdit edit) {
		edit.deleteAlbum();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_edit);
		loadDialog = new LoadDialog(this);
		nameView = (TextView) findViewById(R.id.tv_name);
		deleteView = (TextView) findViewById(R.id.tv_dele);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
		// The album object is shared by reference rather than passed in the intent.
		// PictureMe.picAlbum must be set before this screen starts, or the next line throws a
		// NullPointerException.
		picAlbum = PictureMe.picAlbum;
		nameView.setText(picAlbum.favorites_name);
		nameLayout.setOnClickListener(new EditNameClickListener(PictureAlbumEdit.this));
		deleteView.setOnClickListener(new ShowDialogClickListener(PictureAlbumEdit.this));
		findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
		bottomDialog = new BottomInDialog(PictureAlbumEdit.this, dialogClickListener);
		bottomDialog.setBtnText("确定删除", "确定", "取消");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a name change made to the shared album while this screen was
		// hidden is shown.
		nameView.setText(picAlbum.favorites_name);
		MobclickAgent.onResume(this);
		
	}
	
	/**
	 * 删除画册
	 */
	private void deleteAlbum() {
		// The album id is sent both in the URL and as a parameter. This class never hides the
		// loading dialog.
		loadDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("favorites_id", picAlbum.favorites_id);
		OkHttpClientManager.deleteAsyn(this, NetConfig.RequestUrl.deleteAlbum(picAlbum.favorites_id), new DeleteAlbumCallback(this), params);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
