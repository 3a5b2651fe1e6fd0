/*
 * Gson TypeToken subclass that captures SDPItemWithSite, so its getType() can be handed to Gson.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPItemWithSite;

import com.google.gson.reflect.TypeToken;

public final class SDPItemWithSiteTypeToken extends TypeToken<SDPItemWithSite> {
}
