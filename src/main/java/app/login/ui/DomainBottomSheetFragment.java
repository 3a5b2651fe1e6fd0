/*
 * Shows a searchable bottom-sheet list of domain strings held in DomainBottomSheetViewModel, drawn
 * by an injected PickStringItemAdapter inside a ConcatAdapter with the footer adapter.
 * setUpObservers sets the model's hasSelection from the arguments, and reloadList reads it. When
 * the arguments carry no "item_list" array, reloadList launches DomainListLoader. Otherwise it
 * fills domainList from that array and submits a copy. Responses posted to domainLiveData reach
 * this fragment through the observer set in setUpViewModel. onError makes its string the only
 * entry of filteredDomainList, saves the non-blank entries under "domains" in domainStore, and
 * dismisses. initRecyclerView reads that key back.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.picker.PickStringItemAdapter;
import app.camera.SearchListBinding;
import app.core.CachedItemStore;
import app.core.StatusListener;
import app.forms.OwnerLambda;
import app.forms.ViewModelLambda;
import app.forms.ViewModelOwnerLambda;
import app.inject.ActivityCallback;
import app.handlers.ObserverCallback;
import app.handlers.ResourceHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.calvodex.sdp.login.bottomsheets.DomainBottomSheetViewModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.SDPSearchView;


import java.util.ArrayList;
import java.util.Iterator;

public final class DomainBottomSheetFragment extends InjectableFragmentBase implements StatusListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set by InjectableFragmentBase.inject on attach. Reading it through getAdapter before then
     * throws.
     */
    public PickStringItemAdapter adapter;
    /**
     * When null, initRecyclerView leaves filteredDomainList untouched and onError skips saving.
     */
    public CachedItemStore domainStore;
    /**
     * Built on first getValue by DomainSheetAction index 1, which also wires the footer's retry
     * action.
     */
    public final Lazy concatAdapter;
    /**
     * Resolves the view model on the first getModel call, from the store, factory and extras
     * derived from the shared ownerLazy.
     */
    public final ViewModelLazy viewModelDelegate;

    public DomainBottomSheetFragment() {
        ViewModelOwnerLambda ownerLambda = new ViewModelOwnerLambda(this, 27);
        // LazyThreadSafetyMode.NONE computes the owner without locking, so ownerLazy is meant for
        // single-thread access.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerLambda(ownerLambda, 28));
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DomainBottomSheetViewModel.class);
        ViewModelLambda storeProducer = new ViewModelLambda(ownerLazy, 20);
        ViewModelLambda extrasProducer = new ViewModelLambda(ownerLazy, 21);
        OwnerLambda factoryProducer = new OwnerLambda(9, this, ownerLazy);
        // ViewModelLazy takes class, store, factory, extras in that order, so the factory producer
        // goes third even though it is built last.
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Its value calls getAdapter, so the first read must come after injection has set the
        // adapter.
        this.concatAdapter = LazyKt.lazy(new DomainSheetAction(this, 1));
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }

    @Override
    public final String getTitleText() {
        String title = getString(2131887406);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final int getTotalCount() {
        // Counts filteredDomainList, not domainList or what the adapter currently shows.
        return getModel().filteredDomainList.size();
    }

    @Override
    public final void initRecyclerView() {
        // Copies the cached "domains" list into filteredDomainList. For example, a cache of ["a",
        // "b"] leaves it as exactly ["a", "b"].
        if (this.domainStore != null) {
            ArrayList cached = new ArrayList();
            CachedItemStore store = this.domainStore;
            kotlin.jvm.internal.Intrinsics.checkNotNull(store);
            // Each cached element is cast to String, so a non-String entry throws
            // ClassCastException.
            Iterator items = store.loadCachedItems("domains").iterator();
            while (items.hasNext()) {
                cached.add((String) items.next());
            }
            ArrayList filtered = getModel().filteredDomainList;
            // Clearing first makes the cache replace the list instead of appending to it.
            filtered.clear();
            Iterator iter = cached.iterator();
            while (iter.hasNext()) {
                filtered.add((String) iter.next());
            }
        }
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final boolean shouldFetchOnStart() {
        // Fetches only while no value has been posted. Once a response is stored, the sheet reuses
        // it.
        return getModel().domainLiveData.getValue() == null;
    }

    @Override
    public final boolean shouldShowFilterBar() {
        return false;
    }

    @Override
    public final void reloadList(String str, boolean z) {
        // When hasSelection is set, the list loads through DomainListLoader in the view model's
        // scope. hasSearchTerm is false for a null or blank query.
        if (getModel().hasSelection) {
            DomainBottomSheetViewModel model = getModel();
            boolean hasSearchTerm = !(str == null || kotlin.text.StringsKt.isBlank(str));
            new DomainListLoader(z, hasSearchTerm, str, model).launch();
            return;
        }
        // The arguments list replaces domainList only when it is non-empty, and blank entries are
        // dropped, so ["a", " ", "b"] becomes ["a", "b"]. A missing or empty list keeps the
        // previous domainList.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("item_list");
            if (stringArrayList != null && !stringArrayList.isEmpty()) {
                getModel().domainList.clear();
                for (String domain : stringArrayList) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(domain);
                    if (!kotlin.text.StringsKt.isBlank(domain)) {
                        getModel().domainList.add(domain);
                    }
                }
            }
        }
        // Submits a fresh copy, so later changes to domainList don't change what the adapter was
        // given.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getModel().domainList);
        getAdapter().submitList(arrayList);
        // An empty result shows the empty-state message and drawable resources instead of the
        // list.
        if (arrayList.isEmpty()) {
            showEmptyState(getString(2131887043), 2131231134);
        } else {
            showList();
        }
    }

    @Override
    public final void setLoadingState(boolean z) {
    }

    @Override
    public final void setUpAdapter() {
        SearchListBinding searchListBinding = (SearchListBinding) getBinding();
        RecyclerView domainListRecycler = (RecyclerView) searchListBinding.contentView;
        // The first getValue here builds the ConcatAdapter through DomainSheetAction.
        domainListRecycler.setAdapter((ConcatAdapter) this.concatAdapter.getValue());
        // fails early when the adapter was not injected
        getAdapter();
        // Hands over the view model's filteredDomainList, the list that initRecyclerView fills
        // from the cache and onError overwrites.
        getAdapter().setSelectedItems(getModel().filteredDomainList);
    }

    @Override
    public final void setUpObservers() {
        DomainBottomSheetViewModel model = getModel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // hasSelection becomes true only when arguments exist without "item_list". With null
            // arguments it keeps its previous value.
            model.hasSelection = bundle.getStringArrayList("item_list") == null;
        }
    }

    @Override
    public final void setUpSearchView() {
        SDPSearchView searchView = (SDPSearchView) getBinding().searchEditText;
        searchView.setOnQueryTextListener(new ActivityCallback(7, this, searchView));
        // Closing the search resubmits the full domainList through DomainSheetAction index 0.
        searchView.setOnCloseClickListener(new DomainSheetAction(this, 0));
    }

    @Override
    public final void setUpViewModel() {
        MutableLiveData<NetWorkResponseResource> liveData = getModel().domainLiveData;
        ResourceHandler resourceHandler = new ResourceHandler(this, 25);
        // Observes with this fragment as lifecycle owner, so updates stop while it is not at least
        // started.
        liveData.observe(this, new ObserverCallback(21, resourceHandler));
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // A non-load-more response first clears the adapter with null. The list shown is then
        // always copied from domainList, not read from the response.
        if (!response.isLoadMore()) {
            getAdapter().submitList(null);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getModel().domainList);
        getAdapter().submitList(arrayList);
        showList();
    }

    /**
     * Sets the empty or list state before submitting. Its empty message resource differs from the
     * one reloadList uses.
     */
    public final void submitItems(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            showEmptyState(getString(2131887040), 2131231134);
        } else {
            showList();
        }
        getAdapter().submitList(arrayList);
    }

    /**
     * Leaves str as the only entry of filteredDomainList, saves its non-blank entries under
     * "domains", then dismisses. For example, "x" is stored as ["x"] and a blank str as [].
     */
    @Override
    public final void onError(String str) {
        ArrayList filtered = getModel().filteredDomainList;
        filtered.clear();
        if (!filtered.contains(str)) {
            filtered.add(str);
        }
        CachedItemStore store = this.domainStore;
        if (store != null) {
            ArrayList result = new ArrayList();
            ArrayList domains = getModel().filteredDomainList;
            ArrayList nonBlank = new ArrayList();
            Iterator iter = domains.iterator();
            while (iter.hasNext()) {
                String domain = (String) iter.next();
                if (!kotlin.text.StringsKt.isBlank(domain)) {
                    nonBlank.add(domain);
                }
            }
            ArrayList merged = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonBlank, 10));
            Iterator iter2 = nonBlank.iterator();
            while (iter2.hasNext()) {
                merged.add((String) iter2.next());
            }
            result.addAll(merged);
            store.storeItems(result, "domains");
        }
        dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException when the adapter has not been injected yet.
     */
    public final PickStringItemAdapter getAdapter() {
        PickStringItemAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final DomainBottomSheetViewModel getModel() {
        return (DomainBottomSheetViewModel) this.viewModelDelegate.getValue();
    }
}
