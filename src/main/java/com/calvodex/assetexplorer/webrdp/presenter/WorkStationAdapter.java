/*
 * Feeds workstation entries into a RecyclerView list and narrows them by name. The adapter keeps a
 * full list and a filtered list, which start as the same list. Binding, item count and clicks all
 * read the filtered one, and the Filter from getFilter replaces it with the entries whose names
 * match the search text. A tapped row hands its workstation to the OnItemClicked listener.
 */
package com.calvodex.assetexplorer.webrdp.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent a Adapter for webrdp and contains the methods inflating webrdp list item
 * and also passing item clicks to the listener
 */


public class WorkStationAdapter extends RecyclerView.Adapter<WorkStationAdapter.WorkstationViewholder> implements Filterable {
    /**
     * Full list given at construction; filtering always starts from it, so one search never
     * narrows the result of another.
     */
    private List<HardwareInformationKotlin> workstations;
    /**
     * The list actually shown; it is the same object as workstations until a filter result is
     * published.
     */
    private List<HardwareInformationKotlin> workstationsFiltered;
    private Context context;
    private OnItemClicked onItemClicked;

    public WorkStationAdapter(Context context, List<HardwareInformationKotlin> workstations, OnItemClicked onItemClicked) {
        this.context = context;
        this.workstations = workstations;
        this.workstationsFiltered = workstations;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public WorkstationViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_asset, parent, false);
        return new WorkstationViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkstationViewholder viewholder, int position) {
        // Rows read their item by getAdapterPosition rather than the position argument. Each row
        // expects state and product to be present, while a missing site or site name falls back to
        // a not-in-any-site text.
        viewholder.tvAssetName.setText(workstationsFiltered.get(viewholder.getAdapterPosition()).getName());
        viewholder.tvAssetAvailability.setText(workstationsFiltered.get(viewholder.getAdapterPosition()).getState().getName());
        viewholder.tvProductName.setText(workstationsFiltered.get(viewholder.getAdapterPosition()).getProduct().getName());
        // getColor takes the color resource chosen from the state name, so the availability text
        // is colored by state.
        viewholder.tvAssetAvailability.setTextColor(context.getResources().getColor(getStatusColor(workstationsFiltered.get(viewholder.getAdapterPosition()).getState().getName())));
        if (workstationsFiltered.get(viewholder.getAdapterPosition()).getSite() != null && workstationsFiltered.get(viewholder.getAdapterPosition()).getSite().getName() != null) {
            viewholder.tvSiteName.setText(workstationsFiltered.get(viewholder.getAdapterPosition()).getSite().getName());
        } else {
            viewholder.tvSiteName.setText(R.string.asset_details_not_in_any_site);
        }
        // The position is read again at click time, and a row no longer in the adapter reports
        // NO_POSITION and is ignored, so a stale row never opens the dialog for the wrong
        // workstation.
        viewholder.itemView.setOnClickListener(view -> {
            int clickedPosition = viewholder.getAdapterPosition();
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClicked.askCommentDialog(workstationsFiltered.get(clickedPosition));
            }
        });

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString();
                List<HardwareInformationKotlin> result;
                // An empty query restores the full list.
                if (query.isEmpty()) {
                    result = workstations;
                } else {
                    List<HardwareInformationKotlin> filteredWorkstations = new ArrayList<>();
                    for (HardwareInformationKotlin workstation : workstations) {
                        // Matching is a case-insensitive substring test on the name: the query pc
                        // keeps Dev-PC01 and drops Server2.
                        if (workstation.getName().toLowerCase().contains(query.toLowerCase()) || workstation.getName().contains(constraint)) {
                            filteredWorkstations.add(workstation);
                        }
                    }
                    result = filteredWorkstations;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the list and calling notifyDataSetChanged redraws every row, since no
                // item-level change is computed.
                workstationsFiltered = (ArrayList<HardwareInformationKotlin>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Maps a state name to a color resource. In Store must match exactly, while the other four
     * names match in any case, and any other name, including in store in lower case, gets
     * userDefinedState.
     */
    private int getStatusColor(String status) {
        int statusColor;
        if (status.equals("In Store")) {
            statusColor = R.color.inStoreColor;
        } else if (status.equalsIgnoreCase("In Use")) {
            statusColor = R.color.inUseColor;
        } else if (status.equalsIgnoreCase("In Repair")) {
            statusColor = R.color.inRepairColor;
        } else if (status.equalsIgnoreCase("Expired")) {
            statusColor = R.color.expiredColor;
        } else if (status.equalsIgnoreCase("Disposed")) {
            statusColor = R.color.disposedColor;
        } else {
            statusColor = R.color.userDefinedState;
        }
        return statusColor;
    }


    @Override
    public int getItemCount() {
        // Counting the filtered list keeps the row count in step with what onBindViewHolder reads.
        return workstationsFiltered.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated binding class,
     * which assigns them directly, so they stay non-private.
     */
    public class WorkstationViewholder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_asset_name)
        TextView tvAssetName;
        @BindView(R.id.tv_availability)
        TextView tvAssetAvailability;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_site)
        TextView tvSiteName;


        public WorkstationViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the workstation of a tapped row.
     */
    public interface OnItemClicked {
        void askCommentDialog(HardwareInformationKotlin workstation);

    }
}
