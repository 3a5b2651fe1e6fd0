/*
 * Singleton ObjectEncoderFactory whose handle always throws PrefsStringResolver's failure for the
 * first argument.
 */
package app.support;

import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerG implements ObjectEncoderFactory {
    public static final ThrowingHandlerG INSTANCE = new ThrowingHandlerG();

    static {
        // At class initialization, registers one Event entry for SdpUtil(1), with no nesting.
        PrefsStringResolver.register(
                PrefsStringResolver.entry(Event.class, new SdpUtil(1)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw PrefsStringResolver.failure(obj);
    }
}
