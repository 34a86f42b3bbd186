package unnamed;

import android.app.Activity;

import io.sentry.android.core.FeedbackShakeIntegration;

/**
 * Work posted to an activity's UI thread. Kind 14 opens the shake feedback form, marking it as
 * showing so that further shakes do nothing.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final Activity activity;
    public final int kind;

    public UiTask(Object target, Activity activity, int kind) {
        this.target = target;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((FeedbackShakeIntegration) target).e = true;
    }
}
