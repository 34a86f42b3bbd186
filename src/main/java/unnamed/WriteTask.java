/*
 * Sends a window update with the stored increment for one stream through the owning connection's
 * writer. An IOException fails the whole connection with codes 2 and 2. The method returns -1
 * after one attempt, whether or not the write succeeded.
 */
package unnamed;

import java.io.IOException;

public final class WriteTask extends NamedTask {
    public final Connection owner;
    public final int streamId;
    public final long increment;

    public WriteTask(String str, Connection connection, int i, long j) {
        super(str, true);
        this.owner = connection;
        this.streamId = i;
        this.increment = j;
    }

    @Override
    public final long computeDelay() {
        Connection connection = this.owner;
        try {
            connection.writer.writeWindowUpdate(streamId, increment);
        } catch (IOException e) {
            connection.failConnection(2, 2, e);
        }
        return -1L;
    }
}
