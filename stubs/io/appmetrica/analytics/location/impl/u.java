// Stand-in for the mobile-analytics SDK's last-location reader for one provider.
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

public final class u {
    public final String provider;

    public u(String provider) {
        this.provider = provider;
    }

    public static Object a(u reader, LocationManager manager) {
        return manager.getLastKnownLocation(reader.provider);
    }
}
