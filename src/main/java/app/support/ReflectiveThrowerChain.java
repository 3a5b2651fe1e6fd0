package app.support;

/**
 * A singleton z4.d_2. Its static initializer passes seven nested C.t_2.o and C.t_2.e calls, tagged
 * 1 through 7, to C.t_2.s. Its a method always throws the exception C.t_2.g builds from the value,
 * and context is ignored.
 */
public final class ReflectiveThrowerChain implements z4.d_2 {
    public static final ReflectiveThrowerChain INSTANCE = new ReflectiveThrowerChain();

    static {
        C.t_2.s(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, C.t_2.e(C.t_2.o(FieldProperty.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C.t_2.g(value);
    }
}
