/*
 * Shows a paged, searchable list of assets for one form field. setUpObservers copies the field
 * settings from the fragment arguments into PickAssetListViewModel, and reloadList asks the view
 * model for pages. Responses come back through resultLiveData to showListResponse, which drops
 * assets that are already selected before showing the rest. Picks live in pendingAssets:
 * initRecyclerView restores them from selectionStore, PickAssetHandler changes them, and
 * setUpAdapter mirrors them into the adapter. footerVisible doubles as the loading flag, and
 * ScrollEndListener reads it through hasMoreItems.
 */
package app.assets.picker;

import androidx.lifecycle.ViewModelLazy;
import android.os.BaseBundle;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.sytabex.support.SytaBexAdapter;
import app.camera.SearchListBinding;
import app.core.ItemStore;
import app.forms.DispatchClickListener;
import app.forms.OwnerLambda;
import app.forms.UiHelper;
import app.forms.ViewModelLambda;
import app.forms.ViewModelOwnerLambda;


import com.calvodex.sdp.assets.sytabex.addloan.PickAssetListViewModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

public final class PickAssetListFragment extends BaseHiltListFragment {

    /**
     * Nullable. When null, picks are neither restored on start nor saved on a single-select tap.
     */
    public ItemStore selectionStore;

    public UiHelper uiUtils;

    public final ViewModelLazy viewModelHolder;
    public final kotlin.Lazy assetAdapterLazy;
    public final kotlin.Lazy recyclerAdapterLazy;

