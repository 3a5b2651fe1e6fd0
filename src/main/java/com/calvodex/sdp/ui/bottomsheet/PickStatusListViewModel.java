/*
 * Binds the shared paging list to SDPItemWithColor rows, so each status row parsed by
 * handleResponse carries its colour together with the item.
 */
package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItemWithColor;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The status picker; each status comes with its colour. */
public final class PickStatusListViewModel extends PickItemsViewModel<SDPItemWithColor> {
    public PickStatusListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // Without the TypeToken subclass the generic argument would be erased and Gson would
        // return maps, not SDPItemWithColor.
        super(repository, application, sharedPreference, new TypeToken<List<SDPItemWithColor>>() { }.getType());
    }
}
