package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;

/**
 * API 21 and above: the border also gives the oval outline that the elevation shadow follows.
 */
@TargetApi(21)
public class LollipopPanelStateHelper extends PanelStateHelper {
    @Override
    public void getOutline(Outline outline) {
        // The outline takes the full bounds, which is the outer edge of the drawn ring.
        outline.setOval(getBounds());
    }
}
