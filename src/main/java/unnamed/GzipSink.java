/*
 * Produces a gzip stream over a byte writer. The constructor writes the header, write2 folds each
 * chunk into a running CRC32 before handing it to a raw deflate sink, and close finishes
 * compression and appends the CRC and the input length as the trailer. The header, the deflater
 * sink and the trailer all write through one shared BufferedSink.
 */
package unnamed;

import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink implements BufferedSink2 {
    public final BufferedSink bufferedSink;
    public boolean closed;
    public final CRC32 crc;
    public final DeflaterSink deflaterSink;
    public final Deflater deflater;

    public GzipSink(ByteSinkWriter byteWriter) {
        bufferedSink = new BufferedSink(byteWriter);
        // Uses the default compression level with nowrap set to true, so the deflater emits raw
        // deflate data without zlib framing; the gzip header and trailer are written here instead.
        Deflater deflater = new Deflater(-1, true);
        this.deflater = deflater;
        deflaterSink = new DeflaterSink(bufferedSink, deflater);
        crc = new CRC32();
        // Gzip header: magic, deflate method, flags, mtime, extra flags and OS byte.
        BufferSink buffer = bufferedSink.buffer;
        buffer.writeShort(8075);
        buffer.writeByte(8);
        buffer.writeByte(0);
        buffer.writeInt(0);
        buffer.writeByte(0);
        buffer.writeByte(0);
    }

    @Override
    public final void close() {
        DeflaterSink sink = deflaterSink;
		Deflater deflater = this.deflater;
        BufferedSink out = this.bufferedSink;
        // A second close does nothing.
        if (closed) {
            return;
        }
        Throwable error = null;
        try {
            ((Deflater) sink.deflater).finish();
            sink.deflate(false);
            int crc32Value = (int) crc.getValue();
            if (out.closed) {
                throw new IllegalStateException("closed");
            }
            BufferSink buffer = out.buffer;
            // Gzip stores its trailer fields little-endian, so each value is byte-reversed before
            // writeInt.
            buffer.writeInt(Bytes.reverseBytes(crc32Value));
            out.emit();
            // The int cast keeps the low 32 bits, which matches gzip's length modulo 2^32; for
            // example, 4,294,967,297 input bytes are recorded as 1.
            int bytesRead = (int) deflater.getBytesRead();
            if (out.closed) {
                throw new IllegalStateException("closed");
            }
            buffer.writeInt(Bytes.reverseBytes(bytesRead));
            out.emit();
        } catch (Throwable e) {
            error = e;
        }
        // The deflater is ended and the sink closed even if an earlier step threw. The first
        // throwable is kept and rethrown after closed is set, so a failed close is not retried.
        try {
            deflater.end();
        } catch (Throwable e2) {
            if (error == null) {
                error = e2;
            }
        }
        try {
            out.close();
        } catch (Throwable e3) {
            if (error == null) {
                error = e3;
            }
        }
        closed = true;
        if (error != null) {
            throwUnchecked(error);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.bufferedSink.sink.timeout();
    }

    @Override
    public final void flush() {
        this.deflaterSink.flush();
    }

    @Override
    public final void write2(BufferSink source, long byteCount) {
        if (byteCount >= 0) {
            if (byteCount == 0) return;
            Segment head = source.head;
            head.getClass();
            long remaining = byteCount;
            // The CRC must read the bytes before deflaterSink consumes them from source. For
            // example, byteCount 10 over segments of 6 and 8 bytes adds 6 bytes and then 4.
            while (remaining > 0) {
                int length = (int) Math.min(remaining, head.limit - head.pos);
                crc.update(head.data, head.pos, length);
                remaining -= length;
                head = head.next;
                head.getClass();
            }
            deflaterSink.write2(source, byteCount);
            return;
        }
        ReplayHelper.throwWithLong(byteCount, "byteCount < 0: ");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable error) throws T {
        throw (T) error;
    }
}
