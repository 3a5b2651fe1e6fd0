/*
 * Passes each TLS hostname check to HttpClientFactory.verifyHostname and returns its answer
 * unchanged.
 */
package app.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SdpHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession sslSession) {
        return HttpClientFactory.verifyHostname(hostname, sslSession);
    }
}
