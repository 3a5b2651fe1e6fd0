/*
 * Shows SDPItemWithSite rows whose label adds the site name, with a check image, colour and spoken
 * description driven by selectedItems. It uses the same two-thread DiffExecutors pool as
 * AssetItemAdapter. Each bound row gets a ClickActionListener of kind 1. That click updates the
 * selection held by the fragment's view model, not this adapter's selectedItems, which bind only
 * reads. The announcement is done inline during bind and keys on list membership rather than on
 * image visibility.
 */
package app.assets.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.KeyboardUtils;


import app.camera.ListItemBinding;

import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;

import app.sdp.common.ProductUtils;

import com.calvodex.sdp.R;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPItemWithSite;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.forms.DiffExecutors;

public final class SiteItemAdapter extends ListAdapter {
    /**
     * A single static diff callback is shared by every instance of this adapter.
     */
    public static final AssetDiffCallbacks itemCallback = new AssetDiffCallbacks(3);
    /**
     * The picker fragment that kind-1 clicks reach through this field.
     */
    public final PickSDPItemWithSiteFragment itemClickListener;
    /**
     * Read at bind time to mark rows; membership is tested with ProductUtils.containsItem.
     */
    public final ArrayList selectedItems;
    public final UiHelper uiUtils;

    /**
     * Both arguments must be non-null, or checkNotNullParameter throws. The diffExecutor call
     * inside super(...) runs first.
     */
    public SiteItemAdapter(PickSDPItemWithSiteFragment iItemClicked, UiHelper uiUtils) {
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

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever it moves.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SiteItemViewHolder siteItemViewHolder = (SiteItemViewHolder) viewHolder;
        SDPItemWithSite item = (SDPItemWithSite) getItem(position);
        if (item != null) {
            // Appends the site name after " , " when it is non-null and fails the StringsKt.isBlank check.
            // For example, "Laptop" at site "HQ" shows "Laptop , HQ".
            String name = item.getName();
            SDPItem site = item.getSite();
            String siteName;
            if (site != null) {
                siteName = site.getName();
            } else {
                siteName = null;
            }
            // A null site or a blank site name leaves just the item name. A null item name with
            // site "HQ" shows "null , HQ", because string concatenation prints null as "null".
            if (siteName != null && !StringsKt.isBlank(siteName)) {
                SDPItem site2 = item.getSite();
                // Reads getSite() again; the check above has already shown it is non-null.
                Intrinsics.checkNotNull(site2);
                name = (name + " , " + site2.getName());
            }
            ListItemBinding listItemBinding = siteItemViewHolder.binding;
            listItemBinding.nameView.setText(name);
            SiteItemAdapter siteItemAdapter = siteItemViewHolder.adapter;
            boolean isEmpty = siteItemAdapter.selectedItems.isEmpty();
            View image = listItemBinding.imageView;
            if (isEmpty) {
                image.setVisibility(siteItemViewHolder.getBindingAdapterPosition() == 0 ? 0 : 8);
            }
            ArrayList selected = siteItemAdapter.selectedItems;
            // Selected rows show the check image (0) and get the selected description; the others
            // hide it (8 is View.GONE).
            boolean isSelected = ProductUtils.containsItem(selected, item);
            View itemView = siteItemViewHolder.itemView;
            if (isSelected) {
                image.setVisibility(0);
                Context context = itemView.getContext();
                String itemName = item.getName();
                itemView.setContentDescription(context.getString(R.string.asset_content_selected_description, itemName == null ? "" : itemName));
            } else {
                image.setVisibility(8);
            }
            int color;
            // The name colour comes from one of two theme attributes, chosen by the same
            // membership test.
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
            // A third membership test drives the announcement. A selected row announces with null
            // text after its description is set; an unselected row announces the unselected string
            // and keeps its description.
            boolean stillSelected = ProductUtils.containsItem(selected, item);
            UiHelper uiHelper = siteItemAdapter.uiUtils;
            if (stillSelected) {
                Context context = itemView.getContext();
                String itemName = item.getName();
                itemView.setContentDescription(context.getString(R.string.asset_content_selected_description, itemName != null ? itemName : ""));
                UiHelper.announceText(uiHelper, itemView, null);
            } else {
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                Context context = itemView.getContext();
                String itemName = item.getName();
                UiHelper.announceText(uiHelper, itemView, context.getString(R.string.asset_content_unselected_description, itemName != null ? itemName : ""));
            }
            // A new listener is made on every bind, so a recycled row acts on the item it
            // currently shows.
            itemView.setOnClickListener(new ClickActionListener(siteItemViewHolder, siteItemAdapter, item, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder keeps this adapter so bind and click code can reach it through
        // holder.adapter.
        return new SiteItemViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
