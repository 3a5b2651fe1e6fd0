package app.assets.form;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so Gson can read the full generic type at runtime.
 */
public final class ItemTypeToken extends TypeToken<E4.s_2> {
}
