package unnamed;

import java.io.File;
import java.util.List;

/**
 * The buffered snapshot files of one session in their folder, guarded by lock.
 */
public final class BufferStore {
    public AnalyticsConfig config;
    public File file;
    public List items;
    public Object lock;
}
