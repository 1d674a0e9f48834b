/*
 * Runs as a 260dp-high, full-width window with no dimming and shows a paged list of comments on
 * one picture. It also lets the user post a new comment of up to 16 characters with emoji filtered
 * out. onCreate sizes the window, starts an entry animation, reads picture, position and picInfo
 * from the intent, wires views and listeners, and requests the first page. Comment data arrives
 * through separate callback and listener classes. The static accessors give them the private page
 * counter, comment list, adapter and views. The finish button returns the list position and the
 * stored comment count to the caller.
 */
package com.jalrolio.picture;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.customView.LoadDialog;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.untils.DispalyUtils;
import com.jalrolio.untils.InputFilters;
import com.jalrolio.untils.ToastUtils;
import com.jalrolio.vo.Comment;
import com.jalrolio.vo.PicInfo;
import com.jalrolio.vo.Picture;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlphaScaleAnimatorListener;
import unnamed.CommentAdapter;
import unnamed.CommentRefreshListener;
import unnamed.CommentScrollListener;
import unnamed.CommentSubmitCallback;
import unnamed.CommentTextWatcher;
import unnamed.CommentsCallback;

/**
 * 发表评论
 */
public class PictureComment extends Activity implements View.OnClickListener {
	private View rootView;
	private Picture picture;
	private TextView finishButton;
	private TextView submitButton;
	private EditText commentInput;
	
	private TextView likeView;
	private TextView commentView;

	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	private CommonAdapter<Comment> adapter;
	
	private LoadDialog loadDialog;
	
	/**
	 * Paging state. page starts at 1 and is the value sent by requestComments, so it must be
	 * updated before a reload or a load of the next page is triggered.
	 */
	private int pageOffset = 0;
	private int position;
	private int page = 1;
	/**
	 * Set only through setCommentCount, and returned to the caller as comments_num when the finish
	 * button is tapped.
	 */
	private int commentCount;

	private List<Comment> comments = new ArrayList<>();
	/**
	 * Public and not written anywhere in this class.
	 */
	public int lastVisibleItem = 0;
	private int screenWidth;
	private int screenHeight;

	public static int setPage(PictureComment comment, int page) {
		comment.page = page;
		return page;
	}

	public static View getRootView(PictureComment comment) {
		return comment.rootView;
	}

	public static String getFormattedTime(PictureComment comment, Long timestamp) {
		return comment.formatTime(timestamp);
	}

	public static int setCommentCount(PictureComment comment, int commentCount) {
		comment.commentCount = commentCount;
		return commentCount;
	}

	public static List<Comment> getComments(PictureComment comment) {
		return comment.comments;
	}

	public static CommonAdapter getAdapter(PictureComment comment) {
		return comment.adapter;
	}

	/**
	 * Post-increment: the page in use is returned, then advanced, so with page 1 this returns 1
	 * and leaves 2.
	 */
	public static int nextPage(PictureComment comment) {
		return comment.page++;
	}

	public static void triggerRequest(PictureComment comment) {
		comment.requestComments();
	}

	public static SwipeRefreshLayout getRefreshLayout(PictureComment comment) {
		return comment.refreshLayout;
	}

	public static EditText getCommentInput(PictureComment comment) {
		return comment.commentInput;
	}

	public static TextView getSubmitButton(PictureComment comment) {
		return comment.submitButton;
	}

	public static int getPage(PictureComment comment) {
		return comment.page;
	}

	public static TextView getCommentView(PictureComment comment) {
		return comment.commentView;
	}

	public static LoadDialog getLoadDialog(PictureComment comment) {
		return comment.loadDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.view_comm, null);
		setContentView(rootView);

		// 获取屏幕的高度和宽度
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		// 获取对话框当前的参数值
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// A fixed height in dp makes the activity a partial-height panel, while a dimAmount of
		// zero leaves the screen behind it undimmed.
		p.height = DispalyUtils.dip2px(this, 260);// 设置对话框的高度
		p.width = d.getWidth(); // 宽度设置为屏幕
		p.alpha = 1.0f; // 设置本身透明度
		p.dimAmount = 0.0f; // 设置黑暗度
		getWindow().setAttributes(p); // 设置生效

