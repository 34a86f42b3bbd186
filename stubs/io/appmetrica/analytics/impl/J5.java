// Stand-in for the mobile-analytics SDK's delayed starter: a() marks it started.
package io.appmetrica.analytics.impl;

public final class J5 {
    public volatile boolean started;

    public static void a(J5 starter) {
        starter.started = true;
    }
}
