package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources picker of a form field. Pages come in through
 * {@link BaseListViewModel#fetchPage}; the rows picked so far are kept in selectedItems.
 */
public final class PickResourcesViewModel extends BaseListViewModel {
    public ArrayList<SDPItem> items = new ArrayList<>();
    public ArrayList<SDPItem> selectedItems = new ArrayList<>();

    public PickResourcesViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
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
        ArrayList<SDPItem> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<SDPItem> parsed = GsonUtil.Companion.getGson().fromJson(element, new TypeToken<List<SDPItem>>() { }.getType());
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
