// Stand-in for the error-reporting SDK's in-memory queue, used when no file can back it.
package io.sentry.cache.tape;

import java.util.ArrayDeque;

public final class b extends ArrayDeque<Object> {}
