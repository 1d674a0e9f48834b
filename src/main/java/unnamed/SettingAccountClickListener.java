/*
 * Click handler on the settings screen that starts AccountAct, leaving Setting open underneath so
 * back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalrolio.home.Setting;
import com.jalrolio.me.AccountAct;

public class SettingAccountClickListener implements View.OnClickListener {
	
	final Setting setting;
	
	public SettingAccountClickListener(Setting setting){
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, AccountAct.class);
		setting.startActivity(intent);
	}
	
}
