package unnamed;

import android.view.View;
import android.view.Window;

/**
 * From API 29: the system adds no contrast scrim behind the transparent bars.
 */
public class BarController29 extends BarController28 {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window,
            View decorView, boolean statusBarDark, boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark,
                navigationBarDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
