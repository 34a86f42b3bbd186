/*
 * Builds the shared Telemetry when the process starts and gives it to Sentry's Android setup
 * through a CallbackDispatcher; other code reads it from the static field.
 */
package net.dordevio.flashlight;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import io.sentry.android.core.SentryAndroid;

import unnamed.CallbackDispatcher;
import unnamed.Telemetry;

/** Starts diagnostics before any screen opens. */
public final class FlashlightApp extends Application {
    public static Telemetry telemetry;

    @Override
    public void onCreate() {
        super.onCreate();
        // The debuggable bit of the app's flags is tested alone, so Telemetry gets true only for a
        // debuggable build.
        telemetry = new Telemetry((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        SentryAndroid.init(this, new CallbackDispatcher(0, telemetry));
    }
}
