/*
 * Singleton ObjectEncoderFactory whose handle never returns normally: it throws whatever
 * PrefsStringResolver.failure builds from the first argument and ignores the second.
 */
package app.support;

import app.chain.PrefsStringResolver;
import app.schema.ObjectEncoderFactory;

public final class ThrowingHandlerA implements ObjectEncoderFactory {
    public static final ThrowingHandlerA INSTANCE = new ThrowingHandlerA();

    static {
        // Runs once when the class is initialized, such as on first access to INSTANCE, and
        // registers seven Event entries nested inside each other around an innermost SdpUtil(1)
        // entry, with the nest calls taking 2 through 7 from the inside out.
        PrefsStringResolver.register(
                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                        PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                        PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                                PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                                        PrefsStringResolver.entry(Event.class, PrefsStringResolver.nest(
                                                                PrefsStringResolver.entry(Event.class, new SdpUtil(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw PrefsStringResolver.failure(obj);
    }
}
