package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker thread's loop: takes queued jobs one by one and runs them, for as long as the thread
 * lives.
 */
public final class Worker {
    public final BlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();

    /** Never returns normally; an interrupt while waiting ends the loop with an exception. */
    public final void process() {
        while (true) {
            try {
                jobs.take().run();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Worker interrupted", e);
            }
        }
    }
}
