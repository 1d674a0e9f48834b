/*
 * Makes RegisterInfo's again button unclickable while an animation runs. When the animation ends,
 * the button gets its fixed label back and becomes clickable again. Cancel and repeat events are
 * ignored.
 */
package unnamed;

import android.animation.Animator;

import com.jalrolio.register.RegisterInfo;

public class RegisterInfoAnimatorListener implements Animator.AnimatorListener {
    final RegisterInfo registerInfo;

    public RegisterInfoAnimatorListener(RegisterInfo registerInfo) {
        this.registerInfo = registerInfo;
    }

    public void onAnimationStart(Animator animation) {
        RegisterInfo.getAgainButton(this.registerInfo).setClickable(false);
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so the button is restored even
     * when the animation is cancelled.
     */
    public void onAnimationEnd(Animator animation) {
        RegisterInfo.getAgainButton(this.registerInfo).setText("重获验证码");
        RegisterInfo.getAgainButton(this.registerInfo).setClickable(true);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
