// Stand-in for the error-reporting SDK's named replay task: runs the task it wraps.
package io.sentry.android.replay.util;

public final class h implements Runnable {
    public final Runnable task;
    public final String name;

    public h(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public void run() {
        task.run();
    }
}
