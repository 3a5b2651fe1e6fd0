/*
 * Holds the shared state of a paged pick list (endpoint, field, selection flags) and starts page
 * loads as coroutines in the view model's scope, while subclasses decide how a JSON response is
 * applied and what the page size is. The fragment fills the public fields from its arguments
 * before loading, and results are published through resultLiveData.
 */
package app.assets.picker;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.core.EncryptedAppPreferences;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.gson.JsonElement;

public abstract class BaseListViewModel extends ViewModel {

    public String apiUrl;

    public final Application application;

    public String fieldKey;

    public String fieldName;

    public String inputData;

    public boolean multiSelect;

    public boolean searchEnabled;

    public boolean footerVisible;

    public final ListRepository repository;

    public boolean isRefreshing;

    public final EncryptedAppPreferences sharedPreference;

    public final MutableLiveData resultLiveData;

    public BaseListViewModel(ListRepository repository, Application application, EncryptedAppPreferences sharedPreference) {
        // Throws if repository or sharedPreference is null; application is not checked.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");

        this.repository = repository;
        this.application = application;
        this.sharedPreference = sharedPreference;
        // The text fields start empty rather than null; inputData stays null until it is set.
        this.apiUrl = "";
        this.fieldName = "";
        this.fieldKey = "";
        this.resultLiveData = new MutableLiveData();
    }

    public final void fetchPage(int page, String query, boolean isRefresh, boolean isSelect) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared;
        // all loading work is handed to PageLoadCoroutineKt.loadPage with this view model and the
        // same arguments.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PageLoadCoroutineKt.loadPage(this, page, query, isRefresh, isSelect, continuation));
    }

    public abstract void handleResponse(JsonElement jsonElement, boolean z);

    public abstract int getPageSize();
}
