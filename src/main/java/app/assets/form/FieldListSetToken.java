package app.assets.form;

import J4.TypeToken;
import java.util.List;

/**
 * Subclassing keeps List<? extends E4.s_2> readable at runtime through reflection.
 */
public final class FieldListSetToken extends TypeToken<List<? extends E4.s_2>> {
}
