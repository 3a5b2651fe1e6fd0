/*
 * Wraps an l_2 factory and forwards protocol work to the adapter that factory builds.
 * matchesSocket asks the factory on every call. getSelectedProtocol and configureSocket go through
 * getOrCreateDelegate, which builds the delegate once from the first socket the factory accepts.
 * Until that happens, reads return null and configuration does nothing.
 */
package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import Z6.l_2;

import y6.i;

public final class DelegatingSocketAdapter implements SocketAdapter {

   public final l_2 socketAdapterFactory;
   /**
    * Stays null until a socket passes the factory's a check, and is never reset afterwards.
    */
   public SocketAdapter delegate;

   public DelegatingSocketAdapter(l_2 socketAdapterFactory) {
      this.socketAdapterFactory = socketAdapterFactory;
   }

   @Override
   public boolean matchesSocket(SSLSocket sslSocket) {
      return this.socketAdapterFactory.a(sslSocket);
   }

   @Override
   public boolean isSupported() {
      // Always returns true; whether a given socket is handled is decided per socket by
      // matchesSocket and the factory.
      return true;
   }

   @Override
   public String getSelectedProtocol(SSLSocket sslSocket) {
      SocketAdapter socket = this.getOrCreateDelegate(sslSocket);
      return socket == null ? null : socket.getSelectedProtocol(sslSocket);
   }

   @Override
   public void configureSocket(SSLSocket sslSocket, String str, List list) {
      i.e(list, "protocols");
      SocketAdapter socket = this.getOrCreateDelegate(sslSocket);
      if(socket != null) {
         socket.configureSocket(sslSocket, str, list);
      }

   }

   // creates the delegate lazily, once a socket the factory accepts is seen
   public final synchronized SocketAdapter getOrCreateDelegate(SSLSocket socket){
      // The method is synchronized, so concurrent callers cannot each build a delegate. Once the
      // delegate is set, later sockets skip the factory check and get it even when a would reject
      // them.
      if (delegate == null && this.socketAdapterFactory.a(socket)) {
         this.delegate = this.socketAdapterFactory.b(socket);
      }

      return this.delegate;
   }
}
