/*
 * Pads the scroll view by the bar insets it is given, then refits the content column through the
 * activity's shared fitting method.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import net.dordevio.flashlight.MainActivity;

/**
 * Pads the page by the bar insets, then refits the content column.
 */
public final class FitLayoutTask implements InsetsListener {
    public final ScrollView scroll;
    public final MainActivity activity;
    public final LinearLayout root;

    public FitLayoutTask(ScrollView scroll, MainActivity activity, LinearLayout root) {
        this.scroll = scroll;
        this.activity = activity;
        this.root = root;
    }

    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        InsetValues bars = insets.impl.getInsets(647);
        // Once the window no longer fits the bars, this padding keeps content clear of them.
        scroll.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        MainActivity.fitLayoutWidth(scroll, activity, root);
        // The insets go back unchanged, so they still reach the views below.
        return insets;
    }
}
