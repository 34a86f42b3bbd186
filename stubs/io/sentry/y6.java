// Stand-in for the error-reporting SDK's transaction: it holds when it started.
package io.sentry;

import java.util.Date;

public class y6 {
    public Date startTime;

    public Date c() {
        return startTime;
    }
}
