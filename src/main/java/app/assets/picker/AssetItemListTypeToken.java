/*
 * Gson type token that keeps the generic type List<? extends SDPItemWithInternalName> available at
 * runtime.
 */
package app.assets.picker;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AssetItemListTypeToken extends TypeToken<List<? extends SDPItemWithInternalName>> {
}
