/*
 * Shows the product type tree in a searchable list and keeps it in step with a view model held in
 * the host activity's store. onCreateView sets the binding that the view methods read, so those
 * must run after it; each throws an uninitialized-property error while binding is still unset.
 * onViewCreated wires the adapter, the search view's query and close listeners and two LiveData
 * observers, then asks the view model to load unless data is already present away from the root
 * type. refreshList rebuilds the adapter rows from the tree and switches between the list and an
 * empty-state panel.
 */
package app.producttype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetActionTask;
import app.camera.SearchListBinding;
import app.layouts.EmptyStateBinding;
import app.remote.InjectableSupportFragment;
import app.inject.ActivityCallback;
import app.inject.LiveDataObserver;
import app.richtext.editor.DeferredTask;
import app.sdp.common.ProductUtils;

import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;
import com.calvodex.sdp.ui.SDPSearchView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;

public final class ProductTypesFragment extends InjectableSupportFragment {
    /**
     * Set in onCreateView and null before then.
     */
    public SearchListBinding binding;
    public Function1 callback;
    /**
     * Resolved on the first getViewModel call; the accessors call requireActivity, so that first
     * call must come once the fragment is attached.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Built once on the first getAdapter call and kept by the fragment, so the same adapter is
     * reattached when the view is recreated.
     */
    public final Lazy adapterLazy;

