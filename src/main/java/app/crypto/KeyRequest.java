/*
 * Immutable description of a key request: a template, prefix kind, key id, cache and legacy
 * switches and options. A key state is derived from the prefix kind when the request is built.
 * Reading the template may first consult the monitor registry, depending on the options kind.
 */
package app.crypto;

import app.monitor.Monitor;
import app.monitor.MonitorRegistry;
import app.options.KeyParams;
import app.proto.PrefixKind;

import app.support.N6;

public final class KeyRequest {
    public static final KeyParams DEFAULT_OPTIONS = new KeyParams(29);
    public final int keyId;
    public final PrefixKind keyType;
    public final N6 keyTemplate;
    public final boolean useLegacy;
    public final KeyState keyState;
    public final boolean useCache;
    public final KeyParams options;

    public KeyRequest(N6 keyTemplate, PrefixKind keyType, int keyId, boolean useCache, boolean useLegacy, KeyParams options) {
        this.keyTemplate = keyTemplate;
        int ordinal = keyType.ordinal();
        this.keyType = keyType;
        // Ordinal 1 maps to ENABLED, ordinal 3 to DESTROYED and every other ordinal to DISABLED;
        // for example, a prefix kind with ordinal 0 yields DISABLED.
        this.keyState = ordinal != 1 ? ordinal != 3 ? KeyState.DISABLED : KeyState.DESTROYED : KeyState.ENABLED;
        this.keyId = keyId;
        this.useCache = useCache;
        this.useLegacy = useLegacy;
        this.options = options;
    }

    /**
     * Returns the stored template unchanged for every options kind; kind 28 first looks up the
     * current monitor and falls back to the registry default when none is set.
     */
    public final N6 getKeyTemplate() {
        switch (this.options.kind) {
            case 28:
                {
                    Monitor monitor = (Monitor) MonitorRegistry.HOLDER.current.get();
                    (monitor == null ? MonitorRegistry.DEFAULT : monitor).getClass();
                    break;
                }
            default:
                break;
        }
        return this.keyTemplate;
    }
}
