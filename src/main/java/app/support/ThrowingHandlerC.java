/*
 * Singleton ObjectEncoderFactory whose handle always throws PrefsStringResolver's failure for the
 * first argument.
 */
package app.support;

import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerC implements ObjectEncoderFactory {
    public static final ThrowingHandlerC INSTANCE = new ThrowingHandlerC();

    static {
        // At class initialization, registers two nested Event entries around SdpUtil(1), with nest
        // level 2.
        PrefsStringResolver.register(
                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                        PrefsStringResolver.entry(Event.class, new SdpUtil(1)), 2)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw PrefsStringResolver.failure(obj);
    }
}
