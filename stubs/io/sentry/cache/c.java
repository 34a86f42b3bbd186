// Stand-in for the error-reporting SDK's envelope cache: holds its options.
package io.sentry.cache;

import io.sentry.n6;

public class c {
    public final n6 a_2;

    public c(n6 options) {
        this.a_2 = options;
    }
}
