/*
 * Creates the single FeatureFlagsImpl, which has no dependencies and is read through
 * AppticsCoreGraph.featureFlag$ by the token generator and token refresher factories.
 */
package com.zoho.apptics.core.di;

import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FeatureFlagFactory extends Lambda implements Function0 {
    public static final FeatureFlagFactory INSTANCE = new FeatureFlagFactory();

    public FeatureFlagFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new FeatureFlagsImpl();
    }
}
