package unnamed;

import com.jalrolio.customView.TitleBar;
import com.jalrolio.register.PhoneInfo;

/**
 * Wires the phone screen's title bar: backOnclick finishes PhoneInfo and setTingOnclick does
 * nothing.
 */
public class PhoneTitleBarListener implements TitleBar.Onclick {
  final PhoneInfo activity;

  public PhoneTitleBarListener(final PhoneInfo activity) {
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
