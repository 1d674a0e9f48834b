/*
 * Title bar actions for the main screen: the back action does nothing, and the settings action
 * opens the right-side drawer while the home view is visible, otherwise starts the Setting screen.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.jalrolio.customView.TitleBar;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.home.Setting;

public class HomeTitleBarListener implements TitleBar.Onclick {

	final HomeActivity activity;
	
	public HomeTitleBarListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void backOnclick() {
	}

	@Override
	public void setTingOnclick() {
		if (HomeActivity.isHomeVisible(activity)) {
			HomeActivity.getDrawerLayout(activity).openDrawer(Gravity.RIGHT);
		} else {
			Intent intent = new Intent(activity, Setting.class);
			activity.startActivity(intent);
		}
	}

}
