/*
 * Gson type token capturing SDPUDfItem for deserializing a single item.
 */
package app.asset;

import com.calvodex.sdp.base.model.SDPUDfItem;
import com.google.gson.reflect.TypeToken;

public final class UdfItemTypeToken extends TypeToken<SDPUDfItem> {
}
