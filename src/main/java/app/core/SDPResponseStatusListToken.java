/*
 * Gson type token capturing ArrayList of SDPResponseStatus, used when response_status arrives as a
 * JSON array.
 */
package app.core;

import com.calvodex.sdp.base.model.SDPResponseStatus;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class SDPResponseStatusListToken extends TypeToken<ArrayList<SDPResponseStatus>> {
}
