package unnamed;

/**
 * A task of a service connection whose listener is told the connection's status.
 */
public final class ServiceTask {
    public final Listener listener;

    public ServiceTask(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void deliver(ConnectionStatus status);
    }
}
