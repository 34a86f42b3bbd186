/*
 * Runs one of five actions, chosen by classId, on the target and argument given to the
 * constructor. Each case casts both fields to the types it expects, so the id must match the
 * objects passed, or a ClassCastException results. Cases 0 and 1 work on the main activity: one
 * applies a stored JSON profile, the other opens a dialog to save one. Cases 2, 3 and the default
 * serve session replay. The side-effect cases return Unit.INSTANCE, case 3 returns the object it
 * creates, and the default returns the detection result or null.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.posthog.internal.replay.PostHogSessionReplayHandler;

import java.util.Arrays;

import kotlin.Unit;

import net.dordevio.flashlight.MainActivity;
import net.dordevio.flashlight.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionRunner implements Invocable {
    public final int classId;
    public final Object target;
    public final Object argument;

    public ActionRunner(Object target, Object argument, int classId) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Boolean detected = null;
        switch (this.classId) {
            case 0: {
                // Apply a stored profile to the activity.
                MainActivity activity = (MainActivity) this.target;
                JSONObject profile = (JSONObject) this.argument;
                // Any mode other than exactly screen, including a missing key, becomes torch.
                String requestedMode = profile.optString("mode");
                String mode = "screen";
                if (!ValueUtils.equal(requestedMode, "screen")) {
                    mode = "torch";
                }
                // turnOff("mode") runs before the new mode is stored, and only when the mode
                // actually changes.
                if (!ValueUtils.equal(activity.mode, mode)) {
                    activity.turnOff("mode");
                }
                activity.mode = mode;
                activity.errorState = null;
                activity.screenColor = profile.optString("color", "warm");
                float brightness = (float) profile.optDouble("brightness", 0.8);
                // Clamps the brightness to the range 0.1 to 1.0; for example, 1.4 becomes 1.0, and
                // a missing key gives 0.8.
                if (brightness < 0.1F) {
                    brightness = 0.1F;
                } else if (brightness > 1.0F) {
                    brightness = 1.0F;
                }
                activity.brightness = brightness;
                int timer = profile.optInt("timer");
                Integer allowedTimer = timer;
                // Only 0, 60, 300 and 600 are kept; for example, 120 (or a missing key) ends up as
                // timerSeconds 0.
                if (!ListUtils.asList(new Integer[]{0, 60, 300, 600}).contains(timer)) {
                    allowedTimer = null;
                }
                activity.timerSeconds = allowedTimer != null ? allowedTimer.intValue() : 0;
                if (ValueUtils.equal(activity.mode, "torch")) {
                    TorchController torch = activity.torch;
                    // A missing strength defaults to 1 and goes through ValueUtils.clamp with
                    // bounds 1 and levelCount. A torch that is already on is re-applied so the
                    // new strength takes effect.
                    torch.level = ValueUtils.clamp(profile.optInt("strength", 1), 1, torch.levelCount);
                    if (torch.isOn) {
                        torch.setOn(true, false);
                    }
                }
                activity.rebuildUi();
                if (ValueUtils.equal(activity.mode, "torch")) {
                    TorchController torch = activity.torch;
                    // The auto-off timer starts from the current elapsed-realtime clock only when
                    // the torch is both on and ready; in every other case the timer is cancelled.
                    if (torch.isOn && torch.isReady) {
                        activity.screenTimer.start(activity.timerSeconds, SystemClock.elapsedRealtime());
                    } else {
                        activity.screenTimer.deadline = null;
                    }
                } else {
                    activity.screenTimer.deadline = null;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Ask for a profile name and save the current settings under it.
                MainActivity activity = (MainActivity) this.target;
                JSONArray profiles = (JSONArray) this.argument;
                EditText input = new EditText(activity);
                input.setSingleLine();
                input.setHint(activity.getString(R.string.profile_name));
                input.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(48)});
                AlertDialog dialog = activity.createDialogBuilder().setTitle(R.string.save_profile).setView(input)
                        .setNegativeButton(R.string.cancel, null).setPositiveButton(android.R.string.ok, null)
                        .show();
                // getButton is read after show(), since before that the dialog's buttons do not
                // exist. The listener replaces the button's default click handling and is given
                // the input, the profiles array and the dialog.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new SaveProfileClickListener(input, activity, profiles, dialog));
                return Unit.INSTANCE;
            }
            case 2: {
                ReplayContext replayContext = (ReplayContext) this.target;
                SessionReplayConfig config = (SessionReplayConfig) this.argument;
                ReplayLogger.update(replayContext);
                try {
                    PostHogSessionReplayHandler handler = config.sessionReplayHandler;
                    if (handler != null) {
                        handler.onSessionIdChanged();
                    }
                } catch (Throwable th) {
                    // A failing handler is only logged, so the session id update above stands and
                    // the action still completes.
                    LogUtils.logFailure("onSessionIdChanged listener failed: ", th, '.', replayContext.logger);
                }
                return Unit.INSTANCE;
            }
            case 3:
                return ValueUtils.createFor((Context) this.target, (ReplayContext) this.argument);
            default: {
                ComposeViewDetector composeViewDetector = (ComposeViewDetector) this.target;
                View view = (View) this.argument;
                DetectionState detectionState = composeViewDetector.state;
                try {
                    // The shared detection state is cleared (values zeroed, size 0, found false)
                    // before each detect call so results from a previous view do not carry over.
                    Arrays.fill(detectionState.values, 0);
                    detectionState.size = 0;
                    detectionState.found = false;
                    detected = composeViewDetector.detect(view, detectionState);
                } catch (Throwable th) {
                    // Any failure is logged and the result stays null instead of a Boolean.
                    LogUtils.logFailure("Session Replay Compose view detection failed: ", th, '.',
                            composeViewDetector.replayContext.logger);
                }
                return detected;
            }
        }
    }
}
