/*
 * Gson type token capturing one SDPResponseStatus, used when response_status is a JSON object.
 */
package app.core;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import com.google.gson.reflect.TypeToken;

public final class SDPResponseStatusToken extends TypeToken<SDPResponseStatus> {
}
