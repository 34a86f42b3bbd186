/*
 * Routes one event object to a ConfigListener, choosing the callback by the type code fixed at
 * construction. Code 0 expects a Configuration, 1 an Integer, 2 a ScreenEvent, and any other code
 * a VisibilityEvent. Each callback receives false; the event's fields are read but not passed on.
 */
package unnamed;

import android.content.res.Configuration;

public final class EventDispatcher {
    public final int type;
    public final ConfigListener target;

    public EventDispatcher(ConfigListener listener, int i) {
        this.type = i;
        this.target = listener;
    }

    public final void dispatch(Object event) {
        int type = this.type;
        ConfigListener target = this.target;
        switch (type) {
            case 0:
                // The cast throws ClassCastException if the event does not match the type code.
                Configuration cfg = (Configuration) event;
                target.onConfiguration(false);
                return;
            case 1:
                int gravity = ((Integer) event).intValue();
                // Only the value 80 triggers the callback; every other integer is ignored.
                if (gravity == 80) {
                    target.onLevelReached(false);
                }
                return;
            case 2:
                ScreenEvent screenEvent = (ScreenEvent) event;
                boolean bool = screenEvent.active;
                target.onScreenEvent(false);
                return;
            default:
                VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                boolean visible = visibilityEvent.visible;
                target.onVisibilityEvent(false);
                return;
        }
    }
}
