/*
 * Gson TypeToken subclass that captures SDPResourceItem, so its getType() can be handed to Gson.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPResourceItem;

import com.google.gson.reflect.TypeToken;

public final class SDPResourceItemTypeToken extends TypeToken<SDPResourceItem> {
}
