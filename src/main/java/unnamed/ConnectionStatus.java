package unnamed;

/**
 * A connection result code delivered to a service listener.
 */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
