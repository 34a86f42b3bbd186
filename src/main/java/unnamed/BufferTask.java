package unnamed;

import java.io.File;
import java.util.Arrays;

/**
 * Kind 1 readies a buffered queue's store: makes its folder and lists the files already buffered
 * there, oldest name first.
 */
public final class BufferTask implements Runnable {
    public final BufferedQueue queue;
    public final int kind;

    public BufferTask(BufferedQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BufferStore store = queue.store;
        synchronized (store.lock) {
            store.file.mkdirs();
            File[] files = store.file.listFiles();
            if (files != null) {
                Arrays.sort(files);
                store.items.addAll(Arrays.asList(files));
            }
        }
    }
}
