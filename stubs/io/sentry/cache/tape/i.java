// Stand-in for the error-reporting SDK's file-backed queue: a file that starts with its count.
package io.sentry.cache.tape;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class i {
    public final File file;
    public final RandomAccessFile raf;
    public final int maxElements;
    public final int count;

    public i(File file, RandomAccessFile raf, int maxElements) throws IOException {
        this.file = file;
        this.raf = raf;
        this.maxElements = maxElements;
        if (raf.length() == 0) {
            raf.writeInt(0);
        }
        raf.seek(0);
        count = raf.length() < 4 ? -1 : raf.readInt();
        if (count < 0 || count > maxElements) {
            throw new IOException("Corrupt queue file " + file);
        }
    }

    public static RandomAccessFile o(File file) throws IOException {
        return new RandomAccessFile(file, "rwd");
    }
}
