// Stand-in for the error-reporting SDK's shake-to-report integration: its activity, options and
// whether the feedback form is showing.
package io.sentry.android.core;

import java.lang.ref.Reference;

public final class FeedbackShakeIntegration {
    public Object c;
    public Reference d;
    public boolean e;
}
