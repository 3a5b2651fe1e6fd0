/*
 * Hands out one Retrofit ApiService for the server address kept in shared preferences, cached
 * together with the normalized base URL it was built for. The apiService getter reuses the cache
 * until the stored address changes. getRefreshApiService builds a new service on a fresh client
 * and replaces the cache. Both are synchronized on the provider, so the two cache fields change
 * under one lock.
 */
package com.calvodex.sdp.rest

import app.network.ApiResult
import app.network.ApiService
import app.network.HttpClientFactory
import app.network.ResultCall
import com.calvodex.sdp.utils.AppDelegate
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Holds the Retrofit service for the server the user signed in to. The service is rebuilt when the
 * stored server address changes; every call answers with an [ApiResult] through [ResultCall].
 */
class RetrofitApiProvider(
    private val httpClientFactory: HttpClientFactory,
    private val appDelegate: AppDelegate,
) {
    /**
     * Base URL, with its trailing slash, that the cached service was built for. Each read compares
     * it with the stored address.
     */
    private var baseUrl: String? = null
    private var service: ApiService? = null

    val apiService: ApiService
        /**
         * Renaming the getter's JVM name avoids a clash with the getApiService() function below,
         * which would otherwise have the same signature.
         */
        @JvmName("currentApiService")
        @Synchronized get() {
            // Retrofit needs a base URL ending in a slash, so one is added: a stored value ending
            // in /app becomes /app/, and an already slashed value is kept as is.
            val url = appDelegate.sharedPreference.getServerUrl().let { if (it.endsWith("/")) it else "$it/" }
            val current = service
            if (current != null && url == baseUrl) return current
            // A first call or a changed address builds on the factory's cached client.
            return build(url, httpClientFactory.getCachedClient())
        }

    fun getApiService(): ApiService = apiService

    /** Rebuilds the service on a fresh client (see [HttpClientFactory.getClient]). */
    @Synchronized
    fun getRefreshApiService(): ApiService {
        val url = appDelegate.sharedPreference.getServerUrl().let { if (it.endsWith("/")) it else "$it/" }
        // Unlike the getter, this never reuses the cache, so callers get a new client even when
        // the URL is unchanged.
        return build(url, httpClientFactory.getClient())
    }

    private fun build(url: String, client: okhttp3.OkHttpClient): ApiService {
            // The scalars converter is added before Gson, so String and primitive bodies are read
            // as plain text while other types go through the app's Gson instance.
            val created = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.Companion.getGson()))
                .addCallAdapterFactory(ResultCallAdapterFactory(appDelegate))
                .build()
                .create(ApiService::class.java)
            // The cache fields are set only after create succeeds, so a URL that makes baseUrl
            // throw leaves the previous service in place.
            baseUrl = url
            service = created
            return created
    }

    fun get(): ApiService = apiService

    /** Serves `Call<ApiResult<T>>` (the form Retrofit gives suspend functions) as a [ResultCall]. */
    private class ResultCallAdapterFactory(private val appDelegate: AppDelegate) : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try its other adapters for return types that are not a
            // parameterized Call.
            if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
            val resultType = getParameterUpperBound(0, returnType)
            // Only Call<ApiResult<T>> is taken, and T is the body type the converters parse. For
            // Call<ApiResult<User>>, responseType is User.
            if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
            val bodyType = getParameterUpperBound(0, resultType)
            return object : CallAdapter<Any, Call<*>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): Call<*> = ResultCall(call, appDelegate)
            }
        }
    }
}
