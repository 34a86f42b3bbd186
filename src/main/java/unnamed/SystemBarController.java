package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Lays the window under the system bars and colours them for one API level.
 */
public interface SystemBarController {
    void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View decorView,
            boolean statusBarDark, boolean navigationBarDark);

    void adjustLayout(Window window);
}
