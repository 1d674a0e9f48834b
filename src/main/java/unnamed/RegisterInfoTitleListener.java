/*
 * Title bar handler for RegisterInfo: the back action finishes the activity, and the
 * setTingOnclick action does nothing.
 */
package unnamed;

import com.jalrolio.customView.TitleBar;
import com.jalrolio.register.RegisterInfo;

public class RegisterInfoTitleListener implements TitleBar.Onclick {
    final RegisterInfo registerInfo;

    public RegisterInfoTitleListener(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    public void backOnclick() {
        this.registerInfo.finish();
    }

    public void setTingOnclick() {
    }
}
