/*
 * Click handler on the profile fragment that starts MeInfoAct; the intent uses the fragment's host
 * activity, so the fragment must be attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.home.HomeFrameMe;
import com.jalrolio.me.MeInfoAct;

public class MeInfoClickListener implements View.OnClickListener {

	final HomeFrameMe me;
	
	public MeInfoClickListener(HomeFrameMe me) {
		this.me = me;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(me.getActivity(), MeInfoAct.class);
		me.startActivity(intent);
	}
}
