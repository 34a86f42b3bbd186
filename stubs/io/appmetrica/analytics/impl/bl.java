// Stand-in for the mobile-analytics SDK's component: its settings and whether it is the main one.
package io.appmetrica.analytics.impl;

public final class bl {
    public final G0 settings;
    public final boolean main;

    public bl(G0 settings, boolean main) {
        this.settings = settings;
        this.main = main;
    }
}
