/*
 * Binds the shared paging list to SDPItemWithInternalName rows by handing PickItemsViewModel a
 * Gson type for List<SDPItemWithInternalName>, so every page that handleResponse parses yields
 * those rows.
 */
package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The pick list of a form field (site, product, state, department ...). */
public final class PickListViewModel extends PickItemsViewModel<SDPItemWithInternalName> {
    public PickListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime; with a raw List,
        // Gson would build plain maps instead of rows.
        super(repository, application, sharedPreference, new TypeToken<List<SDPItemWithInternalName>>() { }.getType());
    }
}
