/*
 * Title bar handler for RegisterRetrieve: back finishes that activity, and setTingOnclick is
 * empty, so the title bar's other action has no effect here.
 */
package unnamed;

import com.jalrolio.customView.TitleBar;
import com.jalrolio.register.RegisterRetrieve;

public class RegisterRetrieveTitleListener implements TitleBar.Onclick {
    final RegisterRetrieve registerRetrieve;

    public RegisterRetrieveTitleListener(RegisterRetrieve registerRetrieve) {
        this.registerRetrieve = registerRetrieve;
    }

    public void backOnclick() {
        this.registerRetrieve.finish();
    }

    public void setTingOnclick() {
    }
}
