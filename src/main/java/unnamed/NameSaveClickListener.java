/*
 * Save button handler that submits the trimmed name through MeChangeName.changeNameTo, or shows a
 * prompt when the name is empty.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.MeChangeName;
import com.jalrolio.untils.ToastUtils;

public class NameSaveClickListener implements View.OnClickListener {

	final MeChangeName activity;
	
	public NameSaveClickListener(MeChangeName activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		String nameValue = MeChangeName.getNameEdit(activity).getText().toString().trim();
		// Names of only spaces are trimmed to empty and rejected.
		if (null == nameValue || "".equals(nameValue)) {
			ToastUtils.showToast(activity, "请输入名字");
		} else {
			MeChangeName.changeNameTo(activity, nameValue);
		}
	}

}
