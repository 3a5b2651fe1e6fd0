package app.assets.form;

import com.google.gson.reflect.TypeToken;

/**
 * Same type argument as ItemTypeToken, kept as a separate token class.
 */
public final class ItemTypeTokenAlt extends TypeToken<E4.s_2> {
}
