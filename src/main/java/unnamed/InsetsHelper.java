package unnamed;

import android.view.View;

public final class InsetsHelper {
    /** Sends the view's window insets to the listener and passes on what it returns. */
    public static void apply(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.applyWindowInsets(v, new WindowInsetsWrapper(insets)).impl.insets);
    }
}
