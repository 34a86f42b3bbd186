/*
 * Sets the base layout flags and bar colours that every newer controller builds on.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Before API 26 the bar icons stay light, so the bars take their style's scrim.
 */
public class BarControllerLegacy implements SystemBarController {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        // Assigns, not adds, these flags, clearing any others; newer controllers read this value
        // back before changing bits.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(statusBarStyle.scrim);
        window.setNavigationBarColor(navigationBarStyle.scrim);
    }

    /**
     * No cutout setting exists below API 28, so the layout is left as is.
     */
    @Override
    public void adjustLayout(Window window) {}
}
