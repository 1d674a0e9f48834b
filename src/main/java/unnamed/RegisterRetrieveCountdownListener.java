/*
 * On each animation frame, copies the animator's current value into RegisterRetrieve's again
 * button label as seconds in parentheses, so a value of 30 shows as 30s.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.jalrolio.register.RegisterRetrieve;

public class RegisterRetrieveCountdownListener implements ValueAnimator.AnimatorUpdateListener {
    final RegisterRetrieve registerRetrieve;

    public RegisterRetrieveCountdownListener(RegisterRetrieve registerRetrieve) {
        this.registerRetrieve = registerRetrieve;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        RegisterRetrieve.getAgainButton(this.registerRetrieve).setText("重获验证码(" + animation.getAnimatedValue() + "s)");
    }
}
