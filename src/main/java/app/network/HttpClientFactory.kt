/*
 * Builds OkHttp clients that share a default-header interceptor, platform hostname checking,
 * 30-second timeouts and one list of connection specs. When the connectivity checker reports a
 * cellular, Wi-Fi, VPN or Ethernet network, the client gets its own SSL socket factory built on
 * TrustAllManager, which passes every check to the platform's default trust manager; otherwise
 * OkHttp's default TLS setup is used. getClient builds a new client on every call and replaces the
 * stored one, while getCachedClient builds only when none is stored yet.
 */
package app.network

import android.annotation.SuppressLint
import app.auth.TokenManager
import com.calvodex.sdp.utils.AppDelegate
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HttpClientFactory(
    private val appDelegate: AppDelegate,
    private val tokenManager: TokenManager,
) {
    /**
     * Set only by refreshClient; reading it before the first build throws, which getCachedClient
     * avoids with its isInitialized check.
     */
    private lateinit var okHttpClient: OkHttpClient

    // Hostname verifier that hands over to the platform's default verifier
    companion object {
        @JvmStatic
        fun verifyHostname(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * A new builder per client, so clients from separate calls do not share a connection pool or
     * dispatcher.
     */
    private fun newBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(DefaultHeaderInterceptor(appDelegate, tokenManager))
        builder.hostnameVerifier(HostnameVerifier { hostname, session -> verifyHostname(hostname, session) })
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        // Build connection specs with TLS version support
        val spec = buildConnectionSpecs()
        builder.connectionSpecs(spec)
        return builder
    }

    /**
     * CLEARTEXT in the list is what lets OkHttp send plain http requests; without it such URLs
     * fail before connecting.
     */
    private fun buildConnectionSpecs(): ArrayList<ConnectionSpec> {
        val specs = ArrayList<ConnectionSpec>()

        // TLS spec allowing TLS 1.0 up to TLS 1.3
        specs.add(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(
                TlsVersion.TLS_1_3,
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            ).build()
        )

        // Plain-text connections
        specs.add(ConnectionSpec.CLEARTEXT)

        return specs
    }

    private fun buildClient(): OkHttpClient {
        val builder = newBuilder()
        return builder.build()
    }

    @SuppressLint("TrustAllX509TrustManager")
    private fun buildTrustAllClient(): OkHttpClient {
        try {
            val builder = newBuilder()
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllManager())

            // Key managers are null, so no client certificate is offered; the same trust manager
            // instance is then given to the builder.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustAllCerts, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory
            val trustManager = trustAllCerts[0] as X509TrustManager
            builder.sslSocketFactory(sslSocketFactory, trustManager)

            return builder.build()
        } catch (e: Exception) {
            // Checked failures from SSLContext setup are rethrown unchecked.
            throw RuntimeException(e)
        }
    }

    /**
     * Builds a new [OkHttpClient].
     * Uses a trust manager backed by the platform default when the check from [AppDelegate] returns true, otherwise standard validation.
     */
    private fun refreshClient() {
        // Decided again on each refresh, so a client built with no matching transport keeps the
        // default setup until the next getClient.
        okHttpClient = if (appDelegate.connectivityChecker.hasNetworkTransport()) {
            buildTrustAllClient()
        } else {
            buildClient()
        }
    }

    /**
     * Returns a fresh [OkHttpClient] by rebuilding it.
     */
    fun getClient(): OkHttpClient {
        refreshClient()
        return okHttpClient
    }

    /**
     * Returns the cached [OkHttpClient], creating it only if it does not yet exist.
     */
    fun getCachedClient(): OkHttpClient {
        if (!::okHttpClient.isInitialized) {
            refreshClient()
        }
        return okHttpClient
    }

    // X509TrustManager that hands over to the platform's default trust manager
    @SuppressLint("CustomX509TrustManager")
    class TrustAllManager : X509TrustManager {
        /**
         * The default algorithm with a null KeyStore loads the platform's default trust store;
         * first() throws if no X509 manager is returned.
         */
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
    }
}
