/*
 * Watches a RecyclerView and, once the last loaded row is visible, asks the host's view model for
 * the next page. Each onScrolled call counts the loaded rows and reads two host flags that can
 * each block a request. It also remembers the row count at which it last asked, so one count
 * triggers at most one request; a drop in the count clears that memory. The start index for the
 * next page comes from the host's adapter count, except for type 1, whose view model keeps its own
 * startIndex.
 */
package app.assets.ui3;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineStart;
import app.zenderia.AssetListFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.attachments.LoadAttachmentsJob;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.calvodex.sdp.assets.assetdetails.AssetSoftwareDetailsViewModel;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.LoanListViewModel;
import com.calvodex.sdp.assets.listing.AllAssetsViewModel;
import com.calvodex.sdp.attachments.AttachmentListViewModel;
import com.calvodex.sdp.attachments.AttachmentsActivity;

/**
 * Pages in more rows as the list nears its end. `type` picks the host cast: 0 is
 * AssetSoftwareDetailsFragment, 1 is SytaBexListActivity, 2 is AssetListFragment, and any other
 * value is AttachmentsActivity. A host that does not match its type throws ClassCastException on
 * the first scroll.
 */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final Object host;
    public final int type;
    /**
     * Row count seen on the previous call; compared with the new count to spot a shrink.
     */
    public int lastItemCount;
    /**
     * Row count when the last request was made; a new request needs the count to have grown past
     * it.
     */
    public int requestedItemCount;
    public final LinearLayoutManager layoutManager;
    
    public InfiniteScrollListener(final LinearLayoutManager layoutManager, final Object host, final int type) {
        super();
        this.type = type;
        this.host = host;
        this.layoutManager = layoutManager;
    }
    
    /**
     * Called when the list is scrolled. Determines if we should load more data.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final int type = this.type;
        final Object host = this.host;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final LinearLayoutManager layoutManager = this.layoutManager;
        final int visibleCount = layoutManager.getChildCount();
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount;
        // Only the first child of a ConcatAdapter is counted, so footer rows after it are left
        // out; 20 software rows plus a footer give itemCount 20. A ListAdapter is measured by its
        // current list.
        if (adapter instanceof ConcatAdapter) {
            final RecyclerView.Adapter firstAdapter = (RecyclerView.Adapter) ((ConcatAdapter) adapter).getAdapters().get(0);
            if (firstAdapter instanceof ListAdapter) {
                itemCount = ((ListAdapter) firstAdapter).getCurrentList().size();
            }
            else {
                itemCount = firstAdapter.getItemCount();
            }
        }
        else if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        else {
            // With no adapter the count is 0, and the requestedItemCount < itemCount check below
            // then blocks any request.
            itemCount = 0;
        }
        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // The list shrank (for example after a refresh), so allow requesting again
        if (this.lastItemCount > itemCount) {
            this.requestedItemCount = 0;
        }
        boolean hasMore;
        // First blocking flag, read per host: type 0 uses isLoading, type 1 isLastPage, type 2
        // workstationFlag, and any other type is true when the attachments view model has no more
        // pages. When it is true, nothing is requested.
        switch (type) {
            case 0: {
                hasMore = ((AssetSoftwareDetailsFragment) host).getViewModel().isLoading;
                break;
            }
            case 1: {
                hasMore = ((SytaBexListActivity) host).getViewModel().isLastPage;
                break;
            }
            case 2: {
                hasMore = ((AssetListFragment) host).getViewModel().workstationFlag;
                break;
            }
            default: {
                hasMore = !((AttachmentsActivity) host).getListViewModel().hasMore;
                break;
            }
        }
        if (!hasMore) {
            boolean loading;
            // Second blocking flag: for type 2 it is isInitialLoad, for types 1 and above 2 the
            // host view model's isLoading.
            switch (type) {
                case 0: {
                    // Software pages stop once the server reports no more rows.
                    loading = !((AssetSoftwareDetailsFragment) host).getViewModel().hasMore;
                    break;
                }
                case 1: {
                    loading = ((SytaBexListActivity) host).getViewModel().isLoading;
                    break;
                }
                case 2: {
                    loading = ((AssetListFragment) host).getViewModel().isInitialLoad;
                    break;
                }
                default: {
                    loading = ((AttachmentsActivity) host).getListViewModel().isLoading;
                    break;
                }
            }
            // Example: 5 visible rows starting at position 15 of 20 give 20 >= 20, so with
            // requestedItemCount 0 a page is requested. firstVisible is -1 when nothing is laid
            // out, which blocks it.
            if (!loading && visibleCount + firstVisible >= itemCount && firstVisible >= 0 && this.requestedItemCount < itemCount) {
                switch (type) {
                    case 0: {
                        final AssetSoftwareDetailsFragment fragment = (AssetSoftwareDetailsFragment) host;
                        final AssetSoftwareDetailsViewModel viewModel = fragment.getViewModel();
                        final SoftwareAdapter softwaresAdapter = fragment.softwaresAdapter;
                        if (softwaresAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("softwaresAdapter");
                            throw null;
                        }
                        // With 20 rows loaded, the next fetch starts at 21.
                        final int start = softwaresAdapter.getItemCount() + 1;
                        final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        BuildersKt.launch(scope, viewModel.getPrimaryEvent(), kotlinx.coroutines.CoroutineStart.DEFAULT, (pageScope, continuation) -> FetchAssetListCoroutineKt.fetchAssetList(viewModel, start, continuation));
                        break;
                    }
                    case 1: {
                        final SytaBexListActivity activity = (SytaBexListActivity) host;
                        final LoanListViewModel viewModel = activity.getViewModel();
                        // This host reads its start from the view model rather than the adapter.
                        final int nextIndex = activity.getViewModel().startIndex;
                        viewModel.fetchLoans(nextIndex);
                        break;
                    }
                    case 2: {
                        final AssetListFragment fragment = (AssetListFragment) host;
                        // The start index is the assets adapter count plus one, as for type 0.
                        AllAssetsViewModel.fetchAssets$default(fragment.getViewModel(), fragment.assetsAdapter.getItemCount() + 1, null, 2);
                        break;
                    }
                    default: {
                        final AttachmentsActivity activity = (AttachmentsActivity) host;
                        final AttachmentListViewModel viewModel = activity.getListViewModel();
                        final int start = activity.getAttachmentsAdapter().getItemCount() + 1;
                        final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                        final LoadAttachmentsJob job = new LoadAttachmentsJob(viewModel, start, null);
                        // Launched on the view model's dispatcher field rather than a
                        // getPrimaryEvent context.
                        BuildersKt.launch(scope, viewModel.dispatcher, CoroutineStart.DEFAULT, job);
                        break;
                    }
                }
                // Remembering 20 here stops further scrolls at 20 rows from requesting again until
                // the list grows, or until it shrinks and resets this.
                this.requestedItemCount = itemCount;
            }
        }
        // Updated on every call, including blocked ones, so a shrink is caught on the very next
        // scroll.
        this.lastItemCount = itemCount;
    }
}
