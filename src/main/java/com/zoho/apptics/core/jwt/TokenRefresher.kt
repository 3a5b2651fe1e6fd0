package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsNetwork

/**
 * The JWT manager's second token service (AppticsCoreGraph.tokenRefresher$). Tokens are renewed by
 * asking FreshTokenGenerator again, so this holds no step of its own.
 */
class TokenRefresher(
    private val context: Context,
    private val dbWrapper: AppticsDBWrapper,
    private val featureFlags: FeatureFlags,
    private val appticsNetwork: AppticsNetwork,
    private val preferences: SharedPreferences,
    private val resetManager: ResetApptics
)
