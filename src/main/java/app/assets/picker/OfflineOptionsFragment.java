/*
 * Shows an offline pick list built only from fragment arguments, with no network loading, search
 * or paging. setUpObservers reads either a string list or a JSON item list, plus the field key and
 * title. setUpAdapter and initRecyclerView then use whichever list is present: a non-empty string
 * list wins, otherwise the item list is shown. Picking an item saves it through sdpRepository,
 * while onError stores the given message as a string under the field key; both then close the
 * fragment.
 */
package app.assets.picker;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.SearchListBinding;
import app.core.CachedItemStore;
import app.core.EditableItemStore;
import app.core.ItemCallback;
import app.core.ItemSource;
import app.core.StatusListener;
import com.google.gson.Gson;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.SDPSearchView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import javax.inject.Inject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineOptionsFragment extends BaseHiltAssetFragment implements StatusListener, ItemCallback {

    /**
     * The caller sets these stores and may leave them null; when null, selections are not saved
     * but the fragment still closes.
     */
    public CachedItemStore stringRepository;

    public EditableItemStore sdpRepository;

    @Inject
    public PickStringItemAdapter stringAdapter;

    @Inject
    public AssetItemAdapter sdpItemAdapter;

    public ArrayList stringItems = new ArrayList();
    public ArrayList sdpItems = new ArrayList();
    public String fieldKey = "";
    public String title = "";

    @Override
    public final boolean shouldShowFilterBar() {
        return false;
    }

    @Override
    public final void initRecyclerView() {
        // String mode: the adapter's selection is restored from the cached strings for fieldKey,
        // or set to an empty list when no string repository is set.
        if (!this.stringItems.isEmpty()) {
            PickStringItemAdapter adapter = this.stringAdapter;
            if (adapter != null) {
                CachedItemStore stringRepository = this.stringRepository;
                adapter.setSelectedItems(stringRepository != null ? stringRepository.loadCachedItems(this.fieldKey) : new ArrayList<>());
                return;
            }
            // Throws when the injected adapter was never set; the throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("stringAdapter");
            throw null;
        } else {
            // Item mode: the stored items for fieldKey are rebuilt as SDPItemWithInternalName from
            // their id and name, and they then replace the adapter's selection in place.
            ArrayList listToPick = new ArrayList<>();

            ItemSource itemSource = this.sdpRepository;
            if (itemSource != null) {
                for(SDPBaseItem item : (ArrayList<SDPBaseItem>) itemSource.fetchList(this.fieldKey)) {
                    listToPick.add(new SDPItemWithInternalName(item.getId(), item.getName(), null,4, null));
                }
            }

            AssetItemAdapter adapter = this.sdpItemAdapter;
            if (adapter != null) {
                ArrayList selectedItems = adapter.selectedItems;
                selectedItems.clear();
                selectedItems.addAll(listToPick);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sdpItemAdapter");
            throw null;
        }
    }

    @Override
    public final void reloadList(String str, boolean z) {
    }

    @Override
    public final void setLoadingState(boolean z) {
    }

    @Override
    public final void setUpAdapter() {
        //If string items is not empty, offline options string list is shown, else offline options sdp item list is shown
        if (!this.stringItems.isEmpty()) {
            SearchListBinding binding = getBinding();
            PickStringItemAdapter adapter = this.stringAdapter;
            if (adapter != null) {
                ((RecyclerView) binding.contentView).setAdapter(adapter);
                adapter.submitList(this.stringItems);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("stringAdapter");
            throw null;
        } else {
            SearchListBinding binding = getBinding();
            AssetItemAdapter adapter2 = this.sdpItemAdapter;
            if (adapter2 != null) {
                ((RecyclerView) binding.contentView).setAdapter(adapter2);
                adapter2.submitList(this.sdpItems);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sdpItemAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void setUpObservers() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing string list becomes an empty list, which switches the fragment to item
            // mode.
            ArrayList<String> stringList = arguments.getStringArrayList("offline_options_string_list");
            if (stringList == null) {
                stringList = new ArrayList<>();
            }
            this.stringItems = stringList;

            String sdpItemsString = arguments.getString("offline_options_sdp_item_list");
            // The item list arrives as a JSON string and is parsed with Gson into the
            // ItemListTypeToken type; when it is absent, sdpItems keeps its empty default.
            if (sdpItemsString != null) {
                Type listType = new ItemListTypeToken().getType();
                this.sdpItems = (ArrayList) new Gson().fromJson(sdpItemsString, listType);
            }

            String fieldKey = arguments.getString("field_key");
            // A missing field key or title falls back to an empty string.
            if (fieldKey == null) {
                fieldKey = "";
            }
            this.fieldKey = fieldKey;

            String title = arguments.getString("title");
            if (title == null) {
                title = "";
            }
            this.title = title;
        }
    }

    @Override
    public final void setUpSearchView() {
        ((SDPSearchView) getBinding().emptyView).setVisibility(8);
    }

    @Override
    public final void setUpViewModel() {
    }

    @Override
    public final boolean shouldFetchOnStart() {
        return true;
    }

    @Override
    public final boolean canLoadMore() {
        // No paging: canLoadMore, hasMoreItems and getTotalCount report nothing beyond the given
        // list.
        return false;
    }

    @Override
    public final void showListResponse(NetWorkResponseResource response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return this.title;
    }

    @Override
    public final int getTotalCount() {
        return 0;
    }

    @Override
    public final void onItemResult(SDPItemWithInternalName item) {
        if (sdpRepository != null) {
            // The picked item is wrapped in a one-element list and saved under fieldKey.
            sdpRepository.updateItems(CollectionsKt.arrayListOf(new SDPItemWithInternalName[]{item}), this.fieldKey);
        }
        dismissFragment();
    }

    @Override
    public final void onError(String message) {
        if(stringRepository != null) {
            // The message string is stored as a one-element string list under fieldKey.
            stringRepository.storeItems(CollectionsKt.arrayListOf(new String[]{message}), this.fieldKey);
        }
        dismissFragment();
    }
}
