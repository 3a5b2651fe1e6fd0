package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick list of a form field (site, product, state, department ...). Pages come in through
 * {@link BaseListViewModel#fetchPage}; the rows picked so far are kept in selectedItems.
 */
public final class PickListViewModel extends BaseListViewModel {
    public ArrayList<SDPItemWithInternalName> items = new ArrayList<>();
    public ArrayList<SDPItemWithInternalName> selectedItems = new ArrayList<>();

    public PickListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        super(repository, application, sharedPreference);
    }

    /** Counts every row loaded so far, not only the last page. */
    @Override
    public final int getPageSize() {
        return items.size();
    }

    /**
     * A plain next page is appended to the rows already loaded; a refresh or clearOld replaces
     * them. A page that does not parse adds nothing.
     */
    @Override
    public final void handleResponse(JsonElement element, boolean clearOld) {
        ArrayList<SDPItemWithInternalName> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<SDPItemWithInternalName> parsed = GsonUtil.Companion.getGson().fromJson(element, new TypeToken<List<SDPItemWithInternalName>>() { }.getType());
                if (parsed != null) {
                    newItems.addAll(parsed);
                }
            } catch (Exception ignored) {
            }
        }
        items.clear();
        items.addAll(newItems);
    }
}
