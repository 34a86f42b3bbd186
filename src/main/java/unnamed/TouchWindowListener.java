/*
 * Responds to a root view being added or removed, according to type. Type 0 forwards the call to a
 * RootViewHandler. Any other type finds the view's Window and adds the integration's touch
 * listener to that window's callback listener list, or removes it. Any throwable from that work is
 * logged through the integration's logger.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TouchWindowListener {
    public TouchWindowListener(ViewListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    /**
     * The casts of listener happen outside the try, so a listener that does not match type throws
     * ClassCastException to the caller.
     */
    public final void updateTouchListener(View view, boolean isAdd) {
        int flag = this.type;
        ViewListener listener = this.listener;
        switch (flag) {
            case 0: {
                RootViewHandler touchListener = (RootViewHandler) listener;
                touchListener.onRootViewChanged(view, isAdd);
                return;
            }
        }
        TouchIntegration wireframeListener = (TouchIntegration) listener;
        TouchEventListener touchOutsideListener = wireframeListener.touchListener;
        try {
            Window window = WindowFinder.findWindow(view);
            // A view with no Window is skipped silently.
            if (window == null) {
                return;
            }
            if (isAdd) {
                RootViewTracker defaultRootViewTracker = RootViewTrackers.DEFAULT;
                // The contains check keeps at most one copy per window when the same add is
                // reported more than once.
                if (!((CopyOnWriteArrayList) WindowCallbacks.of(window).listeners).contains(touchOutsideListener)) {
                    ((CopyOnWriteArrayList) WindowCallbacks.of(window).listeners).add(touchOutsideListener);
                }
                return;
            }
            // Removing a listener that was never added leaves the list unchanged.
            RootViewTracker defaultRootViewTracker = RootViewTrackers.DEFAULT;
            ((CopyOnWriteArrayList) WindowCallbacks.of(window).listeners).remove(touchOutsideListener);
            return;
        } catch (java.lang.Throwable throwable) {
            // The failure is logged and not rethrown, so the caller carries on.
            LogUtils.logFailure("PostHogTouchActivityIntegration root view changed failed: ", throwable, '.', wireframeListener.config.logger);
        }
    }

    /**
     * 0 means listener is a RootViewHandler; any other value means a TouchIntegration.
     */
    public final int type;
    public final ViewListener listener;
}
