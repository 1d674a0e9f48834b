/*
 * Close button handler that finishes the settings screen, returning to whatever started it.
 */
package unnamed;

import android.view.View;

import com.jalrolio.home.Setting;

public class SettingCloseClickListener implements View.OnClickListener {

	final Setting setting;
	
	public SettingCloseClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.finish();
	}
	
}
