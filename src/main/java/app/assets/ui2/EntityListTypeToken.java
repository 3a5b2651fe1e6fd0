package app.assets.ui2;

import java.util.List;

/**
 * Subclassing records the full generic List type, so it stays available at runtime.
 */
public final class EntityListTypeToken extends J4.a_2<List<? extends E4.s_2>> {
}
