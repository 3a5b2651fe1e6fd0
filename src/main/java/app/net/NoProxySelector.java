/*
 * ProxySelector that routes every URI through a direct connection, exposed as a shared singleton.
 */
package app.net;

import java.util.Collections;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector instance = new NoProxySelector();

    /**
     * Always selects a direct connection.
     */
    @Override
    public final List select(URI uRI) {
        // A null URI is rejected before the direct-connection list is returned.
        if (uRI == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * Failures are ignored because no proxy is ever chosen that could be marked as failed.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}