		initWindow();
		initViews();
		bindListeners();
		loadComments();
	}

	private void initWindow() {
		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// These are the screen size less 20dp and 60dp of margin.
		screenWidth = manager.getDefaultDisplay().getWidth() - DispalyUtils.dip2px(this, 20);
		screenHeight = manager.getDefaultDisplay().getHeight() - DispalyUtils.dip2px(this, 60);

		// Six evenly spaced keyframes over 1000ms: the value rises 0 to 1 by 200ms, holds until
		// 600ms, dips to 0.8 at 800ms and returns to 1 at 1000ms. Each step is passed to the
		// listener.
		ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 1.0f, 0.8f, 1.0f);
		animator.setDuration(1000);
		animator.addUpdateListener(new AlphaScaleAnimatorListener(PictureComment.this));
		animator.start();
	}

	private void initViews() {
		// picture and picInfo must be in the intent: picInfo is read a few lines below and
		// picture.pic_id by every request, so a missing extra throws. A missing position is
		// returned as -1.
		picture = (Picture) getIntent().getParcelableExtra("picture");
		position = getIntent().getIntExtra("position", -1);
		PicInfo picInfo = (PicInfo) getIntent().getParcelableExtra("picInfo");
		finishButton = (TextView) findViewById(R.id.btn_finish);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		commentInput = (EditText) findViewById(R.id.et_comment);
		recyclerView = (RecyclerView) findViewById(R.id.list_view);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		
		likeView = (TextView) findViewById(R.id.tv_zan);
		commentView = (TextView) findViewById(R.id.tv_comment);
		loadDialog = new LoadDialog(this);
		
		adapter = new CommentAdapter(this, PictureComment.this, comments, R.layout.comment_item);
		recyclerView.setLayoutManager(new LinearLayoutManager(PictureComment.this));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		SpacesItem spaceItem = new SpacesItem(2);
		recyclerView.addItemDecoration(spaceItem);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(new CommentScrollListener(this));
		
		likeView.setText(picInfo.like_num+"");
		commentView.setText(picInfo.comment_num+"");
		// Two filters apply in order: emoji are stripped first, then the text is capped at 16
		// characters.
		InputFilter[] filters = {InputFilters.getEmojFilter(), new InputFilter.LengthFilter(16)};
		commentInput.setFilters(filters);
	}

	private void bindListeners() {
		finishButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
	}
	
	/**
	 * 请求评论列表
	 */
	private void requestComments() {
		Map<String, String> params = new HashMap<>();
		params.put("pic_id", picture.pic_id);
		params.put("page", page+"");
		OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.commentList(), new CommentsCallback(this), params);
	}

	private void loadComments() {
		requestComments();
	}
	
	/**
	 * 添加评论
	 */
	private void submitComment() {
		// The text is already trimmed here, so a blank comment such as "  " is refused with a
		// toast.
		String content = commentInput.getText().toString().trim();
		if(content != null && !content.trim().equals("")) {
			loadDialog.show();
			Map<String, String> params = new HashMap<>();
			params.put("content", content);
			params.put("pic_id", picture.pic_id);
			OkHttpClientManager.postAsyn(this, NetConfig.RequestUrl.addComment(), new CommentSubmitCallback(this), params);
		} else {
			ToastUtils.showToast(this, "输入内容不能为空");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("comments_num", commentCount);
			// The caller receives the list position and the count, which stays 0 unless
			// setCommentCount ran.
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_submit:
			submitComment();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the finish button is the only way out, and the
		// result is always set. Other keys return false without calling super, which skips the
		// Activity's default key handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	private String formatTime(Long timestamp) {
		// The timestamp is in seconds. A null value throws when unboxed. A timestamp in the future
		// gives a negative difference and falls into the first branch.
		long timeDiff = System.currentTimeMillis() / 1000 - timestamp;
		if(timeDiff <= 60) {
			return "刚刚";
		} else if(timeDiff > 60 && timeDiff < 60*60) {
			// Integer division truncates: 150 seconds gives "2分钟前", and 3599 gives "59分钟前".
			return timeDiff / 60 + "分钟前";
		} else if(timeDiff >= 60*60 && timeDiff < 24*60*60) {
			return timeDiff / (60*60) + "小时前";
		} else if(timeDiff >= 24*60*60 && timeDiff <= 48*60*60) {
			// Covers 86400 through 172800 seconds inclusive. 7200 seconds would have given "2小时前"
			// in the branch above.
			return "一天前";
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Anything older than two days is shown as a date, converted back to milliseconds and
			// formatted in the device's default time zone.
			return format.format(new Date(timestamp*1000));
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
