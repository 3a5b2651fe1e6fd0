package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.di.AppticsCoreGraph

interface AppticsJwtManager {
    suspend fun fetchToken(authKey: String, forceRefresh: Boolean = false, skipCache: Boolean = false): String?

    /** The token a signed-in user's requests carry. */
    suspend fun getPrivilegedToken(zuid: String, forceRefresh: Boolean): String?

    fun saveUserToken(zuid: String, userId: String, token: String)
}

/**
 * Keeps the last token per auth key in the core preferences; a forced refresh or a cache skip asks
 * the server for a new one.
 */
class AppticsJwtManagerImpl(
    private val dbWrapper: AppticsDBWrapper,
    private val tokenGenerator: FreshTokenGenerator,
    private val tokenRefresher: TokenRefresher
) : AppticsJwtManager {
    private val preferences get() = AppticsCoreGraph.getPreferences()

    override suspend fun fetchToken(authKey: String, forceRefresh: Boolean, skipCache: Boolean): String? {
        val cacheKey = "jwt_$authKey"
        if (!forceRefresh && !skipCache) {
            preferences.getString(cacheKey, null)?.let { return it }
        }
        val token = tokenGenerator.fetchToken()
        if (!token.isNullOrEmpty()) {
            preferences.edit().putString(cacheKey, token).apply()
        }
        return token?.ifEmpty { null }
    }

    override suspend fun getPrivilegedToken(zuid: String, forceRefresh: Boolean): String? =
        fetchToken("user_$zuid", forceRefresh)

    override fun saveUserToken(zuid: String, userId: String, token: String) {
        preferences.edit().putString("jwt_user_$zuid", token).putString("userid_$zuid", userId).apply()
    }
}
