// Stand-in for the error-reporting SDK's thread checker.
package io.sentry.util.thread;

import android.os.Looper;

public final class a {
    /** Whether the caller runs on the main thread. */
    public boolean c() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
