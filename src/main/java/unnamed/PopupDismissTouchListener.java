/*
 * Closes the popup when a touch lifts above its pop_layout view, and consumes every touch it
 * receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.untils.SelectPicPopupWindow;

public class PopupDismissTouchListener implements View.OnTouchListener {
    final SelectPicPopupWindow popupWindow;

    public PopupDismissTouchListener(SelectPicPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean onTouch(View v, MotionEvent event) {
        View popView = SelectPicPopupWindow.getContentView(this.popupWindow).findViewById(R.id.pop_layout);
        // height holds pop_layout's top edge rather than a height: with a top of 300, lifting at y
        // 100 dismisses the popup, while lifting at y 400 does not.
        int height = popView.getTop();
        int y = (int)event.getY();
        // Dismiss when the finger is lifted above the popup's layout.
        if(event.getAction() == MotionEvent.ACTION_UP && y < height) {
            this.popupWindow.dismiss();
        }

        // Returning true consumes all events, including moves and touches inside the layout.
        return true;
    }
}
