// Stand-in for the error-reporting SDK's task wrapper: runs the function it holds.
package io.sentry;

import kotlin.jvm.functions.Function0;

public final class k2 implements Runnable {
    public final int kind;
    public final Function0 task;

    public k2(int kind, Function0 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
