package com.zoho.apptics.core.featureFlags

/** The SDK's feature switches, handed to the token services by the graph (AppticsCoreGraph.featureFlag$). */
interface FeatureFlags
