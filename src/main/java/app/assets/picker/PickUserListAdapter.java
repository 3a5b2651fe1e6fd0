/*
 * Binds SDPUserItem rows for picking users. A row counts as selected when ProductUtils.isSelected
 * finds it in selectedItems; such a row shows the icon, takes the other text color and gets a
 * content description. Unselected rows hide the icon and receive a formatted announcement. Diffing
 * runs on the two-thread pool shared through DiffExecutors. Clicks go to ClickActionListener with
 * the holder, adapter and user.
 */
package app.assets.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.ListItemBinding;
import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;
import app.sdp.common.ProductUtils;
import app.support.KeyboardUtils;

import com.calvodex.sdp.base.model.SDPUserItem;

import androidx.recyclerview.widget.AsyncDifferConfig;

import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PickUserListAdapter extends ListAdapter {
    /**
     * Shared by every instance and passed to the differ as its item callback; it is built with the
     * argument 4.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(4);
    public final PickUserListFragment itemClickListener;
    public final UiHelper uiUtils;
    /**
     * Filled by PickUserListFragment from its view model; membership is judged by
     * ProductUtils.isSelected, not by equals.
     */
    public final ArrayList selectedItems;

    public PickUserListAdapter(PickUserListFragment iItemClicked, UiHelper uiUtils) {
        super(createDiffConfig());
        itemClickListener = iItemClicked;
        this.uiUtils = uiUtils;
        selectedItems = new ArrayList<>();
    }

    // Uses the shared diff executor, creating the pool on first use.
    private static AsyncDifferConfig createDiffConfig() {
        AssetDiffCallbacks diffCallback = PickUserListAdapter.DIFF_CALLBACK;
        // Only the first adapter to get here creates the pool; every later call reuses it.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = DiffExecutors.executor;
        return new AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(executor).build();
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or moved above it.
        return position;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        PickUserListViewHolder holder = (PickUserListViewHolder) viewHolder;
        SDPUserItem item = (SDPUserItem) getItem(position);
        if (item != null) {
            ListItemBinding binding = holder.binding;
            binding.nameView.setText(item.getName());
            PickUserListAdapter adapter = holder.adapter;
            boolean empty = adapter.selectedItems.isEmpty();
            View selectedIcon = binding.imageView;
            int gone = 8;
            if (empty) {
                selectedIcon.setVisibility(holder.getAdapterPosition() == 0 ? 0 : 8);
            }
            ArrayList selected = adapter.selectedItems;
            // The icon is shown for selected rows and set to GONE otherwise. The same selection
            // test decides the color and the accessibility text below.
            selectedIcon.setVisibility(ProductUtils.isSelected(selected, item) ? 0 : gone);
            boolean isSelected = ProductUtils.isSelected(selected, item);
            View itemView = holder.itemView;
            int color;
            if (isSelected) {
                Context context = itemView.getContext();
                color = KeyboardUtils.resolveColor(context, 2130968893);
            } else {
                Context context = itemView.getContext();
                color = KeyboardUtils.resolveColor(context, 2130969634);
            }
            binding.nameView.setTextColor(color);
            boolean stillSelected = ProductUtils.isSelected(selected, item);
            UiHelper uiUtils = adapter.uiUtils;
            // A null name is replaced by the empty string before formatting, so neither the
            // description nor the announcement contains the text null.
            String emptyName = "";
            if (stillSelected) {
                Context context = itemView.getContext();
                String name = item.getName();
                itemView.setContentDescription(context.getString(2131887513, name != null ? name : emptyName));
                UiHelper.announceText(uiUtils, itemView, null);
            } else {
                Context context = itemView.getContext();
                String name = item.getName();
                UiHelper.announceText(uiUtils, itemView, context.getString(2131887506, name != null ? name : emptyName));
            }
            // A new listener is attached on every bind with the holder, adapter, user and the
            // fixed argument 2, so a recycled row never keeps an old target.
            itemView.setOnClickListener(new ClickActionListener(holder, adapter, item, 2));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickUserListViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
