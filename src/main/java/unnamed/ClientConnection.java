package unnamed;

/**
 * The connection of one client; handling it connects the client.
 */
public final class ClientConnection {
    public final ApiClient client;

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    public final void handle() {
        client.connect();
    }
}
