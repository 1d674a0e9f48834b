/*
 * Clear button handler that empties the name field on the name-change screen; nothing is saved or
 * closed.
 */
package unnamed;

import android.view.View;

import com.jalrolio.me.MeChangeName;

public class NameClearClickListener implements View.OnClickListener {
	final MeChangeName activity;
	
	public NameClearClickListener(MeChangeName activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		MeChangeName.getNameEdit(activity).setText("");
	}

}
