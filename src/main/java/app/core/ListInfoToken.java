/*
 * Gson type token that captures ListInfo as a reflective Type for fromJson calls.
 */
package app.core;

import com.calvodex.sdp.base.model.ListInfo;

import com.google.gson.reflect.TypeToken;

public final class ListInfoToken extends TypeToken<ListInfo> {
}
