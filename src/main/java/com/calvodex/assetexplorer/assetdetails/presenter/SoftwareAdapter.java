/*
 * Shows a list of SoftwareData rows in a RecyclerView and uses a null entry as a loading footer.
 * showLoading appends the null, and hideLoading removes it only if it is still last.
 * getItemViewType maps null to the footer type, so onCreateViewHolder inflates the footer layout
 * and onBindViewHolder skips it. The list is the caller's own reference, so these calls change
 * that list too.
 */
package com.calvodex.assetexplorer.assetdetails.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareData;

import java.util.List;

public class SoftwareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller and changed in place by showLoading/hideLoading. Null entries mean
     * the footer.
     */
    private List<SoftwareData> softwareDataList;
    /**
     * View type 0 is a software row; getItemViewType returns -1 for the footer.
     */
    private final int itemViewTypeSoftware = 0;

    /**
     * Constructor
     *
     * @param context
     * @param softwareDataList the software list
     */
    public SoftwareAdapter(Context context, List<SoftwareData> softwareDataList) {
        this.context = context;
        this.softwareDataList = softwareDataList;
    }

    // inflate the layout for software items and the loading footer
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0, which in practice is -1, gets the loading footer layout.
        if (viewType == itemViewTypeSoftware) {
            // bind the software layout if the itemViewType is zero
            @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_software_item, parent, false);
            return new SoftwareViewHolder(view);
        } else {
            // for loading layout
            @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_asset_loading_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    // bind the view to data
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // initializing software screen
        if (getItemViewType(position) == itemViewTypeSoftware) {
            // viewHolder
            SoftwareViewHolder mViewHolder = (SoftwareViewHolder) holder;
            // The title reads by position, while the lines below read by getAdapterPosition().
            // Both point to the same entry during a normal bind.
            mViewHolder.title.setText(softwareDataList.get(position).getSoftware().getName());
            String version;
            // A version of exactly "-" is shown as the "not available" string. Any other value,
            // for example "2.1", is put into the version format string as it is.
            if (softwareDataList.get(mViewHolder.getAdapterPosition()).getVersion().equals("-")) {
                version = context.getString(R.string.software_information_not_available);
            } else {
                version = softwareDataList.get(mViewHolder.getAdapterPosition()).getVersion();
            }
            mViewHolder.tvVersion.setText(String.format(context.getString(R.string.software_adapter_version), version));
            String licenseKey;
            // Only a null product key counts as missing. An empty string is shown as it is.
            if (softwareDataList.get(mViewHolder.getAdapterPosition()).getProductKey() == null) {
                licenseKey = context.getString(R.string.software_information_not_available);
            } else {
                licenseKey = softwareDataList.get(mViewHolder.getAdapterPosition()).getProductKey();
            }
            mViewHolder.tvLicenseNum.setText(String.format(context.getString(R.string.software_adapter_license_num), licenseKey));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading placeholder added by showLoading.
        if (softwareDataList.get(position) == null) {
            return -1;
        } else {
            return itemViewTypeSoftware;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder while loading is shown.
        return softwareDataList.size();
    }

    /**
     * showing and hiding of progress bar while loading
     */
    public void showLoading() {
        // Appends the placeholder and announces it at the new last index. For example, 3 rows
        // become 4 items with an insert at 3.
        softwareDataList.add(null);
        notifyItemInserted(getItemCount() - 1);
    }

    public void hideLoading() {
        // Expects a non-empty list. With 4 items, lastPosition is 3, which is checked for the
        // placeholder.
        int lastPosition = getItemCount() - 1;
        if (softwareDataList.get(lastPosition) == null) {
            // An int argument picks List.remove(int index), so the placeholder is removed by
            // position, not by value.
            softwareDataList.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    /**
     * For filling View for Software tab
     */
    public class SoftwareViewHolder extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        public TextView title;

        @BindView(R.id.tv_version)
        public TextView tvVersion;

        @BindView(R.id.tv_license_key)
        public TextView tvLicenseNum;

        /**
         * Constructor for SoftwareViewHolder
         *
         * @param view
         */
        public SoftwareViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * for filling View for progress bar
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constructor for Footer View Holder
         *
         * @param view the Footer view
         */
        public FooterViewHolder(View view) {
            super(view);
            // The footer has no @BindView fields, so this bind only ties the holder to its
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
