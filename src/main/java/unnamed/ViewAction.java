package unnamed;

import android.view.View;

import net.dordevio.flashlight.MainActivity;

/**
 * Kind 0: a tap on the screen-light panel turns it off. Kind 1: a tap on the dial switches the
 * light.
 */
public final class ViewAction implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ViewAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        boolean lit = activity.screenLightOn
                || ValueUtils.equal(activity.mode, "torch") && activity.torch.isOn;
        if (kind == 0 || lit) {
            activity.turnOff("manual");
        } else {
            activity.requestLight();
        }
    }
}
