/*
 * Nickname editing screen whose text box starts filled with the stored nickname. Save, back and
 * clear actions go to listener objects that are handed this activity and reach its private state
 * through the static accessors. A submission shows the load dialog and posts the new nickname to
 * the user-info endpoint. NicknameChangeCallback receives both the activity and the name that was
 * sent.
 */
package com.jalrolio.me;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.vo.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.NameBackClickListener;
import unnamed.NameCancelClickListener;
import unnamed.NameClearClickListener;
import unnamed.NameSaveClickListener;
import unnamed.NicknameChangeCallback;

public class MeChangeName extends Activity{

	private EditText nameEdit;
	private TextView saveView;
	private ImageView backView;
	private UserInfo userInfo;
	private LoadDialog loadDialog;
	
	public static EditText getNameEdit(MeChangeName act)
	{
		return act.nameEdit;
	}
	public static void changeNameTo(MeChangeName act,String name)
	{
		 act.submitNickname(name);
	}
	public static LoadDialog getLoadDialog(MeChangeName act)
	{
		return act.loadDialog;
	}
	public static UserInfo getUserInfo(MeChangeName act)
	{
		return act.userInfo;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_change_name);
		loadDialog = new LoadDialog(this);
		
		nameEdit = (EditText)findViewById(R.id.et_name);
		// Read before setText below; a null user info would throw at the next line, so this screen
		// expects stored user info to exist.
		userInfo = MyApplication.getUserInfo(this);
		nameEdit.setText(userInfo.nickname);
		
		saveView = (TextView)findViewById(R.id.tv_save);
		backView = (ImageView)findViewById(R.id.iv_back);
		backView.setOnClickListener(new NameCancelClickListener(MeChangeName.this));
		saveView.setOnClickListener(new NameSaveClickListener(MeChangeName.this));
		
		// A view holds one click listener, so this NameBackClickListener replaces the
		// NameCancelClickListener set on the same back view above.
		findViewById(R.id.iv_back).setOnClickListener(new NameBackClickListener(MeChangeName.this));
		findViewById(R.id.iv_close).setOnClickListener(new NameClearClickListener(MeChangeName.this));
	}
	

	private void submitNickname(String nickname)
	{
		// Shown before the request starts, and nothing in this class hides it; the reply handler
		// can reach it through getLoadDialog.
		loadDialog.show();
		Map<String, String> params = new HashMap<String, String>();
	    params.put("nickname", nickname);

	    // The nickname is passed to the callback as well, so the reply side has the exact value
	    // that was sent.
	    OkHttpClientManager.postAsyn(MeChangeName.this, NetConfig.RequestUrl.changeUserInfo(), new NicknameChangeCallback(MeChangeName.this,nickname), params);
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
