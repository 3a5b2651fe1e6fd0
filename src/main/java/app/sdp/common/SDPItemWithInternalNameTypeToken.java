/*
 * Gson TypeToken subclass that captures SDPItemWithInternalName, so its getType() can be handed to
 * Gson.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import com.google.gson.reflect.TypeToken;

public final class SDPItemWithInternalNameTypeToken extends TypeToken<SDPItemWithInternalName> {
}
