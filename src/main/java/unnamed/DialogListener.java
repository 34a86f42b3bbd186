package unnamed;

import android.content.DialogInterface;
import android.os.SystemClock;

import net.dordevio.flashlight.MainActivity;

/**
 * The auto-off choice: item 0 to 3 is no timer, 1, 5 or 10 minutes.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.timerSeconds = new int[]{0, 60, 300, 600}[which];
        dialog.dismiss();
        // As when a profile is applied: a lit torch restarts the timer, anything else clears it.
        if (ValueUtils.equal(activity.mode, "torch") && activity.torch.isOn && activity.torch.isReady) {
            activity.screenTimer.start(activity.timerSeconds, SystemClock.elapsedRealtime());
        } else {
            activity.screenTimer.deadline = null;
        }
        activity.rebuildUi();
    }
}
