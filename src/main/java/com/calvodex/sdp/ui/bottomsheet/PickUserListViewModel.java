/*
 * Binds the shared paging list to SDPUserItem rows; paging, search and the kept selection all come
 * from PickItemsViewModel.
 */
package com.calvodex.sdp.ui.bottomsheet;

import android.app.Application;

import app.assets.picker.ListRepository;
import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.base.model.SDPUserItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The user picker (owner, user, loan recipient). */
public final class PickUserListViewModel extends PickItemsViewModel<SDPUserItem> {
    public PickUserListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // The TypeToken subclass preserves List<SDPUserItem> at runtime for Gson's parsing of each
        // page.
        super(repository, application, sharedPreference, new TypeToken<List<SDPUserItem>>() { }.getType());
    }
}
