// Stand-in for the mobile-analytics SDK's standby-bucket reader.
package io.appmetrica.analytics.impl;

import android.app.usage.UsageStatsManager;

public final class v2 {
    public static Object c(d2 source, UsageStatsManager manager) {
        return manager.getAppStandbyBucket();
    }
}
