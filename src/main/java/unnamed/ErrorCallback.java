package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.dordevio.flashlight.MainActivity;

/**
 * A torch failure: records the error word, logs it and refreshes the home page.
 */
public final class ErrorCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public ErrorCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object error) {
        activity.errorState = (String) error;
        Analytics.log(ReplayLogger.current(),
                "flashlight_error", "torch", null, null, null, (String) error, 28);
        activity.updateUi();
        return Unit.INSTANCE;
    }
}
