// Stand-in for the error-reporting SDK's Android options.
package io.sentry.android.core;

import io.sentry.n6;

public class SentryAndroidOptions extends n6 {}
