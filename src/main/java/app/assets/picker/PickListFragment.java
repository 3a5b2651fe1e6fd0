/*
 * Runs an online pick list for one form field. setUpObservers copies the field settings from the
 * arguments into a PickListViewModel, reloadList asks it for pages, and showListResponse shows the
 * loaded items minus those already selected. The view model keeps the selection, which
 * onItemResult replaces in single-select mode and toggles in multi-select mode. A single pick, or
 * the multi-select confirm click, saves the selection without the placeholder through
 * listRepository and closes the fragment; the header button, visible only for permitted product
 * fields, goes through ActionClickListener mode 0.
 */
package app.assets.picker;

import android.os.Bundle;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.SearchListBinding;
import app.core.EditableItemStore;
import app.core.ItemCallback;
import app.core.ItemSource;
import app.core.PermissionHelper;
import app.forms.OwnerLambda;
import app.forms.ViewModelLambda;
import app.forms.ViewModelOwnerLambda;
import app.handlers.ResourceHandler;
import app.sdp.common.ProductUtils;
import androidx.lifecycle.ViewModelLazy;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.bottomsheet.PickListViewModel;
import java.util.ArrayList;
import javax.inject.Inject;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PickListFragment extends BaseHiltSelectorFragment implements ItemCallback {

    /**
     * The caller sets this store and may leave it null; when null, selections are neither loaded
     * nor saved.
     */
    public EditableItemStore listRepository;

    @Inject
    public PermissionHelper permission;

    @Inject
    public AssetItemAdapter adapter;

    public final ViewModelLazy viewModelLazy;
    public final Lazy lazyAdapter;

    public PickListFragment() {
        PickListFragment fragment = this;

        ViewModelOwnerLambda ownerSupplier = new ViewModelOwnerLambda(fragment, 5);

        // The view model is created lazily through ViewModelLazy; the owner lazy uses
        // LazyThreadSafetyMode.NONE, so it must be touched from one thread only.
        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerSupplier, 6));
        KClass viewModelKClass = Reflection.getOrCreateKotlinClass(PickListViewModel.class);

        ViewModelLambda storeProducer = new ViewModelLambda(viewModelLazy, 4);
        ViewModelLambda extrasProducer = new ViewModelLambda(viewModelLazy, 5);
        OwnerLambda factoryProducer = new OwnerLambda(2, fragment, viewModelLazy);

        this.viewModelLazy = new ViewModelLazy(viewModelKClass, storeProducer, factoryProducer, extrasProducer);
        // Built on first use by AdapterSupplier mode 0, giving the item adapter followed by a
        // footer with a retry action.
        this.lazyAdapter = LazyKt.lazy(new AdapterSupplier(fragment, 0));
    }

    @Override
    public final boolean shouldShowFilterBar() {
        return getViewModel().multiSelect;
    }

    /**
     * Copies the view model's selection, leaving out any entry whose id is select_item; for
     * example, ids select_item, 5 and 7 give a list of 5 and 7, and the view model's list is not
     * changed.
     */
    public final ArrayList getSelectedItemsWithoutPlaceholder() {
        ArrayList result = new ArrayList();

        ArrayList<SDPItemWithInternalName> selectedItems = getViewModel().selectedItems;

        ArrayList filteredItems = new ArrayList();
        for (Object element : selectedItems) {
            SDPItemWithInternalName it = (SDPItemWithInternalName) element;
            if (!Intrinsics.areEqual(it.getId(), "select_item")) {
                filteredItems.add(element);
            }
        }

        result.addAll(filteredItems);

        return result;
    }

    /**
     * The first call creates or fetches the PickListViewModel through viewModelLazy.
     */
    public final PickListViewModel getViewModel() {
        return (PickListViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void initRecyclerView() {
        // Rebuilds the view model's selection from the items stored for fieldKey, keeping only
        // their id and name; without a repository the selection is left untouched.
        ItemSource itemSource = this.listRepository;
        if (itemSource != null) {
            PickListViewModel viewModel = getViewModel();
            Iterable listOfItems = itemSource.fetchList(getViewModel().fieldKey);

            ArrayList selectedItems = viewModel.selectedItems;
            selectedItems.clear();

            for (SDPBaseItem item : (Iterable<SDPBaseItem>) listOfItems) {
                selectedItems.add(new SDPItemWithInternalName(item.getId(), item.getName(), null, 4, null));
            }
        }
    }

    @Override
    public final void onItemResult(SDPItemWithInternalName item) {
        PickListViewModel pickListViewModel = getViewModel();
        boolean multiSelect = pickListViewModel.multiSelect;
        ArrayList selectedItems = pickListViewModel.selectedItems;

        // If single select, clear current selection
        if (!multiSelect) {
            selectedItems.clear();
        }

        // In single-select the list was just cleared, so the item is always added; in multi-select
        // a second tap removes it, so with A selected, tapping A gives an empty list and tapping B
        // gives A and B.
        if (!ProductUtils.contains(selectedItems, item)) {
            selectedItems.add(item);
        } else if (pickListViewModel.multiSelect) {
            ProductUtils.remove(selectedItems, item);
        }

        // Single-select saves at once and closes; multi-select only refreshes the count and waits
        // for the confirm click set up in setUpViews.
        if (!getViewModel().multiSelect) {
            if (this.listRepository != null) {
                this.listRepository.updateItems(getSelectedItemsWithoutPlaceholder(), getViewModel().fieldKey);
            }
            dismissFragment();
        } else {
            updateCount();
        }
    }

    @Override
    public final void reloadList(String str, boolean z) {
        // A load-more call starts from one past the loaded item count, so 20 loaded items give 21,
        // while a fresh load starts at 1.
        int i = z ? getViewModel().items.size() + 1 : 1;
        setLoadingState(true);
        //hasQuery is false if query is null or blank
        boolean hasQuery = !(str == null || StringsKt.isBlank(str));
        // hasQuery is passed as the fetch's isSelect flag.
        getViewModel().fetchPage(i, str, z, hasQuery);
    }

    @Override
    public final void setLoadingState(boolean z) {
        // The same flag is what hasMoreItems returns.
        getViewModel().footerVisible = z;
    }

    @Override
    public final void setUpAdapter() {
        SearchListBinding binding = getBinding();
        // Reading lazyAdapter here runs AdapterSupplier mode 0 on first use.
        ConcatAdapter value = (ConcatAdapter) lazyAdapter.getValue();
        ((RecyclerView) binding.contentView).setAdapter(value);

        PickListViewModel viewModel = getViewModel();

        AssetItemAdapter adapter = getAdapter();
        String fieldKey = viewModel.fieldKey;
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        // The adapter receives the field key and the select mode, and its selectedItems list is
        // cleared and refilled from the view model's selection.
        adapter.fieldKey = fieldKey;

        getAdapter().multiSelect = viewModel.multiSelect;

        AssetItemAdapter adapter2 = getAdapter();
        ArrayList selectedItems = viewModel.selectedItems;
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        ArrayList items = adapter2.selectedItems;
        items.clear();
        items.addAll(selectedItems);
    }

    @Override
    public final void setUpObservers() {
        PickListViewModel viewModel = getViewModel();
        Bundle arguments = getArguments();
        if (arguments != null) {
            //Format href_url before setting it to apiUrl
            String hrefForm = viewModel.sharedPreference.getServerUrl() + "/api/v3" + arguments.getString("href_url");
            // apiUrl is the server URL followed by /api/v3 and the href_url argument, joined as
            // plain strings.
            Intrinsics.checkNotNullParameter(hrefForm, "<set-?>");
            viewModel.apiUrl = hrefForm;

            String fieldName = arguments.getString("field_name");
            // A missing field name or key becomes an empty string; input_data may stay null, and
            // multi_select defaults to false.
            if (fieldName == null) {
                fieldName = "";
            }
            viewModel.fieldName = fieldName;

            String fieldKey = arguments.getString("field_key");
            if (fieldKey == null) {
                fieldKey = "";
            }
            viewModel.fieldKey = fieldKey;

            viewModel.inputData = arguments.getString("input_data");

            viewModel.multiSelect = arguments.getBoolean("multi_select");
        }
    }

    @Override
    public final boolean hasMoreItems() {
        return getViewModel().footerVisible;
    }

    @Override
    public final String getTitleText() {
        return getViewModel().fieldName;
    }

    @Override
    public final int getTotalCount() {
        return getViewModel().selectedItems.size();
    }

    @Override
    public final boolean canLoadMore() {
        return getViewModel().searchEnabled;
    }

    @Override
    public final void setUpViews() {
        super.setUpViews();

        MaterialTextView headerView = (MaterialTextView) getBinding().headerText;
        boolean isProduct = Intrinsics.areEqual(getViewModel().fieldKey, "product");

        //If fieldKey is product, headerView is set to VISIBLE if permission is granted, GONE otherwise
        //If fieldKey is not product, headerView is always GONE
        boolean permitted = false;
        if(isProduct) {
            PermissionHelper permission = this.permission;
            if(permission != null) {
                permitted = permission.getPermissions().contains("AddingNewProduct");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("permission");
                throw null;
            }
        }

        headerView.setVisibility(permitted ? 0 : 8);

        headerView.setText(getString(R.string.add_text));
        // The header always gets the mode 0 handler, even though it is only visible when
        // permitted.
        headerView.setOnClickListener(new ActionClickListener(this, 0));

        if (getViewModel().multiSelect) {
            // Only multi-select needs a confirm click: mode 1 saves the selection and closes.
            SearchListBinding binding = getBinding();
            ActionClickListener clickListener2 = new ActionClickListener(this, 1);
            ((LinearLayoutCompat) binding.clickableLayout).setOnClickListener(clickListener2);
        }
    }

    @Override
    public final void setUpViewModel() {
        // Each new result in resultLiveData is passed to handleResponse while this fragment's
        // lifecycle is active.
        getViewModel().resultLiveData.observe(this, resource -> handleResponse((NetWorkResponseResource) resource));
    }

    @Override
    public final boolean shouldFetchOnStart() {
        // Fetches only when no result has been posted yet, so a recreated fragment that gets the
        // retained view model reuses its last result.
        return getViewModel().resultLiveData.getValue() == null;
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.getData() instanceof SDPCommonListResponse) {
            // A fresh response that is not a load-more clears the adapter first.
            if (!response.isLoadMore()) {
                getAdapter().submitList(null);
            }

            ArrayList list = new ArrayList();
            // The view model's items are copied, so removing the selected ones does not touch its
            // list.
            list.addAll(getViewModel().items);              //Adding all items from viewModel to temp list

            ArrayList selectedItems = collectSelectedItems();

            //Remove selected items from list
            for (SDPBaseItem selectedItem : (ArrayList<SDPBaseItem>) selectedItems) {
                PickListViewModel viewModel = getViewModel();

                // For udf_ fields on servers with a build number below 7600, selected items are
                // matched with AssetMatcher mode 2, otherwise with mode 3; each match is removed
                // from the shown list.
                if (StringsKt.startsWith(viewModel.fieldKey, "udf_", false) && viewModel.sharedPreference.getServerBuildNumber() < 7600) {
                    AssetMatcher matcher = new AssetMatcher(selectedItem, 2);
                    list.removeIf(new ItemFilterPredicate(2, matcher));
                } else {
                    AssetMatcher matcher = new AssetMatcher(selectedItem, 3);
                    list.removeIf(new ItemFilterPredicate(3, matcher));
                }
            }

            // The submitted list holds the loaded items minus the selected ones.
            getAdapter().submitList(list);
            showList();
        }
    }

    public final AssetItemAdapter getAdapter() {
        // Throws if the injected adapter was never set.
        AssetItemAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
