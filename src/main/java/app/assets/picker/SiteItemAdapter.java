package app.assets.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.KeyboardUtils;

import app.chain.PrefsStringResolver;

import app.camera.ListItemBinding;

import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;

import app.sdp.common.ProductUtils;

import com.calvodex.sdp.R;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPItemWithSite;

import e1.j0_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Adapter for site-scoped items. Its selectedItems is separate from the view model list that
 * ClickActionListener updates, and row marks are drawn from this adapter's list.
 */
public final class SiteItemAdapter extends e1.F_2 {
    public static final AssetDiffCallbacks itemCallback = new AssetDiffCallbacks(3);
    public final PickSDPItemWithSiteFragment itemClickListener;
    public final ArrayList selectedItems;
    public final UiHelper uiUtils;

    public SiteItemAdapter(PickSDPItemWithSiteFragment iItemClicked, UiHelper uiUtils) {
        super(new d2.f_2(2, diffExecutor(), itemCallback));
        y6.i.e(iItemClicked, "iItemClicked");
        y6.i.e(uiUtils, "uiUtils");
        this.itemClickListener = iItemClicked;
        this.uiUtils = uiUtils;
        this.selectedItems = new ArrayList();
    }

    // Lazily creates the shared background executor used for list diffing.
    private static ExecutorService diffExecutor() {
        // Uses the same lock and field as the other adapters, so they all share one diff pool.
        synchronized (e1.c_2.a) {
            if (e1.c_2.b == null) {
                e1.c_2.b = Executors.newFixedThreadPool(2);
            }
        }
        return e1.c_2.b;
    }

    /**
     * Item ids are list positions, so a row's id changes whenever items shift.
     */
    @Override
    public final long d(int position) {
        return position;
    }

    @Override
    public final void l(j0_2 viewHolder, int position) {
        SiteItemViewHolder siteItemViewHolder = (SiteItemViewHolder) viewHolder;
        SDPItemWithSite item = (SDPItemWithSite) u(position);
        if (item != null) {
            // Appends the site name after " , " when it is non-null and passes the G6.g_2.w check.
            // For example, "Laptop" at site "HQ" shows "Laptop , HQ".
            String name = item.getName();
            SDPItem site = item.getSite();
            String siteName;
            if (site != null) {
                siteName = site.getName();
            } else {
                siteName = null;
            }
            if (siteName != null && !G6.g_2.w(siteName)) {
                SDPItem site2 = item.getSite();
                y6.i.b(site2);
                name = PrefsStringResolver.concat(name, " , ", site2.getName());
            }
            ListItemBinding listItemBinding = siteItemViewHolder.binding;
            listItemBinding.title.setText(name);
            SiteItemAdapter siteItemAdapter = siteItemViewHolder.adapter;
            boolean isEmpty = siteItemAdapter.selectedItems.isEmpty();
            View image = listItemBinding.image;
            // This visibility is always overwritten just below by the membership check.
            if (isEmpty) {
                image.setVisibility(siteItemViewHolder.b() == 0 ? 0 : 8);
            }
            ArrayList selected = siteItemAdapter.selectedItems;
            boolean isSelected = ProductUtils.containsItem(selected, item);
            View itemView = siteItemViewHolder.a;
            if (isSelected) {
                image.setVisibility(0);
                Context context = itemView.getContext();
                String itemName = item.getName();
                itemView.setContentDescription(context.getString(R.string.asset_content_selected_description, itemName == null ? "" : itemName));
            } else {
                image.setVisibility(8);
            }
            int color;
            if (ProductUtils.containsItem(selected, item)) {
                Context context = itemView.getContext();
                y6.i.d(context, "getContext(...)");
                color = KeyboardUtils.resolveColor(context, 2130968893);
            } else {
                Context context = itemView.getContext();
                y6.i.d(context, "getContext(...)");
                color = KeyboardUtils.resolveColor(context, 2130969634);
            }
            listItemBinding.title.setTextColor(color);
            // Same announcement rule as AssetItemAdapter.announceSelection, but driven by list
            // membership instead of image visibility.
            boolean stillSelected = ProductUtils.containsItem(selected, item);
            UiHelper uiHelper = siteItemAdapter.uiUtils;
            if (stillSelected) {
                Context context = itemView.getContext();
                String itemName = item.getName();
                itemView.setContentDescription(context.getString(R.string.asset_content_selected_description, itemName != null ? itemName : ""));
                UiHelper.announceText(uiHelper, itemView, null);
            } else {
                y6.i.d(itemView, "itemView");
                Context context = itemView.getContext();
                String itemName = item.getName();
                UiHelper.announceText(uiHelper, itemView, context.getString(R.string.asset_content_unselected_description, itemName != null ? itemName : ""));
            }
            // Kind 1 sends the click to the fragment's view model selection, not to this adapter's
            // selectedItems.
            itemView.setOnClickListener(new ClickActionListener(siteItemViewHolder, siteItemAdapter, item, 1));
        }
    }

    @Override
    public final j0_2 m(ViewGroup parent, int viewType) {
        y6.i.e(parent, "parent");
        return new SiteItemViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
