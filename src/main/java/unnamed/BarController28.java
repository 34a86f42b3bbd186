package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * From API 28: the content also spreads into the short edges of a display cutout.
 */
public class BarController28 extends BarController26 {
    @Override
    public void adjustLayout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }
}
