/*
 * Gson type token capturing ArrayList<SDPResponseStatus> for deserializing lists of response
 * statuses.
 */
package app.asset;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public final class ResponseStatusListTypeToken extends TypeToken<ArrayList<SDPResponseStatus>> {
}
