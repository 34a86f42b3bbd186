// Stand-in for the error-reporting SDK's scope cache: holds its options.
package io.sentry.cache;

import io.sentry.n6;

public class g {
    public final n6 a_2;

    public g(n6 options) {
        this.a_2 = options;
    }
}
