/*
 * Shows either scanned barcode strings as chips or loan assets as name-and-barcode rows, depending
 * on which constructor is used. isLoan decides the layout, the holder type and the list that
 * getItemCount and binding read, so it must match the list supplied. Close taps report the row
 * position and the mode to a single listener.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;

import java.util.ArrayList;

public class ScannedAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> scannedValues;
    private final ArrayList<AssetKotlin> assets;
    private IOnScannedItemsDataChange dataChangeListener;
    /**
     * Defaults to false, so the string-list constructor always yields chip rows.
     */
    private boolean isLoan = false;

    public ScannedAssetsAdapter(ArrayList<String> scannedValues) {
        this.scannedValues = scannedValues;
        this.assets = null;
    }

    /**
     * Only assets is filled here, so with isLoan false every read would go to scannedValues, which
     * stays null.
     */
    public ScannedAssetsAdapter(ArrayList<AssetKotlin> assets, boolean isLoan) {
        this.scannedValues = null;
        this.assets = assets;
        this.isLoan = isLoan;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row in one adapter has the same layout, since the choice depends only on isLoan
        // and ignores the view type.
        if (isLoan) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loan_asset_chip_view, viewGroup, false);
            return new ScannedLoanedAssetViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scanned_item, viewGroup, false);
            return new ScannedAssetViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Loan holders read from assets and string holders from scannedValues; each close action
        // reports its position together with the list it refers to.
        if (holder instanceof ScannedAssetsAdapter.ScannedLoanedAssetViewHolder) {
            ((ScannedLoanedAssetViewHolder) holder).tvAssetName.setText(assets.get(holder.getAdapterPosition()).getName());

            // The barcode text is set when it is non-null and non-empty, and cleared otherwise.
            if (assets.get(holder.getAdapterPosition()).getBarcode() != null && !assets.get(holder.getAdapterPosition()).getBarcode().equals(""))
                ((ScannedLoanedAssetViewHolder) holder).tvBarcode.setText(assets.get(holder.getAdapterPosition()).getBarcode());
            else
                ((ScannedLoanedAssetViewHolder) holder).tvBarcode.setText("");

            ((ScannedLoanedAssetViewHolder) holder).closeButton.setOnClickListener(view -> {
                // Passes true so the listener knows the position indexes the asset list; it is
                // read at tap time to reflect shifts since binding.
                dataChangeListener.onItemRemoved(holder.getAdapterPosition(), true);
            });
        } else if (holder instanceof ScannedAssetsAdapter.ScannedAssetViewHolder){
            ((ScannedAssetViewHolder) holder).txtScannedValueChip.setText(scannedValues.get(holder.getAdapterPosition()));

            ((ScannedAssetViewHolder) holder).txtScannedValueChip.setOnCloseIconClickListener(v -> dataChangeListener.onItemRemoved(holder.getAdapterPosition(), false));

            ((ScannedAssetViewHolder) holder).txtScannedValueChip.setOnClickListener(v -> {
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list the mode uses, with no extra trailing row.
        if (isLoan)
            return assets.size();
        else
            return scannedValues.size();
    }

    /**
     * Must be set before any close tap, since the handlers call it without a null check.
     */
    public void setDataChangeListener(IOnScannedItemsDataChange dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * isLoan tells the receiver whether position indexes the asset list or the string list.
     */
    public interface IOnScannedItemsDataChange {
        void onItemRemoved(int position, boolean isLoan);
    }

    public class ScannedAssetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chip_scanned_item)
        public Chip txtScannedValueChip;

        public ScannedAssetViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife fills its name, barcode and close icon fields during construction.
     */
    public class ScannedLoanedAssetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_loan_asset_name)
        public TextView tvAssetName;

        @BindView(R.id.tv_loan_asset_barcode)
        public TextView tvBarcode;

        @BindView(R.id.chip_close_icon)
        public AppCompatImageView closeButton;

        public ScannedLoanedAssetViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
