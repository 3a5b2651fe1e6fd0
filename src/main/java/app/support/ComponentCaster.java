package app.support;

public abstract class ComponentCaster {

    public static Object castComponent(Class<?> cls, Object obj) {
        if (obj instanceof g6.a_2) {
            return cls.cast(obj);
        }
        if (obj instanceof g6.b_2) {
            // The held object is checked again, so holders may nest to any depth.
            return castComponent(cls, ((g6.b_2) obj).k());
        }
        // Anything else, whatever the type, is rejected.
        throw new IllegalStateException("Given component holder " + obj.getClass() + " does not implement " + ((Object) g6.a_2.class) + " or " + ((Object) g6.b_2.class));
    }
}
