// Stand-in for the error-reporting SDK's event processor.
package io.sentry;

public class m1 {}
