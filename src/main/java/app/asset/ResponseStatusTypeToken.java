/*
 * Gson type token capturing a single SDPResponseStatus for deserialization.
 */
package app.asset;

import com.calvodex.sdp.base.model.SDPResponseStatus;
import com.google.gson.reflect.TypeToken;

public final class ResponseStatusTypeToken extends TypeToken<SDPResponseStatus> {
}
