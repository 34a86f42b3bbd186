/*
 * Passes each created activity to SessionReplayLifecycle.activityCreated; other lifecycle events
 * keep ActivityLifecycleAdapter's handling.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SessionReplayLifecycle.activityCreated(activity);
    }
}
