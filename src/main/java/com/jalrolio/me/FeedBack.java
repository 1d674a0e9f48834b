/*
 * Feedback form screen. The static accessors expose the private text box and submission to
 * listener classes that are handed this activity. A submission posts the text under the key
 * content to the feedback endpoint, and FeedBackResultCallback receives the reply.
 */
package com.jalrolio.me;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolio.R;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeedBackCloseClickListener;
import unnamed.FeedBackResultCallback;
import unnamed.FeedBackSubmitClickListener;

public class FeedBack extends Activity{

	private EditText contentEdit;
	private Button submitButton;
	
	public static EditText getContentEdit(FeedBack feed)
	{
		return feed.contentEdit;
	}
	public static void sendFeedBack(FeedBack feed,String content)
	{
		feed.submitFeedBack(content);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		
		findViewById(R.id.iv_back).setOnClickListener(new FeedBackCloseClickListener(FeedBack.this));
		contentEdit = (EditText)findViewById(R.id.et_content);
		
		submitButton = (Button)findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(FeedBack.this));
	}

	/**
	 * No check happens here, so an empty string is posted as is and only the caller can block it.
	 */
	private void submitFeedBack(String reason)
	{
		Map<String, String> params = new HashMap<String, String>();
	    params.put("content", reason);

	    OkHttpClientManager.postAsyn(FeedBack.this, NetConfig.RequestUrl.feedBack(), new FeedBackResultCallback(FeedBack.this), params);

	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with onPause so the analytics library records when this screen is visible.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
