// Stand-in for the error-reporting SDK's gesture event processor.
package io.sentry.android.core.internal.gestures;

public class g {}
