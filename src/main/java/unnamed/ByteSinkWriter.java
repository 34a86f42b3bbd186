/*
 * Byte sink that is also a WritableByteChannel. Its write methods return the writer for chaining
 * and cover raw bytes, integers, decimal text, UTF-8 strings and ByteBlocks; it also offers an
 * OutputStream view.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface ByteSinkWriter extends DataSink, WritableByteChannel {
    OutputStream outputStream();

    ByteSinkWriter write(byte[] bytes);

    ByteSinkWriter writeByte(int value);

    ByteSinkWriter writeByteString(ByteBlock byteString);

    ByteSinkWriter writeDecimalLong(long value);

    ByteSinkWriter writeInt(int value);

    ByteSinkWriter writeShort(int value);

    ByteSinkWriter writeUtf8(String str);

    @Override
    void flush();
}
