package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.BaseListViewModel;
import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.rest.GsonUtil;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A picker's list of T rows. Pages come in through {@link BaseListViewModel#fetchPage}, parsed as
 * pageType; the rows picked so far are kept in selectedItems.
 */
public abstract class PickItemsViewModel<T> extends BaseListViewModel {
    public ArrayList<T> items = new ArrayList<>();
    public ArrayList<T> selectedItems = new ArrayList<>();
    private final Type pageType;

    protected PickItemsViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference, Type pageType) {
        super(repository, application, sharedPreference);
        this.pageType = pageType;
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
        ArrayList<T> newItems = new ArrayList<>();
        if (!isRefreshing && !clearOld) {
            newItems.addAll(items);
        }
        if (element != null) {
            try {
                List<T> parsed = GsonUtil.Companion.getGson().fromJson(element, pageType);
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
