/*
 * Click handler on the settings screen that starts the FeedBack activity without finishing
 * Setting, so back returns there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.home.Setting;
import com.jalrolio.me.FeedBack;

public class SettingFeedBackClickListener implements View.OnClickListener {
	
	final Setting setting;
	
	public SettingFeedBackClickListener(Setting setting){
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FeedBack.class);
		setting.startActivity(intent);
	}
	
}
