/*
 * Cancel button handler that leaves the name-change screen by finishing it, dropping the edited
 * text.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.MeChangeName;

public class NameCancelClickListener implements View.OnClickListener {
	final MeChangeName activity;
	
	public NameCancelClickListener(MeChangeName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
