/*
 * Fixed list of six model names, used as the supported models of the single device entry.
 */
package app.asset;

import java.util.List;

public abstract class RfidSupportedModels {
    public static final List<String> MODEL_NAMES =
            kotlin.collections.CollectionsKt.listOf(new String[]{"RFD40XX", "RFD90XX", "MC33XXR",
                    "RFD8500", "FX7500", "FX9600"});

}
