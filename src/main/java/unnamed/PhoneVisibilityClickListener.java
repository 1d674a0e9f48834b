/*
 * On click, shows PhoneInfo's loading dialog and starts one of two requests, chosen by its current
 * icon. The close icon runs the register check, and any other icon sends a code.
 */
package unnamed;

import android.view.View;

import com.jalrolio.R;
import com.jalrolio.register.PhoneInfo;

public class PhoneVisibilityClickListener implements View.OnClickListener {
  final PhoneInfo activity;

  public PhoneVisibilityClickListener(final PhoneInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    PhoneInfo.getLoadDialog(this.activity).show();
    if (PhoneInfo.getIcon(this.activity) == R.mipmap.close) {
      PhoneInfo.runCheckRegister(this.activity);
    }
    else {
      PhoneInfo.runSendCode(this.activity);
    }
  }
}
