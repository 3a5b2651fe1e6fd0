/*
 * Binds the shared paging list to SDPItem rows: the base class parses each fetched page with the
 * List<SDPItem> type given here.
 */
package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The resources picker of a form field. */
public final class PickResourcesViewModel extends PickItemsViewModel<SDPItem> {
    public PickResourcesViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // The TypeToken subclass keeps the element type at runtime, which Gson needs to build
        // SDPItem objects rather than maps.
        super(repository, application, sharedPreference, new TypeToken<List<SDPItem>>() { }.getType());
    }
}
