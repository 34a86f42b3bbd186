// Stand-in for the error-reporting SDK's start-up value.
package io.sentry;

public class f5 {}
