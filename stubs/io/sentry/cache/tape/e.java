// Stand-in for the error-reporting SDK's object queue over a file queue and its converter.
package io.sentry.cache.tape;

import io.sentry.g0;

public final class e {
    public final i queue;
    public final g0 converter;

    public e(i queue, g0 converter) {
        this.queue = queue;
        this.converter = converter;
    }
}
