package app.support;

/**
 * A singleton z4.d_2. Its static initializer hands one FieldProperty entry tagged 1 to C.t_2.s,
 * and its a method always throws C.t_2.g(value).
 */
public final class ReflectiveThrowerSingle implements z4.d_2 {
    public static final ReflectiveThrowerSingle INSTANCE = new ReflectiveThrowerSingle();

    static {
        C.t_2.s(C.t_2.o(FieldProperty.class, new FieldTag(1)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C.t_2.g(value);
    }
}
