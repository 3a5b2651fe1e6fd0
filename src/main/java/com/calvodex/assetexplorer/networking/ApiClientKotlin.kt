package com.calvodex.assetexplorer.networking

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.BulkAssetAddResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.FailedBarcodesKotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponseKotlin
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponseKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the one Retrofit client every presenter shares. It is kept until destroyClient, or until a
 * caller asks for another server URL.
 */
object ApiClientKotlin {

    private var retrofit: Retrofit? = null
    private var clientBaseUrl: String? = null

    /**
     * The context is not touched here (the SAML screen asks for a client while it is still being
     * constructed); the session values come from AssetApplication. An unusable base URL (no host yet, e.g. "http://:8080") throws NullPointerException, which the
     * login screen catches to ask for the server details.
     */
    @JvmStatic
    fun getClient(context: Context, baseUrl: String): Retrofit {
        if (retrofit == null || clientBaseUrl != baseUrl) {
            val httpUrl = baseUrl.toHttpUrlOrNull()!!
            retrofit = Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(getOkHttpClient())
                // Scalars first: String / Boolean replies (domain servlet) and @Body String are
                // plain text, everything else is JSON.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            clientBaseUrl = baseUrl
        }
        return retrofit!!
    }

    @JvmStatic
    fun destroyClient() {
        retrofit = null
        clientBaseUrl = null
    }

    /**
     * The responses whose keys or response_status shape differ between server builds are read by
     * the adapters in this package.
     */
    private fun getGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(ProductTypesResponseKotlin::class.java, ProductTypesResponseDeserializerKotlin())
            .registerTypeAdapter(ProductListResponseKotlin::class.java, ProductNameResponseDeserializerKotlin())
            .registerTypeAdapter(SoftwareListResponseKotlin::class.java, SoftwareListResponseDeserializerKotlin())
            .registerTypeAdapter(AddAssetResponseV3Kotlin::class.java, AddAssetResponseDeserializer())
            .registerTypeAdapter(BulkAssetAddResponseV3Kotlin::class.java, BulkAddAssetResponseDeserializer())
            .registerTypeAdapter(FailedBarcodesKotlin::class.java, FailedBarCodesTypeAdapterKotlin())
            .registerTypeAdapter(ReturnLoanResponse::class.java, ReturnLoanTypeAdapterKotlin())
            .registerTypeAdapter(ExtendAssetsResponse::class.java, ExtendLoanTypedAdapterKotlin())
            .create()
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(getHeaderInterceptor())
        // Set when the user accepted the server's certificate on the login screen.
        if (AssetApplication.instance.isAllowCertValidation()) {
            acceptServerCertificate(builder)
        }
        return builder.build()
    }

    /**
     * Session headers read at send time, so a token stored after login is used by the same client.
     * Headers a call sets itself are left as they are.
     */
    private fun getHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val application = AssetApplication.instance
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            val authToken = application.authToken
            if (!authToken.isNullOrEmpty()) {
                requestBuilder.header("AUTHTOKEN", authToken)
            }
            val roleCode = application.roleCode
            if (!roleCode.isNullOrEmpty()) {
                requestBuilder.header("roleCode", roleCode)
            }
            requestBuilder.header("User-Agent", application.headerInfo)
            if (request.header("requestFrom") == null) {
                requestBuilder.header("requestFrom", application.getString(R.string.url_default_request_from))
            }
            if (request.header("device-uid") == null) {
                requestBuilder.header("device-uid", application.getDeviceUuid())
            }
            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * The acceptance covers the saved server alone: its host, and the certificate it first presents
     * to this client. Another certificate later, or another host, is refused.
     */
    @SuppressLint("CustomX509TrustManager")
    private fun acceptServerCertificate(builder: OkHttpClient.Builder) {
        val serverHost = AssetApplication.instance.serverUrl.toHttpUrlOrNull()?.host
        val trustManager = object : X509TrustManager {
            private var acceptedCertificate: X509Certificate? = null
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            @Synchronized
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                val certificate = chain?.firstOrNull() ?: throw CertificateException("The server sent no certificate")
                if (acceptedCertificate == null) acceptedCertificate = certificate
                if (certificate != acceptedCertificate) throw CertificateException("Not the certificate accepted for this server")
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        builder.hostnameVerifier { hostname, _ -> hostname.equals(serverHost, ignoreCase = true) }
    }
}
