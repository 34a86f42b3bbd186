// Stand-in for the error-reporting SDK's scope: the state that reports carry.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public class a1 {
    public y6 transaction;
    public Object user;
    public Object replayId;
    public String screen;
    public m5 level;
    /** Hints and callbacks handed to the scope, in order. */
    public final List<Object> entries = new ArrayList<>();

    public y6 B() {
        return transaction;
    }

    public Object h() {
        return user;
    }

    public void x(Object callback) {
        entries.add(callback);
    }

    public void l(Object replayId) {
        this.replayId = replayId;
    }

    public String v() {
        return screen;
    }

    public void E(l hint) {
        entries.add(hint);
    }

    public void n() {
        entries.clear();
    }

    public void k(m5 level) {
        this.level = level;
    }
}