    public ProductTypesFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProductTypesViewModel.class);
        ViewModelAccessor storeAccessor = new ViewModelAccessor(0, this);
        ViewModelAccessor extrasAccessor = new ViewModelAccessor(1, this);
        ViewModelAccessor factoryAccessor = new ViewModelAccessor(2, this);
        // ViewModelLazy takes the store, factory and extras producers in that order, which is why
        // accessor kinds 0, 2 and 1 are passed in that sequence.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeAccessor, factoryAccessor, extrasAccessor);
        this.adapterLazy = LazyKt.lazy(new AdapterInitializer(0, this));
    }

    public final ProductTypeAdapter getAdapter() {
        return (ProductTypeAdapter) this.adapterLazy.getValue();
    }

    public final ProductTypesViewModel getViewModel() {
        return (ProductTypesViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Hides the header area and stops the search view's loading indicator; 8 is View.GONE.
     */
    public final void hideLoading() {
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // throwUninitializedPropertyAccessException always throws, so this throw never runs.
            throw null;
        }
        ((RelativeLayout) binding.headerArea.first).setVisibility(8);
        ((SDPSearchView) binding.emptyView).setLoading(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SearchListBinding binding = SearchListBinding.inflate(inflater, group);
        // Stored before the root is returned so onViewCreated and later methods can read it.
        this.binding = binding;
        CircularRevealCoordinatorLayout rootLayout = (CircularRevealCoordinatorLayout) binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
        return rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String footerFormat = this.getString(2131887506);
        Intrinsics.checkNotNullExpressionValue(footerFormat, "getString(...)");
        // Fills the placeholder of one string resource with another; Arrays.copyOf wraps the
        // single argument as the varargs array.
        String footerText = String.format(footerFormat, Arrays.copyOf(new Object[]{this.getString(2131887415)}, 1));
        ((MaterialTextView) binding.footerView).setText(footerText);
        ((LinearLayoutCompat) binding.filterBar).setVisibility(4);
        this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        // Set before the adapter is attached, so row selections reach this fragment through
        // ProductTypesCallback kind 2.
        this.getAdapter().selectionListener = new ProductTypesCallback(2, this);
        SearchListBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProductTypeAdapter adapter = this.getAdapter();
        ProductTypeUIModel selectedType = this.getViewModel().selectedProductType;
        // Marks the view model's current selection in the adapter, or clears the mark when nothing
        // is selected.
        adapter.selectedId = selectedType == null ? null : selectedType.id;
        // Uses the same loaded flag that refreshList checks when deciding whether the root node is
        // a row.
        this.getAdapter().showRoot = this.getViewModel().loaded;
        RecyclerView recyclerView = (RecyclerView) listBinding.contentView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.getAdapter());
        SearchListBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SDPSearchView) searchBinding.emptyView).setOnQueryTextListener(new ActivityCallback(6, this, ((SDPSearchView) searchBinding.emptyView)));
        ((SDPSearchView) searchBinding.emptyView).setOnCloseClickListener(new AdapterInitializer(1, this));
        // Both observers are bound to the view lifecycle owner, so LiveData drops them when the
        // view is destroyed and a recreated view does not collect duplicates.
        this.getViewModel().liveData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(4, new ProductTypesCallback(0, this)));
        this.getViewModel().events.observe(this.getViewLifecycleOwner(), new LiveDataObserver(4, new ProductTypesCallback(1, this)));
        // Load again unless data is present and the tree is not at the root type.
        if (this.getViewModel().liveData.getValue() != null) {
            ProductTypeUIModel data = this.getViewModel().productTypeTree.data;
            if (!ProductUtils.isRootType(data)) {
                return;
            }
        }
        // Runs when no data is present yet, or when the current tree is at the root type.
        this.getViewModel().loadProductTypes();
    }

    /**
     * Hides the list and shows the empty panel. The icon and message views are only made visible
     * and filled when a value is given, so a null icon or blank message leaves those views as they
     * were.
     */
    public final EmptyStateBinding showEmptyState(String message, Integer icon) {
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.contentView).setVisibility(8);
        EmptyStateBinding emptyState = (EmptyStateBinding) binding.filterArea;
        emptyState.containerView.setVisibility(0);
        if (icon != null) {
            // Unboxes the Integer into a drawable resource id.
            int iconRes = (int) icon;
            AppCompatImageView iconView = emptyState.imageView;
            iconView.setVisibility(0);
            iconView.setImageResource(iconRes);
        }
        if (message != null && !StringsKt.isBlank(message)) {
            MaterialTextView messageView = (MaterialTextView) emptyState.messageView;
            messageView.setVisibility(0);
            messageView.setText(message);
        }
        return emptyState;
    }

    /** Shows the list and hides the empty panel, as refreshList does when rows are left. */
    public final void showList() {
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.contentView).setVisibility(0);
        binding.filterArea.containerView.setVisibility(8);
    }

    /**
     * Clears the expanded rows, builds the row list from the tree, submits it, stops the loading
     * indicator, then shows either the list or the empty state.
     */
    public final void refreshList(boolean reset) {
        ProductTypeAdapter adapter = this.getAdapter();
        // Cleared first so every node starts collapsed in the rebuilt list.
        adapter.expandedIds.clear();
        TreeNode2 tree = this.getViewModel().productTypeTree;
        AssetActionTask actionTask = new AssetActionTask(this, reset, 2);
        ArrayList list = new ArrayList();
        // Example: for a root with children A and B, the rows are [root] when loaded is true, [A,
        // B] when the root's data has no parent id, and [root] otherwise.
        if (this.getViewModel().loaded) {
            list.addAll(CollectionsKt.listOf(new TreeNode2[]{tree}));
        }
        // Without a parent id only the root's children are listed.
        else if ((tree.data.parent != null ? tree.data.parent.id : null) == null) {
            list.addAll(tree.children);
        }
        else {
            list.addAll(CollectionsKt.listOf(new TreeNode2[]{tree}));
        }
        // After the differ commits the list, DeferredTask runs the action task built with this
        // fragment and the reset flag.
        adapter.differ.submitList(list, new DeferredTask(actionTask, 11));
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SDPSearchView) binding.emptyView).setLoading(false);
        // Returns early, so the empty message is only built when the adapter has no rows.
        if (this.getAdapter().getItemCount() > 0) {
            SearchListBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) listBinding.contentView).setVisibility(0);
            listBinding.filterArea.containerView.setVisibility(8);
            return;
        }
        String emptyFormat = this.getString(2131886736);
        Intrinsics.checkNotNullExpressionValue(emptyFormat, "getString(...)");
        // Builds the empty message the same way as the footer text and shows it with a drawable
        // icon.
        String emptyText = String.format(emptyFormat, Arrays.copyOf(new Object[]{this.getString(2131887415)}, 1));
        this.showEmptyState(emptyText, 2131231134);
    }
}
