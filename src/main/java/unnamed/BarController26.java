/*
 * From API 26 the bars are made transparent and icon shade follows each bar's darkness, on top of
 * the legacy layout flags.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * From API 26: transparent bars with dark icons on light bars.
 */
public class BarController26 extends BarControllerLegacy {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        // The parent replaces every visibility flag with the three layout flags and sets scrim
        // colours, which the next two lines overwrite.
        super.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark,
                navigationBarDark);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Reading the flags back keeps those layout flags while the light-bar bits are changed.
        int flags = decorView.getSystemUiVisibility();
        // A dark bar clears the light bit so its icons stay light; a light bar sets it, giving
        // dark icons.
        flags = statusBarDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = navigationBarDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
