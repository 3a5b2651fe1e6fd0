/*
 * Shows a list of SDPItemWithInternalName rows, each with a name, a check image and a name colour
 * that reflect whether the item is in selectedItems. Submitted lists are diffed on a two-thread
 * pool held in DiffExecutors, which SiteItemAdapter also uses. Each bound row gets a
 * ClickActionListener of kind 0. In multi-select mode that listener toggles the item in
 * selectedItems and calls the holder's updateSelection; otherwise it hands the item straight to
 * itemClickListener. announceSelection is the shared last step of bind and update: it sets the
 * row's content description and passes the spoken text to UiHelper.announceText.
 */
package app.assets.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.KeyboardUtils;

import app.camera.ListItemBinding;

import app.core.ItemCallback;

import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;

import app.sdp.common.ProductUtils;

import com.calvodex.sdp.R;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.forms.DiffExecutors;

public final class AssetItemAdapter extends ListAdapter {
    /**
     * A single static diff callback is shared by every instance of this adapter.
     */
    public static final AssetDiffCallbacks itemCallback = new AssetDiffCallbacks(2);
    public final ItemCallback itemClickListener;
    /**
     * Items picked so far, tested with ProductUtils.containsItem rather than contains; in the
     * "assets" module, multi-select caps this list at 25 entries.
     */
    public final ArrayList selectedItems;
    /**
     * Holds the last limit-warning toast, so a new warning cancels the previous one instead of
     * stacking behind it.
     */
    public Toast selectionToast;
    public final UiHelper uiUtils;
    /**
     * While false, a click reports the item to itemClickListener and leaves selectedItems
     * unchanged.
     */
    public boolean multiSelect = false;
    /**
     * Only the value "assets" turns on the 25-item cap. The empty default leaves multi-select
     * unlimited.
     */
    public String moduleName = "";

    /** The form field this list picks for; the list fragment sets it before binding rows. */
    public String fieldKey;

    /**
     * Both arguments must be non-null, or checkNotNullParameter throws. The diffExecutor call
     * inside super(...) runs before these checks.
     */
    public AssetItemAdapter(ItemCallback iItemClicked, UiHelper uiUtils) {
        super(new AsyncDifferConfig.Builder(itemCallback).setBackgroundThreadExecutor(diffExecutor()).build());
        Intrinsics.checkNotNullParameter(iItemClicked, "iItemClicked");
        Intrinsics.checkNotNullParameter(uiUtils, "uiUtils");
        this.itemClickListener = iItemClicked;
        this.uiUtils = uiUtils;
        this.selectedItems = new ArrayList();
    }

    // Lazily creates the shared background executor used for list diffing.
    private static ExecutorService diffExecutor() {
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        return DiffExecutors.executor;
    }

    /**
     * Reads the check image's current visibility, so call it after that visibility has been set.
     * When the image is visible (0 is View.VISIBLE), it sets the selected description on the view
     * and announces with null text. Otherwise it announces the unselected string and leaves the
     * description as it was. A null name becomes "" in both strings.
     */
    public static final void announceSelection(AssetItemAdapter assetItemAdapter, SDPItemWithInternalName item, AppCompatImageView image, View view) {
        // Throws NullPointerException when the adapter argument is null.
        assetItemAdapter.getClass();
        int visibility = image.getVisibility();
        UiHelper uiHelper = assetItemAdapter.uiUtils;
        if (visibility == 0) {
            Context context = view.getContext();
            String name = item.getName();
            view.setContentDescription(context.getString(R.string.asset_content_selected_description, name != null ? name : ""));
            UiHelper.announceText(uiHelper, view, null);
        } else {
            Context context = view.getContext();
            String name = item.getName();
            UiHelper.announceText(uiHelper, view, context.getString(R.string.asset_content_unselected_description, name != null ? name : ""));
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AssetItemViewHolder assetItemViewHolder = (AssetItemViewHolder) viewHolder;
        SDPItemWithInternalName item = (SDPItemWithInternalName) getItem(position);
        if (item != null) {
            ListItemBinding listItemBinding = assetItemViewHolder.binding;
            listItemBinding.nameView.setText(item.getName());
            AssetItemAdapter assetItemAdapter = assetItemViewHolder.adapter;
            boolean isEmpty = assetItemAdapter.selectedItems.isEmpty();
            AppCompatImageView image = listItemBinding.imageView;
            if (isEmpty) {
                image.setVisibility(assetItemViewHolder.getBindingAdapterPosition() == 0 ? 0 : 8);
            }
            ArrayList selected = assetItemAdapter.selectedItems;
            // Selected rows show the check image (0) and get the selected description; the others
            // hide it (8 is View.GONE).
            boolean isSelected = ProductUtils.containsItem(selected, item);
            View itemView = assetItemViewHolder.itemView;
            if (isSelected) {
                image.setVisibility(0);
                Context context = itemView.getContext();
                String name = item.getName();
                itemView.setContentDescription(context.getString(R.string.asset_content_selected_description, name == null ? "" : name));
            } else {
                image.setVisibility(8);
            }
            int color;
            // The name colour comes from one of two theme attributes resolved against the row's
            // context, chosen by the same membership test.
            if (ProductUtils.containsItem(selected, item)) {
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                color = KeyboardUtils.resolveColor(context, 2130968893);
            } else {
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                color = KeyboardUtils.resolveColor(context, 2130969634);
            }
            listItemBinding.nameView.setTextColor(color);
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Runs after the image visibility is final, because announceSelection decides what to
            // say from that visibility.
            announceSelection(assetItemAdapter, item, image, itemView);
            // A new listener is made on every bind and captures this holder, adapter and item, so
            // a recycled row acts on the item it currently shows.
            itemView.setOnClickListener(new ClickActionListener(assetItemViewHolder, assetItemAdapter, item, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each holder keeps a reference to this adapter, which the bind and click code read back
        // through holder.adapter.
        return new AssetItemViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
