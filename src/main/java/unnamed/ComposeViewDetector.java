package unnamed;

import android.view.View;

/**
 * Tells whether a view is a Compose host view, from the names of its classes.
 */
public final class ComposeViewDetector {
    public final DetectionState state;
    public final ReplayContext replayContext;

    public ComposeViewDetector(DetectionState state, ReplayContext replayContext) {
        this.state = state;
        this.replayContext = replayContext;
    }

    /** Walks the view's classes, recording each name's hash, until a Compose host class. */
    public final Boolean detect(View view, DetectionState into) {
        for (Class type = view.getClass(); type != null && !into.found; type = type.getSuperclass()) {
            if (into.size < into.values.length) {
                into.values[into.size++] = type.getName().hashCode();
            }
            into.found = type.getName().equals("androidx.compose.ui.platform.AndroidComposeView")
                    || type.getName().equals("androidx.compose.ui.platform.ComposeView");
        }
        return into.found;
    }
}
