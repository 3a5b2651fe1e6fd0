/*
 * Shows a list for picking users, where search is turned on by the view model and users load page
 * by page. State lives in a fragment-scoped PickUserListViewModel. loadArguments fills the view
 * model from the fragment arguments, and loadItemsFromSource seeds the selection from the host's
 * current values. bindAdapterAndSelection attaches the ConcatAdapter of the user adapter and the
 * footer, and copies the selection into the adapter. loadList requests a page, observeList routes
 * each result to handleResponse, and showListResponse submits the view model's users minus those
 * already selected.
 */
package app.assets.picker;

import android.os.BaseBundle;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ui2.BaseEditAssetActivity;
import app.camera.SearchListBinding;
import app.core.QueryItemSource;
import app.forms.UiHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.handlers.ResourceHandler;

import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.bottomsheet.PickUserListViewModel;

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

public final class PickUserListFragment extends BaseHiltFragment {
    public QueryItemSource itemRepository;
    public UiHelper uiUtils;
    public final ViewModelLazy viewModelDelegate;
    public final Lazy selectionAdapter;
    public final Lazy concatAdapter;

    public PickUserListFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PickUserListViewModel.class);
        // The view model is created on the first getValue from this fragment's ViewModelStore
        // through the Hilt fragment factory, so it outlives a view recreated after a configuration
        // change.
        viewModelDelegate = new ViewModelLazy(viewModelClass, () -> getViewModelStore(),
                () -> DefaultViewModelFactories.getFragmentFactory(this, getDefaultViewModelProviderFactory()), () -> getDefaultViewModelCreationExtras());
        // Index 0 builds the PickUserListAdapter and needs uiUtils set first. Index 1 builds the
        // ConcatAdapter of that same adapter and the footer, so reading concatAdapter also creates
        // selectionAdapter.
        selectionAdapter = LazyKt.lazy(new UserListInitializer(this, 0));
        concatAdapter = LazyKt.lazy(new UserListInitializer(this, 1));
    }

    @Override
    public final boolean isSearchEnabled() {
        return getViewModel().searchEnabled;
    }

    @Override
    public final void loadList(String query, boolean loadMore) {
        // Paging starts at 1; with 20 users held in the view model, a load-more asks for 21. The
        // view model's list is never filtered, so selected users still count here.
        int startIndex = loadMore ? getViewModel().items.size() + 1 : 1;
        setFooterVisible(true);
        // The last flag is true only for a non-blank query, so null, empty or whitespace-only text
        // counts as no search.
        getViewModel().loadListInDao(startIndex, query, loadMore, !(query == null || StringsKt.isBlank(query)));
    }

    @Override
    public final void bindAdapterAndSelection() {
        SearchListBinding binding = getBinding();
        // The first read here also puts the footer into retry mode, with a retry action that
        // refetches items.
        ConcatAdapter adapter = (ConcatAdapter) concatAdapter.getValue();
        ((RecyclerView) binding.contentView).setAdapter(adapter);
        PickUserListAdapter listAdapter = (PickUserListAdapter) selectionAdapter.getValue();
        ArrayList selectedItems = getViewModel().selectedItems;
        // The adapter's selection is cleared and refilled from the view model, which stays its
        // source, so a rebuilt view shows it again.
        ArrayList adapterSelection = listAdapter.selectedItems;
        adapterSelection.clear();
        adapterSelection.addAll(selectedItems);
    }

    @Override
    public final void setFooterVisible(boolean visible) {
        getViewModel().footerVisible = visible;
    }

    @Override
    public final void observeList() {
        LiveData resultLiveData = getViewModel().resultLiveData;
        // With this fragment as lifecycle owner, results are delivered only while it is active.
        resultLiveData.observe(this, resource -> handleResponse((NetWorkResponseResource) resource));
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        // Results whose data is not a SDPCommonListResponse are ignored here.
        if (response.getData() instanceof SDPCommonListResponse) {
            boolean loadMore = response.isLoadMore();
            Lazy selectionAdapter = this.selectionAdapter;
            // On a fresh load the adapter is emptied first; a load-more keeps the shown rows while
            // the longer list is submitted.
            if (!loadMore) {
                ((PickUserListAdapter) selectionAdapter.getValue()).submitList(null);
            }
            ArrayList list = new ArrayList<>();
            list.addAll(getViewModel().items);
            // Already selected items are not offered again in the list
            for (SDPBaseItem item : (ArrayList<SDPBaseItem>) collectSelectedItems()) {
                // One removeIf pass runs per selected user. Entries are matched by an AssetMatcher
                // and ItemFilterPredicate, each built with the argument 4. Only the copy is
                // filtered, and the view model's items stay whole.
                AssetMatcher matcher = new AssetMatcher(item, 4);
                list.removeIf(new ItemFilterPredicate(4, matcher));
            }
            ((PickUserListAdapter) selectionAdapter.getValue()).submitList(list);
            showList();
        }
    }

    public final PickUserListViewModel getViewModel() {
        return (PickUserListViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void loadArguments() {
        BaseListViewModel viewModel = getViewModel();
        BaseBundle arguments = mArguments;
        if (arguments != null) {
            // The endpoint joins the server URL, /api/v3 and href_url with no separator added;
            // with server URL S and href_url /users the result is S/api/v3/users.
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
        // Without an item source the view model's selection is left as it was.
        if (this.itemRepository != null) {
            PickUserListViewModel model = getViewModel();
            QueryItemSource itemRepository = this.itemRepository;
            Intrinsics.checkNotNull(itemRepository);
            String fieldKey = getViewModel().fieldKey;
            // The source must be a BaseEditAssetActivity for this cast to succeed; it returns the
            // current values of the field named by fieldKey.
            Iterable iterable = ((BaseEditAssetActivity) itemRepository).getListItems(fieldKey);
            ArrayList selectedItems = model.selectedItems;
            selectedItems.clear();
            for (SDPBaseItem item : (Iterable<SDPBaseItem>) iterable) {
                // The selection is replaced: each value becomes an SDPUserItem with only its id
                // and name, and false or null for every other argument.
                selectedItems.add(new SDPUserItem(item.getId(), item.getName(), false, null, null, false, null, null, null, null,
                        null, null));
            }
        }
    }

    @Override
    public final boolean hasNoResult() {
        // True only until the first result has been posted to the LiveData.
        return getViewModel().resultLiveData.getValue() == null;
    }
}
