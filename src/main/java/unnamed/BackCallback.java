package unnamed;

import androidx.activity.OnBackPressedCallback;

import net.dordevio.flashlight.MainActivity;

/**
 * Back on the main activity: leaves the screen light, else goes from about to settings and from
 * settings to home.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final MainActivity activity;
    /** Told whenever the activity changes enabled. */
    public Invocable enabledChangedCallback;

    public BackCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.screenLightOn) {
            activity.turnOff("manual");
            return;
        }
        activity.page = ValueUtils.equal(activity.page, "about") ? "settings" : "home";
        activity.rebuildUi();
    }
}
