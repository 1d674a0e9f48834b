/*
 * Makes RegisterRetrieve's again button unclickable while an animation runs. When the animation
 * ends, the button's label is reset and it becomes clickable again. Cancel and repeat events are
 * ignored.
 */
package unnamed;

import android.animation.Animator;

import com.jalrolio.register.RegisterRetrieve;

public class RegisterRetrieveAnimatorListener implements Animator.AnimatorListener {
    final RegisterRetrieve registerRetrieve;

    public RegisterRetrieveAnimatorListener(RegisterRetrieve registerRetrieve) {
        this.registerRetrieve = registerRetrieve;
    }

    public void onAnimationStart(Animator animation) {
        RegisterRetrieve.getAgainButton(this.registerRetrieve).setClickable(false);
    }

    /**
     * Android follows onAnimationCancel with onAnimationEnd, so a cancelled countdown also
     * re-enables the button.
     */
    public void onAnimationEnd(Animator animation) {
        RegisterRetrieve.getAgainButton(this.registerRetrieve).setText("重获验证码");
        RegisterRetrieve.getAgainButton(this.registerRetrieve).setClickable(true);
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
