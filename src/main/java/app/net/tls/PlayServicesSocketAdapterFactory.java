/*
 * Accepts sockets whose runtime class name passes o_2.k against a prefix built by i.h. b walks up
 * from the socket's class to the first class whose simple name is "OpenSSLSocketImpl" and wraps
 * that class in a new f_2. If it reaches the top of the hierarchy without a match, it throws an
 * AssertionError naming the socket's class.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import G6.o_2;

import Z6.f_2;
import Z6.l_2;

import y6.i;

public final class PlayServicesSocketAdapterFactory implements l_2 {
   @Override
   public boolean a(SSLSocket sslSocket) {
      String name = sslSocket.getClass().getName();
      String OPEN_SSL_GMS = "".concat(".");
      String getMessage = "com.google.android.gms.org.conscrypt";
      return o_2.k(name, false, i.h(OPEN_SSL_GMS, getMessage));
   }

   @Override
   public SocketAdapter b(SSLSocket sslSocket) {
      Class socketClass = sslSocket.getClass();
      Class openSslSocketClass = socketClass;

      // walk up the hierarchy until the OpenSSL socket implementation is found
      while (true) {
         String exception = "OpenSSLSocketImpl";
         // The match is on the simple name only, so a class with that name in any package
         // qualifies. For example, a subclass two levels below such a class matches on the third
         // pass.
         if (openSslSocketClass.getSimpleName().equals(exception)) {
            return new f_2(openSslSocketClass);
         }

         openSslSocketClass = openSslSocketClass.getSuperclass();
         // getSuperclass returns null above Object, so this is the only way out of the loop
         // besides a match.
         if (openSslSocketClass == null) {
            exception = "No OpenSSLSocketImpl superclass of socket of type ";
            String message = i.h(socketClass, exception);
            throw new AssertionError(message);
         }
      }
   }
}
