package androidx.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Provides a {@link Lifecycle}.
 */
public interface A_2 {

    /**
     * This owner's lifecycle. D_2 returns its dispatcher's registry.
     */
    Lifecycle H();
}
