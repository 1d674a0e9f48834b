/*
 * Dismisses the SelectPicPopupWindow it was built with whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.jalrolio.untils.SelectPicPopupWindow;

public class PopupDismissClickListener implements View.OnClickListener {
    final SelectPicPopupWindow popupWindow;

    public PopupDismissClickListener(SelectPicPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
