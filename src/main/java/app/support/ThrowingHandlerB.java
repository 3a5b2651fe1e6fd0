/*
 * Singleton ObjectEncoderFactory whose handle always throws the failure PrefsStringResolver builds
 * from its first argument.
 */
package app.support;

import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerB implements ObjectEncoderFactory {
    public static final ThrowingHandlerB INSTANCE = new ThrowingHandlerB();

    static {
        // At class initialization, registers three nested Event entries around SdpUtil(1), with
        // nest levels 2 and 3.
        PrefsStringResolver.register(
                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                        PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                PrefsStringResolver.entry(Event.class, new SdpUtil(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw PrefsStringResolver.failure(obj);
    }
}
