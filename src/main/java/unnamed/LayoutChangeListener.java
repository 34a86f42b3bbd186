/*
 * Listens for layout changes of a view and refits the content column each time, through the same
 * method the insets listener uses.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import net.dordevio.flashlight.MainActivity;

/**
 * Refits the content column after each layout of the page.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ScrollView scroll;
    public final MainActivity activity;
    public final LinearLayout root;

    public LayoutChangeListener(ScrollView scroll, MainActivity activity, LinearLayout root) {
        this.scroll = scroll;
        this.activity = activity;
        this.root = root;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs after every layout pass of the view, whatever changed, and ignores all of the given
        // bounds.
        MainActivity.fitLayoutWidth(scroll, activity, root);
    }
}
