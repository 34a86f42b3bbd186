// Stand-in for the error-reporting SDK's app state: d is whether the app is in the background.
package io.sentry.android.core;

public final class f0 {
    public static final f0 e_2 = new f0();

    public volatile Boolean d;
}
