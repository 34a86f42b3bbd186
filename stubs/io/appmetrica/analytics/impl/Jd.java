// Stand-in for the mobile-analytics SDK's component factory.
package io.appmetrica.analytics.impl;

public final class Jd {
    public static bl a(G0 settings) {
        return new bl(settings, false);
    }

    public static bl b(G0 settings) {
        return new bl(settings, true);
    }
}
