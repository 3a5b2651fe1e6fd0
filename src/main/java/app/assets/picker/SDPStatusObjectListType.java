/*
 * Captures List<? extends SDPStatusObject> as a runtime type for Gson deserialization.
 */
package app.assets.picker;

import com.calvodex.sdp.base.model.SDPStatusObject;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SDPStatusObjectListType extends TypeToken<List<? extends SDPStatusObject>> {
}
