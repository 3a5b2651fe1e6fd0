/*
 * Gson type token that keeps List<? extends SDPResourceItem> available at runtime.
 */
package app.assets.picker;

import com.calvodex.sdp.base.model.SDPResourceItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class ResourceItemListTypeToken extends TypeToken<List<? extends SDPResourceItem>> {
}
