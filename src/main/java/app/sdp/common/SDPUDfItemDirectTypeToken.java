/*
 * Gson TypeToken subclass that captures SDPUDfItem; parseUdfItem uses its getType() to read a
 * single non-array element.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;

import com.google.gson.reflect.TypeToken;

public final class SDPUDfItemDirectTypeToken extends TypeToken<SDPUDfItem> {
}
