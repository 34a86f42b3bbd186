package unnamed;

import android.view.View;

public final class WindowInsetsHelper {
    /** Asks for the view's window insets to be sent again. */
    public static void apply(View view) {
        view.requestApplyInsets();
    }
}
