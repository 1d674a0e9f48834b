/*
 * Reads the rename screen's input and passes it to the screen's update call only when it is
 * non-blank; otherwise a prompt toast is shown.
 */
package unnamed;

import android.view.View;

import com.jalrolio.picture.PictureEditName;
import com.jalrolio.untils.ToastUtils;

public class AlbumNameSaveClickListener implements View.OnClickListener {
  final PictureEditName activity;

  public AlbumNameSaveClickListener(PictureEditName activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // get the input name
    String newName = PictureEditName.getNameInput(activity).getText().toString().trim();

    // Trimming turns input such as "   " into an empty string, so it is rejected.
    if (newName == null || "".equals(newName)) {
      ToastUtils.showToast(activity, "请输入名字");
    } else {
      PictureEditName.callUpdateName(activity, newName);
    }
  }
}
