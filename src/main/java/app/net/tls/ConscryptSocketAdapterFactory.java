/*
 * Accepts a socket only when f_2.b() returns true and Conscrypt.isConscrypt reports that socket. b
 * returns a new k_2 on every call.
 */
package app.net.tls;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import Y6.f_2;
import Y6.h_2;

import Z6.k_2;
import Z6.l_2;

public final class ConscryptSocketAdapterFactory implements l_2 {
   @Override
   public boolean a(SSLSocket sslSocket) {
      boolean BUILT_IN_FACTORY = h_2.d;
      boolean CONSCRYPT_PROBE = f_2.b();
      // The && means Conscrypt.isConscrypt is not called at all when f_2.b() is false.
      boolean IS_CONSCRYPT = CONSCRYPT_PROBE && Conscrypt.isConscrypt(sslSocket);
      return IS_CONSCRYPT;
   }

   @Override
   public SocketAdapter b(SSLSocket sslSocket) {
      return new k_2();
   }
}
