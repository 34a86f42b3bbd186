// Stand-in for the mobile-analytics SDK's standby-bucket source.
package io.appmetrica.analytics.impl;

public final class d2 {}
