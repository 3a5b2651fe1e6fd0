package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user picker (owner, user, loan recipient). Pages come in through
 * {@link BaseListViewModel#fetchPage}; the rows picked so far are kept in selectedItems.
 */
public final class PickUserListViewModel extends BaseListViewModel {
    public ArrayList<SDPUserItem> items = new ArrayList<>();
    public ArrayList<SDPUserItem> selectedItems = new ArrayList<>();

    public PickUserListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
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
        ArrayList<SDPUserItem> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<SDPUserItem> parsed = GsonUtil.Companion.getGson().fromJson(element, new TypeToken<List<SDPUserItem>>() { }.getType());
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
