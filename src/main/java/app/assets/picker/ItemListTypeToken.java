/*
 * Holds the generic type ArrayList<SDPItemWithInternalName> as a Gson TypeToken so such lists can
 * be deserialized.
 */
package app.assets.picker;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public final class ItemListTypeToken extends TypeToken<ArrayList<SDPItemWithInternalName>> {
}
