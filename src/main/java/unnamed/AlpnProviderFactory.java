/*
 * Creates ALPN providers for SSL sockets and reports which sockets a provider can handle.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface AlpnProviderFactory {
    AlpnProvider createProvider(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported(SSLSocket sslSocket);
}
