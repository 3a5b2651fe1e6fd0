package app.support;

/**
 * A singleton z4.d_2. Its static initializer hands three nested C.t_2.o and C.t_2.e calls, tagged
 * 1 to 3, to C.t_2.s, and its a method always throws C.t_2.g(value).
 */
public final class ReflectiveThrowerPair implements z4.d_2 {
    public static final ReflectiveThrowerPair INSTANCE = new ReflectiveThrowerPair();

    static {
        C.t_2.s(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C.t_2.g(value);
    }
}
