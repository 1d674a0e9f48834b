/*
 * Click handler that sends the feedback text, or shows a prompt instead when the trimmed text is
 * empty.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.FeedBack;
import com.jalrolio.untils.ToastUtils;

public class FeedBackSubmitClickListener implements View.OnClickListener {

	final FeedBack activity;
	
	public FeedBackSubmitClickListener(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String contentValue = FeedBack.getContentEdit(activity).getText().toString().trim();
		// Whitespace-only input becomes empty after trim, so it is rejected too.
		if (null == contentValue || "".equals(contentValue)) {
			ToastUtils.showToast(activity, "请输入反馈内容");
		} else {
			FeedBack.sendFeedBack(activity, contentValue);
		}
	}

}
