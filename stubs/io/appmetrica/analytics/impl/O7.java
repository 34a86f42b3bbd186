// Stand-in for the mobile-analytics SDK's UI-mode reader.
package io.appmetrica.analytics.impl;

import android.app.UiModeManager;

public final class O7 {
    public static Object a(UiModeManager manager) {
        return manager.getCurrentModeType();
    }
}
