/*
 * Styles a window by passing its layout attributes to WindowUtils.configureAttributes; a null
 * window fails with NullPointerException first.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class WindowStyler extends WindowStylerBase {
    @Override
    public void applyAttributes(Window window) {
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowUtils.configureAttributes(attributes);
    }
}
