/*
 * Wires the login screen's title bar: backOnclick finishes LoginActivity and setTingOnclick does
 * nothing.
 */
package unnamed;

import com.jalrolio.customView.TitleBar;
import com.jalrolio.register.LoginActivity;

public class LoginTitleBarListener implements TitleBar.Onclick {
  final LoginActivity activity;

  public LoginTitleBarListener(final LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void backOnclick() {
    this.activity.finish();
  }

  @Override
  public void setTingOnclick() {
  }
}
