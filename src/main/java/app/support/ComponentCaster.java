/*
 * Casts a Hilt component holder to the requested class, unwrapping GeneratedComponentManager
 * instances recursively until a GeneratedComponent is reached.
 */
package app.support;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentCaster {

    public static Object castComponent(Class<?> cls, Object obj) {
        if (obj instanceof GeneratedComponent) {
            return cls.cast(obj);
        }
        if (obj instanceof GeneratedComponentManager) {
            // Managers may nest, so each result of k() is checked again; anything that is neither
            // type ends in IllegalStateException.
            return castComponent(cls, ((GeneratedComponentManager) obj).k());
        }
        throw new IllegalStateException("Given component holder " + obj.getClass() + " does not implement " + ((Object) GeneratedComponent.class) + " or " + ((Object) GeneratedComponentManager.class));
    }
}
