/*
 * Lists scanned barcode values as chips in a RecyclerView and reports removals and requests for
 * more scans to a listener. In scan-asset mode every row is a value chip whose removal first asks
 * for confirmation. Otherwise a trailing scan-more chip is added while fewer than 10 values exist,
 * and removals go straight to the listener. getItemCount and getItemViewType agree on that
 * trailing row, onCreateViewHolder inflates a layout per type, and onBindViewHolder wires the
 * clicks. Tapping a value chip opens a popup with the full value, and only the latest popup is
 * kept in mPopupWindow.
 */
package com.calvodex.assetexplorer.scanasset.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calvodex.assetexplorer.R;

import java.util.ArrayList;
import java.util.Objects;

public class AddAssetScannedValues extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on every bind and click; the adapter never changes it, as removals only go
     * out through the listener.
     */
    private final ArrayList<String> scannedValues;
    private Context context;
    private IOnScannedItemsDataChange dataChangeListener;
    /**
     * The latest popup, dismissed before a new one opens or when scan-more is tapped.
     */
    private PopupWindow mPopupWindow;
    /**
     * Chooses both the confirm-before-remove behaviour and whether the scan-more row exists.
     */
    private boolean isScanAsset;

    public AddAssetScannedValues(Context context, ArrayList<String> scannedValues, boolean isScanAsset) {
        this.context = context;
        this.scannedValues = scannedValues;
        this.isScanAsset = isScanAsset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Any view type other than SCANNED_VALUE gets the scan-more layout.
        if (viewType == VIEW_TYPES.SCANNED_VALUE.ordinal()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scanned_item_add_asset, viewGroup, false);
            return new AddAssetScannedValueViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_scanned_item_add_new_asset, viewGroup, false);
            return new ScanMoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder class, which already matches this row's view type.
        if (holder instanceof AddAssetScannedValues.AddAssetScannedValueViewHolder) {
            ((AddAssetScannedValueViewHolder) holder).txtScannedValueChip.setText(scannedValues.get(holder.getAdapterPosition()));
            ((AddAssetScannedValueViewHolder) holder).txtScannedValueChip.setOnCloseIconClickListener(v -> {
                // Removal in scan-asset mode waits for a non-cancellable yes/no dialog, and only
                // yes reaches the listener.
                if (isScanAsset) {
                    new MaterialAlertDialogBuilder(context)
                            .setMessage(R.string.scan_asset_discard_message)
                            .setPositiveButton(context.getString(android.R.string.yes), (dialog, which) -> {
                                dialog.dismiss();
                                // The position is read when yes is tapped, not when the row was
                                // bound, so it reflects any shift since binding.
                                dataChangeListener.onItemRemoved(holder.getAdapterPosition());
                            }).setNegativeButton(context.getString(android.R.string.no), (dialog, which) -> dialog.dismiss())
                            .setCancelable(false)
                            .show();
                } else
                    dataChangeListener.onItemRemoved(holder.getAdapterPosition());
            });

            ((AddAssetScannedValueViewHolder) holder).txtScannedValueChip.setOnClickListener(v -> showPopup(((AddAssetScannedValues.AddAssetScannedValueViewHolder) holder).txtScannedValueChip, scannedValues.get(holder.getAdapterPosition())));
        } else if (holder instanceof AddAssetScannedValues.ScanMoreViewHolder) {
            ((ScanMoreViewHolder) holder).chipScanMore.setOnClickListener(v -> {
                // An open value popup is closed first so it does not stay on screen when the
                // listener takes over.
                if (mPopupWindow != null && mPopupWindow.isShowing())
                    mPopupWindow.dismiss();

                dataChangeListener.onAddMoreClicked();
            });
        }
    }

    /**
     * Builds a new popup on each call and anchors it below the tapped chip.
     */
    private void showPopup(Chip chip, String value) {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();

        // requireNonNull turns a missing inflater service into an immediate NullPointerException.
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        @SuppressLint("InflateParams")
        View customView = inflater.inflate(R.layout.scanned_value_popup, null);

        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Elevation is only applied from Lollipop on, where PopupWindow supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }

        ImageButton closeButton = customView.findViewById(R.id.btn_close);
        TextView tvScannedValue = customView.findViewById(R.id.tv_barcode);
        LinearLayout rootLayout = customView.findViewById(R.id.parent_lay);

        tvScannedValue.setText(value);

        // Both the close button and a tap anywhere on the popup body dismiss it.
        closeButton.setOnClickListener(v -> mPopupWindow.dismiss());
        rootLayout.setOnClickListener(v -> mPopupWindow.dismiss());

        // Touches outside the popup dismiss it as well.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(chip, 0, 0);
    }

    // Outside scan-asset mode, an extra "scan more" row follows the values while fewer than 10 are scanned
    @Override
    public int getItemCount() {
        if (isScanAsset)
            return scannedValues.size();
        else
            return scannedValues.size() < 10 ? scannedValues.size() + 1 : scannedValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Scan-asset mode never has a trailing row, so every position is a value.
        if (isScanAsset)
            return VIEW_TYPES.SCANNED_VALUE.ordinal();
        else {
            // With 3 values outside scan-asset mode, positions 0 to 2 are values and position 3 is
            // scan-more; with 10 or more values there is no extra slot, so all positions are
            // values.
            if (scannedValues.size() < 10) {
                if (position == scannedValues.size()) {
                    return VIEW_TYPES.VIEW_MORE.ordinal();
                } else {
                    return VIEW_TYPES.SCANNED_VALUE.ordinal();
                }
            } else
                return VIEW_TYPES.SCANNED_VALUE.ordinal();
        }
    }

    /**
     * Must be set before any remove or scan-more click, since those handlers call the listener
     * without a null check.
     */
    public void setDataChangeListener(IOnScannedItemsDataChange dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * onItemRemoved receives the adapter position of the value to remove; onAddMoreClicked carries
     * no argument.
     */
    public interface IOnScannedItemsDataChange {
        void onItemRemoved(int position);

        void onAddMoreClicked();
    }

    /**
     * ButterKnife fills its chip field during construction, so it is ready before the first bind.
     */
    public class AddAssetScannedValueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_asset_txt_scanned_value)
        public Chip txtScannedValueChip;

        public AddAssetScannedValueViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class ScanMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chip_scan_more)
        public Chip chipScanMore;

        public ScanMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The ordinals serve as the view type ints: SCANNED_VALUE is 0 and VIEW_MORE is 1.
     */
    private enum VIEW_TYPES {
        SCANNED_VALUE, VIEW_MORE
    }
}
