package app.assets.ui2;

/**
 * Subclassing records E4.s_2 as the type argument for lookup at runtime.
 */
public final class EntityTypeToken extends J4.a_2<E4.s_2> {
}
