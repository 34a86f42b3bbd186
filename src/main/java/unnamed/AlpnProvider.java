package unnamed;

/**
 * What AlpnProviderFactory creates for a socket.
 */
public interface AlpnProvider {}
