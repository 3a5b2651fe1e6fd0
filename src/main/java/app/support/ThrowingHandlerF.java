/*
 * Singleton ObjectEncoderFactory whose handle never returns normally; it throws
 * PrefsStringResolver's failure for the first argument and ignores the second.
 */
package app.support;

import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerF implements ObjectEncoderFactory {
    public static final ThrowingHandlerF INSTANCE = new ThrowingHandlerF();

    static {
        // At class initialization, registers four nested Event entries around SdpUtil(1), with
        // nest levels 2 through 4.
        PrefsStringResolver.register(
                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                        PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                        PrefsStringResolver.entry(Event.class, new SdpUtil(1)), 2)), 3)), 4)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw PrefsStringResolver.failure(obj);
    }
}
