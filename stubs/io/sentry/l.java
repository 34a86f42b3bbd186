// Stand-in for the error-reporting SDK's hint.
package io.sentry;

public final class l {}