    public PickAssetListFragment() {
        // The view model is created lazily on first getViewModel call. Its store, extras and
        // factory producers all come from the same lazy owner, with no thread synchronization.
        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this, 3);
        kotlin.Lazy viewModelLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerProducer, 4));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PickAssetListViewModel.class);
        ViewModelLambda storeProducer = new ViewModelLambda(viewModelLazy, 2);
        ViewModelLambda extrasProducer = new ViewModelLambda(viewModelLazy, 3);
        OwnerLambda factoryProducer = new OwnerLambda(1, this, viewModelLazy);
        this.viewModelHolder = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.assetAdapterLazy = kotlin.LazyKt.lazy(new PickAssetListInitializer(this, 0));
        // Both adapters are built lazily on first use. recyclerAdapterLazy's value is cast to
        // ConcatAdapter in setUpAdapter.
        this.recyclerAdapterLazy = kotlin.LazyKt.lazy(new PickAssetListInitializer(this, 2));
    }

    @Override
    public final boolean shouldShowFilterBar() {
        return getViewModel().multiSelect;
    }

    @Override
    public final void reloadList(String query, boolean isLoadMore) {
        // A load-more asks for a page number one past the current item count, so 20 loaded items
        // request page 21. A fresh load asks for page 1. The last argument is true only for a
        // non-blank query.
        int page = isLoadMore ? getViewModel().items.size() + 1 : 1;
        setLoadingState(true);
        getViewModel().fetchPage(page, query, isLoadMore, !(query == null || StringsKt.isBlank(query)));
    }

    @Override
    public final void setUpAdapter() {
        SearchListBinding binding = getBinding();
        ((RecyclerView) binding.contentView).setAdapter((androidx.recyclerview.widget.ConcatAdapter) recyclerAdapterLazy.getValue());
        getAssetAdapter().selectionEnabled = getViewModel().multiSelect;
        SytaBexAdapter assetAdapter = getAssetAdapter();
        ArrayList pendingAssets = getViewModel().pendingAssets;
        Intrinsics.checkNotNullParameter(pendingAssets, "selectedItems");
        ArrayList selectedItems = assetAdapter.selectedAssets;
        selectedItems.clear();
        selectedItems.addAll(pendingAssets);
        // A plain click shows a snackbar with the given string, while a long click toggles
        // selection.
        getAssetAdapter().clickListener = new PickAssetHandler(this, 0);
        getAssetAdapter().longClickListener = new PickAssetHandler(this, 1);
    }

    @Override
    public final void setLoadingState(boolean isLoading) {
        // Also read by hasMoreItems, so a scroll to the end cannot start a second load while one
        // is running.
        getViewModel().footerVisible = isLoading;
    }

    @Override
    public final void setUpViewModel() {
        getViewModel().resultLiveData.observe(this, new PickAssetHandler(this, 2)::invoke);
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Other response types are ignored and leave the list unchanged.
        if (response.getData() instanceof SDPCommonListResponse) {
            if (!response.isLoadMore()) {
                // A fresh load first clears the adapter; a load-more keeps the current rows until
                // the new list is submitted.
                getAssetAdapter().submitList(null);
            }
            ArrayList arrayList = new ArrayList<>();
            // The view model's items are copied, so the removals below never change the view
            // model's own list.
            arrayList.addAll(getViewModel().items);
            // Hide items that are already selected
            for (SDPBaseItem next : (ArrayList<SDPBaseItem>) collectSelectedItems()) {
                PickAssetListViewModel viewModel = getViewModel();
                // When the StringsKt.startsWith test on fieldKey and "udf_" passes and the server build is
                // below 7600, picks are matched by name; otherwise by id.
                if (StringsKt.startsWith(viewModel.fieldKey, "udf_", false) && viewModel.sharedPreference.getServerBuildNumber() < 7600) {
                    arrayList.removeIf(new ItemFilterPredicate(0, new AssetMatcher(next, 0)));
                } else {
                    arrayList.removeIf(new ItemFilterPredicate(1, new AssetMatcher(next, 1)));
                }
            }
            getAssetAdapter().submitList(arrayList);
            showList();
        }
    }

    public final SytaBexAdapter getAssetAdapter() {
        return (SytaBexAdapter) assetAdapterLazy.getValue();
    }

    public final PickAssetListViewModel getViewModel() {
        return (PickAssetListViewModel) viewModelHolder.getValue();
    }

    @Override
    public final void setUpObservers() {
        PickAssetListViewModel viewModel = getViewModel();
        BaseBundle bundle = mArguments;
        if (bundle != null) {
            // The URL is the server URL, then "/api/v3", then the href_url argument. With no
            // arguments at all, none of these view model fields are set.
            String url = viewModel.sharedPreference.getServerUrl() + "/api/v3" + bundle.getString("href_url");
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            viewModel.apiUrl = url;
            String string = bundle.getString("field_name");
            if (string == null) {
                string = "";
            }
            viewModel.fieldName = string;
            String string2 = bundle.getString("field_key");
            // Missing field_name and field_key become empty strings. input_data may stay null, and
            // multi_select is false when absent.
            viewModel.fieldKey = string2 != null ? string2 : "";
            viewModel.inputData = bundle.getString("input_data");
            viewModel.multiSelect = bundle.getBoolean("multi_select");
        }
    }

    @Override
    public final boolean hasMoreItems() {
        return getViewModel().footerVisible;
    }

    @Override
    public final String getTitleText() {
        // Uses a fixed string resource id for the title.
        String string = getString(2131887421);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final int getTotalCount() {
        // The count of current picks, whether or not the adapter has been updated.
        return getViewModel().pendingAssets.size();
    }

    @Override
    public final boolean canLoadMore() {
        // The shared scroll listener may load more only while the view model's searchEnabled is
        // true.
        return getViewModel().searchEnabled;
    }

    @Override
    public final void setUpViews() {
        super.setUpViews();
        // The filter bar gets a click handler only in multi-select mode, the same condition
        // shouldShowFilterBar uses to show it.
        if (getViewModel().multiSelect) {
            ((LinearLayoutCompat) getBinding().filterBar).setOnClickListener(new DispatchClickListener(this, 4));
        }
    }

    @Override
    public final void initRecyclerView() {
        if (this.selectionStore != null) {
            PickAssetListViewModel viewModel = getViewModel();
            ItemStore itemStore = this.selectionStore;
            Intrinsics.checkNotNull(itemStore);
            ArrayList items = itemStore.fetchItems(getViewModel().fieldKey);
            Intrinsics.checkNotNullParameter(items, "items");
            // Replaces the current picks with the ones stored under fieldKey, so picks made before
            // the restore are dropped.
            viewModel.pendingAssets.clear();
            viewModel.pendingAssets.addAll(items);
        }
    }

    @Override
    public final boolean shouldFetchOnStart() {
        // Fetches only when resultLiveData has never held a value, so a recreated view reuses the
        // last result instead of reloading.
        return getViewModel().resultLiveData.getValue() == null;
    }
}
