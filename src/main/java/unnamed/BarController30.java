/*
 * From API 30 the call chain runs every older setUp first, then stops the window fitting the bars
 * and sets icon shade through the insets controller.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * From API 30: the window no longer fits the bars and the insets controller picks the icons.
 */
public class BarController30 extends BarController29 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark,
                navigationBarDark);
        // Content now draws under the bars, so the page pads itself from the insets, as
        // FitLayoutTask does.
        window.setDecorFitsSystemWindows(false);
        // A dark bar adds no bit; with both bars dark the appearance is 0.
        int appearance = (statusBarDark ? 0 : WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                | (navigationBarDark ? 0 : WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        // The mask limits the change to the two light-bar bits, so 0 clears both and other
        // appearance bits are left alone.
        window.getInsetsController().setSystemBarsAppearance(appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void adjustLayout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Overrides the short-edges mode set for API 28, so content also spreads into cutouts on
        // the long edges.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attributes);
    }
}
