/*
 * Gson type token describing a single SDPUserItem for typed deserialization.
 */
package app.sytabex.support;

import com.calvodex.sdp.base.model.SDPUserItem;
import com.google.gson.reflect.TypeToken;

public final class UserItemType extends TypeToken<SDPUserItem> {
}
