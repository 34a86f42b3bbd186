/*
 * Maps the slider position to the screen light's brightness in screen mode, or to the torch level
 * otherwise.
 */
package unnamed;

import android.widget.SeekBar;

import net.dordevio.flashlight.MainActivity;

/**
 * The brightness slider: the screen light's brightness, or the torch level in torch mode.
 */
public final class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public BrightnessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (ValueUtils.equal(activity.mode, "screen")) {
            // Offsetting by 10 keeps brightness above zero: progress 0 gives 0.1 and progress 90
            // gives 1.0.
            activity.brightness = (progress + 10) / 100f;
            return;
        }
        // The level is one above the position, so progress 0 gives level 1.
        activity.torch.level = progress + 1;
        // A torch that is off only has its level stored, so moving the slider never turns it on.
        if (activity.torch.isOn) {
            activity.torch.setOn(true, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
