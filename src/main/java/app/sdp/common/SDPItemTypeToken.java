/*
 * Gson TypeToken subclass that captures SDPItem, so its getType() can be handed to Gson.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPItem;

import com.google.gson.reflect.TypeToken;

public final class SDPItemTypeToken extends TypeToken<SDPItem> {
}
