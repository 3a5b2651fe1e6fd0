/*
 * Its b builds an h_2, but a DelegatingSocketAdapter wrapping this factory never reaches b,
 * because its a never returns true.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import Y6.d_2;
import Y6.e_2;

import Z6.h_2;
import Z6.l_2;

public final class FallbackSocketAdapterFactory implements l_2 {
   @Override
   public boolean a(SSLSocket sslSocket) {
      boolean AD = e_2.d;
      d_2.b();
      // never matches a socket
      return false;
   }

   @Override
   public SocketAdapter b(SSLSocket sslSocket) {
      return new h_2();
   }

}
