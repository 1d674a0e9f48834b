/*
 * Handles PhoneInfo messages on the looper this Handler was bound to when constructed. A message
 * with what 0 runs PhoneInfo.runSendCode. A message with what 1 dismisses the loading dialog and
 * shows a toast saying the number is already registered. Any other what value does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalrolio.register.PhoneInfo;
import com.jalrolio.untils.ToastUtils;

public class PhoneInfoHandler extends Handler {
    final PhoneInfo phoneInfo;

    public PhoneInfoHandler(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                PhoneInfo.runSendCode(this.phoneInfo);
                break;
            case 1:
                PhoneInfo.getLoadDialog(this.phoneInfo).dismiss();
                ToastUtils.showToast(this.phoneInfo.getApplicationContext(), "该手机号码已注册");
        }

    }
}
