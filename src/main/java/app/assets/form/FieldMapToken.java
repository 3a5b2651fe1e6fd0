package app.assets.form;

import J4.TypeToken;
import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, E4.s_2> readable at runtime through reflection.
 */
public final class FieldMapToken extends TypeToken<HashMap<String, E4.s_2>> {
}
