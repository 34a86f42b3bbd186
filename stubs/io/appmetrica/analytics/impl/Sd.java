// Stand-in for the mobile-analytics SDK's component provider.
package io.appmetrica.analytics.impl;

public interface Sd {
    bl a(G0 settings);
}
