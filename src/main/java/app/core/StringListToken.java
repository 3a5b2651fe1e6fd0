package app.core;

import java.util.List;

/**
 * As a subclass it keeps List<? extends String> in its generic superclass, so the type is readable
 * at runtime.
 */
public final class StringListToken extends J4.a_2<List<? extends String>> {
}
