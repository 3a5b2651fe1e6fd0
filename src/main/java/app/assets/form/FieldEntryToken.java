package app.assets.form;

import J4.TypeToken;

/**
 * Subclassing keeps E4.s_2 as a type argument readable at runtime.
 */
public final class FieldEntryToken extends TypeToken<E4.s_2> {
}
