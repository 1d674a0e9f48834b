/*
 * Back button handler that closes the name-change screen without saving anything.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.MeChangeName;

public class NameBackClickListener implements View.OnClickListener {

	final MeChangeName activity;
	
	public NameBackClickListener(MeChangeName activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
