/*
 * A HeaderInterceptor whose isPortalEnabled returns false, so requests it handles never get the
 * PORTALID header; every other header rule comes from the base class.
 */
package app.network;

import app.auth.TokenManager;

import com.calvodex.sdp.utils.AppDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultHeaderInterceptor extends HeaderInterceptor {
    @Override
    public boolean isPortalEnabled() {
        return false;
    }

    public DefaultHeaderInterceptor(AppDelegate appDelegate, TokenManager tokenManager) {
        super(appDelegate);
        Intrinsics.checkNotNullParameter(appDelegate, "appDelegate");
        Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
    }
}
