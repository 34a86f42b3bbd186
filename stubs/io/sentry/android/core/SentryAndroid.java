// Stand-in for the error-reporting SDK's Android start: builds the options, lets the callback
// configure them and starts the hub. Nothing is sent; reports go to android.util.Log.
package io.sentry.android.core;

import android.content.Context;
import io.sentry.j4;
import io.sentry.k4;
import java.io.File;

public final class SentryAndroid {
    public static void init(Context context, j4 configuration) {
        SentryAndroidOptions options = new SentryAndroidOptions();
        options.cacheDirPath = new File(context.getCacheDir(), "sentry").getPath();
        configuration.d(options);
        k4.start(options);
    }
}
