/*
 * Reads and applies edge-effect pulls across API levels, delegating to E0.d_2 on API 31 and later.
 */
package app.support;

import android.os.Build;
import android.widget.EdgeEffect;

public abstract class EdgeEffects {
    public static float getDistance(EdgeEffect edgeEffect) {
        return Build.VERSION.SDK_INT >= 31 ? E0.d_2.b(edgeEffect) : 0.0F;
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return E0.d_2.c(edgeEffect, deltaDistance, displacement);
        }
        // Below API 31 the pull goes to E0.c_2 and deltaDistance is returned unchanged, and
        // getDistance reports 0.
        E0.c_2.a(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }
}
