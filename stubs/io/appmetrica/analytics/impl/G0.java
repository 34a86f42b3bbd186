// Stand-in for the mobile-analytics SDK's component settings.
package io.appmetrica.analytics.impl;

public final class G0 {}
