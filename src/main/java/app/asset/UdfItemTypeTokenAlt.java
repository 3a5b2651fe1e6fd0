/*
 * A second Gson type token with the same captured SDPUDfItem type.
 */
package app.asset;

import com.calvodex.sdp.base.model.SDPUDfItem;
import com.google.gson.reflect.TypeToken;

public final class UdfItemTypeTokenAlt extends TypeToken<SDPUDfItem> {
}
