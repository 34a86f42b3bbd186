/*
 * Adapts Bouncy Castle JSSE sockets to the AlpnProvider contract. It reads the negotiated
 * application protocol and, when ALPN is supported, writes the offered protocol list into the
 * socket's parameters. Whether the provider is enabled comes from the shared ProviderFlags.enabled
 * field.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnProvider implements AlpnProvider {

    public static final DefaultAlpnProvider INSTANCE;

    @Override
    public final boolean isAlpnSupported(SSLSocket sslSocket) {
        return false;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        // The cast requires a BCSSLSocket; any other SSLSocket throws ClassCastException.
        String applicationProtocol = ((BCSSLSocket) sslSocket).getApplicationProtocol();
        // Null and the empty string both mean no protocol was negotiated, and both are returned as
        // null.
        boolean isEmpty = applicationProtocol == null || applicationProtocol.equals("");
        if (isEmpty) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = ProviderFlags.enabled;
        return ProviderFlags.enabled;
    }

    @Override
    public final void setAlpnProtocols(SSLSocket sslSocket, String s, List list) {
        // A null protocol list fails here with NullPointerException, before the support check
        // runs.
        list.getClass();
        if (isAlpnSupported(sslSocket)) {
            BCSSLSocket bcSslSocket = (BCSSLSocket) sslSocket;
            BCSSLParameters bcSslParameters = bcSslSocket.getParameters();
            ProtocolConfig protocolConfig = ProtocolConfig.INSTANCE;
            // The names are copied into a String array because BCSSLParameters takes an array. The
            // changed parameters are then written back with setParameters.
            List protocolsWithOptions = Lists.alpnProtocolNames(list);
            bcSslParameters.setApplicationProtocols(
                (String[]) protocolsWithOptions.toArray(new String[0])
            );
            bcSslSocket.setParameters(bcSslParameters);
        }
    }

    static {
        INSTANCE = new DefaultAlpnProvider();
    }
}
