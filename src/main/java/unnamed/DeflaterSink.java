/*
 * Compresses written bytes into a buffered sink, or forwards them to a stream codec's sink,
 * depending on which constructor built it (the choice is stored in kind). In the deflating mode,
 * write hands each head segment of the source straight to the Deflater, and deflate drains its
 * output into segments at the tail of the sink's buffer. flush forces a sync flush before flushing
 * the sink, and close finishes the stream, ends the Deflater and closes the sink. In the codec
 * mode, write and flush pass through to codec.sink while open, and close only detaches the timeout
 * and sets the codec's state. Both modes share the closed flag, which makes close run once.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

/** Sink that deflates its input into a buffered sink, or writes it through to a codec's sink. */
public final class DeflaterSink implements Sink {
  /**
   * Set by close in both modes. Once set, codec-mode writes fail through Checks.illegalState,
   * codec-mode flushes do nothing, and later close calls return at once.
   */
  public boolean closed;
  /** 0 for the deflating sink, any other value for the codec-backed sink. */
  public final int kind;
  public final BufferedSink sink;
  public final Deflater deflater;
  public final StreamCodec codec;
  /**
   * Wraps the codec sink's timeout. close swaps its delegate for Timeout.NONE, so callers still
   * holding this object no longer reach the codec's timeout.
   */
  public final ForwardingTimeout forwardingTimeout;

  public DeflaterSink(StreamCodec codec) {
    this.kind = 1;
    this.sink = null;
    this.deflater = null;
    this.codec = codec;
    this.forwardingTimeout = new ForwardingTimeout(codec.sink.timeout());
  }

  public DeflaterSink(BufferedSink sink, Deflater deflater) {
    this.kind = 0;
    this.sink = sink;
    this.deflater = deflater;
    this.codec = null;
    this.forwardingTimeout = null;
  }

  @Override public void write(Buffer source, long byteCount) throws IOException {
    if (kind != 0) {
      if (!closed) {
        long size = source.size;
        // Rejects a negative count or one larger than the source's size before anything is
        // forwarded.
        if (byteCount < 0L || 0L > size || size < byteCount) {
          throw new ArrayIndexOutOfBoundsException();
        }
        codec.sink.write(source, byteCount);
      } else {
        Checks.illegalState("closed");
      }
      return;
    }

    Util.checkOffsetAndCount(source.size, 0, byteCount);
    while (byteCount > 0) {
      // Share bytes from the head segment of 'source' with the deflater.
      Segment head = source.head;
      // Each pass takes at most the head segment's readable bytes. For example, with head pos 0,
      // limit 5000 and byteCount 12000, the pass deflates 5000 bytes, pops that segment and loops
      // with 7000 on the next head.
      int toDeflate = (int) Math.min(byteCount, head.limit - head.pos);
      // The Deflater gets the segment's own array, not a copy, so the segment must not be recycled
      // until deflate has used these bytes. This is why deflate runs before pos advances and the
      // segment is recycled.
      deflater.setInput(head.data, head.pos, toDeflate);

      // Deflate those bytes into sink.
      deflate(false);

      // Mark those bytes as read.
      source.size -= toDeflate;
      head.pos += toDeflate;
      if (head.pos == head.limit) {
        source.head = head.pop();
        SegmentPool.recycle(head);
      }

      byteCount -= toDeflate;
    }
    // Replace the deflater's input so it no longer points into a segment.
    deflater.setInput(ByteArrays.EMPTY, 0, 0);
  }

  /**
   * Repeatedly asks for a writable tail segment and deflates into the room after its limit (8192
   * minus limit). It returns only once a call yields no output and the Deflater needs input. A
   * call that yields nothing while input remains just loops again.
   */
  public void deflate(boolean syncFlush) throws IOException {
    Buffer buffer = sink.buffer;
    while (true) {
      Segment s = buffer.writableSegment(1);

      int deflated;
      try {
        if (syncFlush) {
          deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH);
        } else {
          deflated = deflater.deflate(s.data, s.limit, 8192 - s.limit);
        }
      } catch (NullPointerException npe) {
        throw new IOException("Deflater already closed", npe);
      }

      if (deflated > 0) {
        s.limit += deflated;
        buffer.size += deflated;
        // Passes full segments to the underlying sink as they fill, so the buffer does not grow
        // with the compressed output.
        sink.emitCompleteSegments();
      } else if (deflater.needsInput()) {
        if (s.pos == s.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          buffer.head = s.pop();
          SegmentPool.recycle(s);
        }
        return;
      }
    }
  }

  @Override public void flush() throws IOException {
    if (kind != 0) {
      if (!closed) {
        codec.sink.flush();
      }
      return;
    }
    // SYNC_FLUSH makes the Deflater emit everything given so far before sink.flush pushes it on; a
    // plain deflate could keep some of it back.
    deflate(true);
    sink.flush();
  }

  @Override public void close() throws IOException {
    if (closed) return;

    // No bytes are written in codec mode. Closing only releases the timeout and sets the codec's
    // state to 3.
    if (kind != 0) {
      closed = true;
      Timeout previous = forwardingTimeout.delegate;
      forwardingTimeout.delegate = Timeout.NONE;
      previous.clearDeadline();
      previous.clearTimeout();
      codec.state = 3;
      return;
    }

    // Keep the first failure and rethrow it once everything has been released.
    Throwable thrown = null;
    try {
      // finish followed by deflate writes the remaining compressed data and the end of the stream.
      // Any failure is held back so that end and sink.close still run.
      deflater.finish();
      deflate(false);
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      deflater.end();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }
    // Set even when a step failed, so a repeated close cannot end the Deflater or close the sink
    // twice.
    closed = true;

    if (thrown != null) sneakyRethrow(thrown);
  }

  @Override public Timeout timeout() {
    if (kind != 0) {
      return forwardingTimeout;
    }
    // Gives the timeout of the sink wrapped inside the buffered sink.
    return sink.sink.timeout();
  }

  @Override public String toString() {
    if (kind != 0) {
      return super.toString();
    }
    return "DeflaterSink(" + sink + ")";
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
