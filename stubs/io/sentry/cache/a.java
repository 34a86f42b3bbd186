// Stand-in for the error-reporting SDK's cache helper.
package io.sentry.cache;

import io.sentry.n6;
import java.io.File;

public final class a {
    /** The named folder under the options' cache path, made when missing; null without a path. */
    public static File b(n6 options, String name) {
        String base = options.cacheDirPath;
        if (base == null || base.isEmpty()) {
            return null;
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
