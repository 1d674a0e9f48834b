/*
 * Click handler that closes the feedback screen by finishing the FeedBack activity it holds.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.FeedBack;

public class FeedBackCloseClickListener implements View.OnClickListener {

	final FeedBack activity;
	
	public FeedBackCloseClickListener(FeedBack activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
