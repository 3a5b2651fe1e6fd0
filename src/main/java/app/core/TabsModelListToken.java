/*
 * Gson type token capturing a List of TabsModel subtypes as a reflective Type.
 */
package app.core;

import com.calvodex.sdp.custommodule.models.TabsModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TabsModelListToken extends TypeToken<List<? extends TabsModel>> {
}
