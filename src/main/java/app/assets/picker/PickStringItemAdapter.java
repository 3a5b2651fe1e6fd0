/*
 * Binds a list of plain strings into pickable rows. A row whose string is in selectedItems shows
 * the icon, takes the other text color and gets a content description. Unselected rows hide the
 * icon and receive a formatted accessibility announcement instead. Diffing runs off the main
 * thread on a two-thread pool held in DiffExecutors, shared with any other adapter that builds its
 * config the same way. Clicks go to ClickActionListener with the holder, adapter, string and
 * binding.
 */
package app.assets.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.ListItemBinding;
import app.core.StatusListener;
import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;
import app.support.KeyboardUtils;

import androidx.recyclerview.widget.AsyncDifferConfig;

import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PickStringItemAdapter extends ListAdapter {
    /**
     * One instance is shared by every adapter of this class and passed to the differ as its item
     * callback; it is built with the argument 5.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(5);
    public final StatusListener itemClickListener;
    public final UiHelper uiUtils;
    /**
     * Membership is tested with String equals, so equal strings that appear twice in the list are
     * both shown as selected.
     */
    public final ArrayList selectedItems;

    public PickStringItemAdapter(StatusListener iItemClicked, UiHelper uiUtils) {
        super(createDiffConfig());
        itemClickListener = iItemClicked;
        this.uiUtils = uiUtils;
        selectedItems = new ArrayList<>();
    }

    // Uses the shared diff executor, creating the pool on first use.
    private static AsyncDifferConfig createDiffConfig() {
        AssetDiffCallbacks diffCallback = PickStringItemAdapter.DIFF_CALLBACK;
        // The lock stops two adapters built at once on different threads from each creating a
        // pool: the first creates it, and every later call reuses it.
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
        PickStringItemViewHolder holder = (PickStringItemViewHolder) viewHolder;
        String item = (String) getItem(position);
        if (item != null) {
            ListItemBinding binding = holder.binding;
            binding.nameView.setText(item);
            PickStringItemAdapter adapter = holder.adapter;
            boolean empty = adapter.selectedItems.isEmpty();
            View selectedIcon = binding.imageView;
            if (empty) {
                selectedIcon.setVisibility(holder.getAdapterPosition() == 0 ? 0 : 8);
            }
            ArrayList selected = adapter.selectedItems;
            boolean contains = selected.contains(item);
            View itemView = holder.itemView;
            if (contains) {
                selectedIcon.setVisibility(0);
                itemView.setContentDescription(itemView.getContext().getString(2131887513, item));
            } else {
                selectedIcon.setVisibility(8);
            }
            int color;
            if (selected.contains(item)) {
                Context context = itemView.getContext();
                // Selected and unselected rows get two different colors, resolved through
                // KeyboardUtils against the row's own context.
                color = KeyboardUtils.resolveColor(context, 2130968893);
            } else {
                Context context = itemView.getContext();
                color = KeyboardUtils.resolveColor(context, 2130969634);
            }
            binding.nameView.setTextColor(color);
            boolean isSelected = selected.contains(item);
            UiHelper uiUtils = adapter.uiUtils;
            if (isSelected) {
                itemView.setContentDescription(itemView.getContext().getString(2131887513, item));
                // A selected row is announced with null text, while an unselected row gets a
                // string formatted with its item.
                UiHelper.announceText(uiUtils, itemView, null);
            } else {
                UiHelper.announceText(uiUtils, itemView, itemView.getContext().getString(2131887506, item));
            }
            // A new listener is set on every bind, so a recycled row never keeps the click target
            // of the string it showed before.
            itemView.setOnClickListener(new ClickActionListener(holder, adapter, item, binding));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickStringItemViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    /**
     * The list is cleared and refilled in place. No rows are notified, so bound rows keep their
     * old look until they are rebound.
     */
    public final void setSelectedItems(ArrayList selectedItems) {
        ArrayList selected = this.selectedItems;
        selected.clear();
        selected.addAll(selectedItems);
    }
}
