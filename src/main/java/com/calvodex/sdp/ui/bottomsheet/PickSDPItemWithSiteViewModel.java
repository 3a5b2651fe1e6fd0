/*
 * Binds the shared paging list to SDPItemWithSite rows; the base class appends or replaces them
 * page by page and parses each page with this type.
 */
package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The picker of items that belong to a site (department, group ...). */
public final class PickSDPItemWithSiteViewModel extends PickItemsViewModel<SDPItemWithSite> {
    public PickSDPItemWithSiteViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // The anonymous TypeToken keeps List<SDPItemWithSite> at runtime, so Gson can build typed
        // rows for handleResponse.
        super(repository, application, sharedPreference, new TypeToken<List<SDPItemWithSite>>() { }.getType());
    }
}
