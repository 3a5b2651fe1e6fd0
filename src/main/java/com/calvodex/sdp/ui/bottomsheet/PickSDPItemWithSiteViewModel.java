package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker of items that belong to a site (department, group ...). Pages come in through
 * {@link BaseListViewModel#fetchPage}; the rows picked so far are kept in selectedItems.
 */
public final class PickSDPItemWithSiteViewModel extends BaseListViewModel {
    public ArrayList<SDPItemWithSite> items = new ArrayList<>();
    public ArrayList<SDPItemWithSite> selectedItems = new ArrayList<>();

    public PickSDPItemWithSiteViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        super(repository, application, sharedPreference);
    }

    /** Loads the page starting at startIndex, searching for query when hasQuery is set. */
    public final void loadListInDao(int startIndex, String query, boolean loadMore, boolean hasQuery) {
        fetchPage(startIndex, query, loadMore, hasQuery);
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
        ArrayList<SDPItemWithSite> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<SDPItemWithSite> parsed = GsonUtil.Companion.getGson().fromJson(element, new TypeToken<List<SDPItemWithSite>>() { }.getType());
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
