package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithColor;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The status picker; each status comes with its colour. Pages come in through
 * {@link BaseListViewModel#fetchPage}; the rows picked so far are kept in selectedItems.
 */
public final class PickStatusListViewModel extends BaseListViewModel {
    public ArrayList<SDPItemWithColor> items = new ArrayList<>();
    public ArrayList<SDPItemWithColor> selectedItems = new ArrayList<>();

    public PickStatusListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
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
        ArrayList<SDPItemWithColor> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<SDPItemWithColor> parsed = GsonUtil.Companion.getGson().fromJson(element, new TypeToken<List<SDPItemWithColor>>() { }.getType());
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
