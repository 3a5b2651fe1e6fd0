/*
 * Keeps a list of assets filled from JSON responses: each response is parsed with Gson and either
 * appended to the items already held or, when refreshing or asked to clear, put in their place.
 */
package com.calvodex.sdp.assets.sytabex.addloan;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.sytabex.support.AssetListType;
import app.core.EncryptedAppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import android.app.Application;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class PickAssetListViewModel extends BaseListViewModel {
    public ArrayList items = new ArrayList();
    public ArrayList pendingAssets;

    @Override
    public final int getPageSize() {
        return items.size();
    }

    @Override
    public final void handleResponse(JsonElement element, boolean clearOld) {
        // Old items are copied out first because items is cleared below; clearing in place rather
        // than reassigning keeps the same list object for anyone holding a reference to it.
        ArrayList newItems = new ArrayList();

        if (!(super.isRefreshing) && !clearOld) {
            newItems.addAll(items);
        }

        List parsed = EmptyList.INSTANCE;

        // A null element or any parse error leaves parsed empty, so the call then only keeps the
        // old items, or empties the list when refreshing or clearing.
        if (element != null) {
            try {
                Type type = new AssetListType().getType();
                Object result = new Gson().fromJson(element, type);
                Intrinsics.checkNotNullExpressionValue(result, "fromJson(...)");
                parsed = (List) result;
            } catch (Exception ignored) {
            }
        }

        newItems.addAll(parsed);
        items.clear();
        items.addAll(newItems);
    }

    public PickAssetListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        super(repository, application, sharedPreference);
    }
}
