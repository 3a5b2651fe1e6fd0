package com.zoho.apptics.core.featureFlags

/** No feature is switched by the server in this build. */
class FeatureFlagsImpl : FeatureFlags
