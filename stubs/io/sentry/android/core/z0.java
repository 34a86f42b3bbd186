// Stand-in for the error-reporting SDK's session listener: the last start time in ms.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

public final class z0 {
    public final AtomicLong a = new AtomicLong();
}
