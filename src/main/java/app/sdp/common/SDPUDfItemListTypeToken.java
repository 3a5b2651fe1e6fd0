/*
 * Gson TypeToken for ArrayList<SDPUDfItem>, so parseUdfItemList gets typed items rather than
 * generic maps.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;


import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public final class SDPUDfItemListTypeToken extends TypeToken<ArrayList<SDPUDfItem>> {
}
