/*
 * A Gson type token that carries the generic type List of CurrentPortalData for parsing JSON.
 */
package app.core;

import com.calvodex.sdp.base.model.CurrentPortalData;

import java.util.List;

public final class PortalListToken extends com.google.gson.reflect.TypeToken<List<? extends CurrentPortalData>> {
}
