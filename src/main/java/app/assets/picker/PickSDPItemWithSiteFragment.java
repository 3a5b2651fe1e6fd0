/*
 * Shows a list for picking one or more items, where search is turned on by the view model and
 * items load page by page. All state lives in a PickSDPItemWithSiteViewModel scoped to this
 * fragment. loadArguments fills the view model from the fragment arguments. loadItemsFromSource
 * seeds the selection from the host's current values, and bindAdapterAndSelection attaches the
 * lazily built ConcatAdapter and copies that selection into the item adapter. loadList asks the
 * view model for a page, observeList routes each result to handleResponse, and showListResponse
 * pushes the view model's items into the adapter.
 */
package app.assets.picker;

import android.os.BaseBundle;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ui2.BaseEditAssetActivity;
import app.camera.SearchListBinding;
import app.core.ReadableItemSource;
import app.forms.UiHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.handlers.ResourceHandler;

import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.bottomsheet.PickSDPItemWithSiteViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelLazy;

import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.Lazy;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PickSDPItemWithSiteFragment extends BaseHiltPickerFragment {
    public ReadableItemSource itemRepository;
    public UiHelper uiUtils;
    public final ViewModelLazy viewModelDelegate;
    public final Lazy selectionAdapter;
    public final Lazy concatAdapter;

    public PickSDPItemWithSiteFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PickSDPItemWithSiteViewModel.class);
        // The view model is created on the first getValue from this fragment's ViewModelStore,
        // through the Hilt fragment factory wrapped around the default factory. It therefore
        // outlives a view recreated after a configuration change.
        viewModelDelegate = new ViewModelLazy(viewModelClass, () -> getViewModelStore(),
                () -> DefaultViewModelFactories.getFragmentFactory(this, getDefaultViewModelProviderFactory()), () -> getDefaultViewModelCreationExtras());
        // Both adapters are made by FragmentInitializer on their first getValue, not here: index 0
        // gives the adapter cast to SiteItemAdapter below, and index 1 gives the ConcatAdapter set
        // on the list.
        selectionAdapter = LazyKt.lazy(new FragmentInitializer(this, 0));
        concatAdapter = LazyKt.lazy(new FragmentInitializer(this, 1));
    }

    @Override
    public final boolean isSearchEnabled() {
        return getViewModel().searchEnabled;
    }

    @Override
    public final void loadList(String query, boolean loadMore) {
        // Paging starts at 1. A fresh load asks for 1, and a load-more asks for one past the items
        // held, so with 20 items loaded the next request starts at 21.
        int startIndex = loadMore ? getViewModel().items.size() + 1 : 1;
        setFooterVisible(true);
        // The last flag is true only for a non-blank query, so null, empty or whitespace-only text
        // counts as no search.
        getViewModel().loadListInDao(startIndex, query, loadMore, !(query == null || StringsKt.isBlank(query)));
    }

    @Override
    public final void bindAdapterAndSelection() {
        SearchListBinding binding = getBinding();
        ConcatAdapter adapter = (ConcatAdapter) concatAdapter.getValue();
        ((RecyclerView) binding.contentView).setAdapter(adapter);
        SiteItemAdapter listAdapter = (SiteItemAdapter) selectionAdapter.getValue();
        // The adapter's own selection list is cleared and refilled from the view model, which
        // stays the source of the selection, so a rebuilt view shows it again.
        ArrayList selectedItems = getViewModel().selectedItems;
        ArrayList adapterSelection = listAdapter.selectedItems;
        adapterSelection.clear();
        adapterSelection.addAll(selectedItems);
    }

    @Override
    public final void setFooterVisible(boolean visible) {
        // Kept in the view model, so isFooterVisible reports the same value after the view is
        // rebuilt.
        getViewModel().footerVisible = visible;
    }

    @Override
    public final void observeList() {
        LiveData resultLiveData = getViewModel().resultLiveData;
        // With this fragment as lifecycle owner, results are delivered only while it is active;
        // each one is cast to NetWorkResponseResource for handleResponse.
        resultLiveData.observe(this, resource -> handleResponse((NetWorkResponseResource) resource));
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        // Results whose data is not a SDPCommonListResponse are ignored here.
        if (response.getData() instanceof SDPCommonListResponse) {
            boolean loadMore = response.isLoadMore();
            Lazy selectionAdapter = this.selectionAdapter;
            // On a fresh load the adapter is first given null, which empties it before the new
            // list arrives. A load-more skips this, so the rows already shown stay while the
            // longer list is submitted.
            if (!loadMore) {
                ((SiteItemAdapter) selectionAdapter.getValue()).submitList(null);
            }
            // A fresh copy of the view model's items is submitted, so later changes to that list
            // do not alter what the adapter holds.
            ArrayList list = new ArrayList<>();
            list.addAll(getViewModel().items);
            ((SiteItemAdapter) selectionAdapter.getValue()).submitList(list);
            showList();
        }
    }

    public final PickSDPItemWithSiteViewModel getViewModel() {
        return (PickSDPItemWithSiteViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void loadArguments() {
        BaseListViewModel viewModel = getViewModel();
        // Without arguments nothing is set, and the view model keeps its earlier values.
        BaseBundle arguments = mArguments;
        if (arguments != null) {
            // The endpoint joins the server URL, /api/v3 and href_url with no separator added;
            // with server URL S and href_url /items the result is S/api/v3/items.
            String url = viewModel.sharedPreference.getServerUrl() + "/api/v3" + arguments.getString("href_url");
            viewModel.apiUrl = url;
            String fieldName = arguments.getString("field_name");
            // Missing field_name and field_key become empty strings, while input_data stays null
            // when absent.
            viewModel.fieldName = fieldName == null ? "" : fieldName;
            String fieldKey = arguments.getString("field_key");
            viewModel.fieldKey = fieldKey != null ? fieldKey : "";
            viewModel.inputData = arguments.getString("input_data");
        }
    }

    @Override
    public final boolean isFooterVisible() {
        return getViewModel().footerVisible;
    }

    @Override
    public final String getFieldName() {
        return getViewModel().fieldName;
    }

    @Override
    public final int getSelectedCount() {
        return getViewModel().selectedItems.size();
    }

    @Override
    public final boolean isMultiSelect() {
        return getViewModel().multiSelect;
    }

    @Override
    public final void loadItemsFromSource() {
        // Without an item source there is nothing to seed, and the view model's selection is left
        // as it was.
        if (this.itemRepository != null) {
            PickSDPItemWithSiteViewModel model = getViewModel();
            ReadableItemSource itemRepository = this.itemRepository;
            Intrinsics.checkNotNull(itemRepository);
            String fieldKey = getViewModel().fieldKey;
            // The source must be a BaseEditAssetActivity for this cast to succeed; it returns the
            // current values of the field named by fieldKey.
            Iterable iterable = ((BaseEditAssetActivity) itemRepository).getListItems(fieldKey);
            ArrayList selectedItems = model.selectedItems;
            // The selection is replaced, not merged: each current value becomes an SDPItemWithSite
            // with its id, its name and a null third argument.
            selectedItems.clear();
            for (SDPBaseItem item : (Iterable<SDPBaseItem>) iterable) {
                String id = item.getId();
                // An item with a null id throws here and stops the seeding part way through.
                Intrinsics.checkNotNull(id);
                String name = item.getName();
                selectedItems.add(new SDPItemWithSite(id, name, null));
            }
        }
    }

    @Override
    public final boolean hasNoResult() {
        // True only until the first result has been posted to the LiveData.
        return getViewModel().resultLiveData.getValue() == null;
    }
}
