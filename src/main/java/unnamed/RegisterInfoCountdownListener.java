/*
 * On each animation frame, writes the animator's current value into the again button's label as
 * seconds in parentheses, so a value of 42 shows as 42s.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.jalrolio.register.RegisterInfo;

public class RegisterInfoCountdownListener implements ValueAnimator.AnimatorUpdateListener {
    final RegisterInfo registerInfo;

    public RegisterInfoCountdownListener(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        RegisterInfo.getAgainButton(this.registerInfo).setText("重获验证码(" + animation.getAnimatedValue() + "s)");
    }
}
