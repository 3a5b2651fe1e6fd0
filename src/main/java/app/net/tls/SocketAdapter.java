/*
 * Sets the contract for per-socket TLS helpers: a support flag, a match test, reading the selected
 * protocol, and configuring a socket for a host and protocol list.
 */
package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
   boolean isSupported();

   boolean matchesSocket(SSLSocket sslSocket);

   /**
    * DelegatingSocketAdapter returns null here until it has a delegate.
    */
   String getSelectedProtocol(SSLSocket sslSocket);

   void configureSocket(SSLSocket sslSocket, String hostname, List protocols);
}
