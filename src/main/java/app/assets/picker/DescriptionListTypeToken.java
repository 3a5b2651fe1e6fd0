/*
 * Captures the generic type ArrayList of SDPItemWithDescription so Gson can parse JSON into that
 * list type.
 */
package app.assets.picker;

import com.google.gson.reflect.TypeToken;
import com.calvodex.sdp.base.model.SDPItemWithDescription;

import java.util.ArrayList;

public final class DescriptionListTypeToken extends TypeToken<ArrayList<SDPItemWithDescription>> {
}
