// Stand-in for the error-reporting SDK's property-change task: hands the old and new value to
// the change callback it holds.
package io.sentry.android.replay.capture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a implements Function0 {
    public final Object oldValue;
    public final Object newValue;
    public final Object onChange;
    public final int kind;

    public a(Object oldValue, Object newValue, Object onChange, int kind) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.onChange = onChange;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((Function2) onChange).invoke(oldValue, newValue);
        return Unit.INSTANCE;
    }
}
