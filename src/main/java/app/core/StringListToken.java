/*
 * A Gson type token that carries the generic type List of String for parsing JSON.
 */
package app.core;

import java.util.List;

public final class StringListToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
