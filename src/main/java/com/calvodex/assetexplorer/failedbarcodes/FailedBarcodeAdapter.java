/*
 * Lists RecordKotlin entries, each showing its barcode, a reason line and a success or failure
 * icon, and turns row taps into lookups through the IonfailedbarcodesClicked listener. On builds
 * at or above V3_API_CRUD, a reason equal to "name" or "barcode" is treated as a clash on that
 * field: the row text says so and a tap searches by that field. Any other reason either searches
 * by barcode or shows a not-found message. The build number is checked again on every bind and
 * every tap.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.model.RecordKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BuildVersions;

import java.util.ArrayList;

public class FailedBarcodeAdapter extends RecyclerView.Adapter<FailedBarcodeAdapter.FailedBarcodeViewHolder> {

    private Context context;
    private ArrayList<RecordKotlin> records;
    private IonfailedbarcodesClicked ionfailedbarcodesClicked;

    FailedBarcodeAdapter(Context context, ArrayList<RecordKotlin> records, IonfailedbarcodesClicked ionfailedbarcodesClicked) {
        this.context = context;
        this.records = records;
        this.ionfailedbarcodesClicked = ionfailedbarcodesClicked;
    }

    /**
     * Uses the two-argument overload on Android N and above and the single-argument one otherwise,
     * so the markup in the string resources renders on every supported version.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }


    @NonNull
    @Override
    public FailedBarcodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_failed_barcode, parent, false);
        return new FailedBarcodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FailedBarcodeViewHolder holder, int position) {
        // The holder's current adapter position is read instead of the position argument. The
        // record is captured in the click lambda, so a tap acts on the record bound here.
        final RecordKotlin record = records.get(holder.getAdapterPosition());
        holder.tvBarcode.setText(fromHtml(String.format(context.getString(R.string.failed_barcode), record.getBarcode())));
        holder.tvStatus.setText(fromHtml(String.format(context.getString(R.string.failed_barcode_status), getReason(record.getReason()))));
        holder.itemView.setOnClickListener(view -> {
            onFailedItemClicked(record.getBarcode(), record.getReason());
        });

        // Success is detected by matching the trimmed reason exactly against the success string
        // resource. Every other reason, including name and barcode clashes, gets the failure icon.
        if (record.getReason().trim().equals(context.getString(R.string.asset_added_successfully))) {
            holder.ivStatus.setImageResource(R.drawable.ic_success_icon);
        } else {
            holder.ivStatus.setImageResource(R.drawable.ic_failure_icon);
        }

    }

    private void onFailedItemClicked(String barcode, String reason) {
        // Integer.parseInt throws NumberFormatException if the build number is not a plain
        // integer. For example, on a new enough build the reason "Name" calls
        // onBarcodeClicked(barcode, "Name"), and the success reason maps to a barcode search. Any
        // other reason only shows the not-exist message, while older builds always search by
        // barcode.
        if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.V3_API_CRUD) {
            if ((reason).equalsIgnoreCase("name") || (reason).equalsIgnoreCase("barcode")) {
                ionfailedbarcodesClicked.onBarcodeClicked(barcode, reason);
            } else if (reason.equalsIgnoreCase(context.getString(R.string.asset_added_successfully))) {
                ionfailedbarcodesClicked.onBarcodeClicked(barcode, "barcode");
            } else {
                ionfailedbarcodesClicked.showNoAssetMessage(context.getString(R.string.failed_barcode_asset_not_exist));
            }
        } else {
            ionfailedbarcodesClicked.onBarcodeClicked(barcode, "barcode");
        }
    }

    private String getReason(String reason) {
        if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.V3_API_CRUD && ((reason).equalsIgnoreCase("name") || (reason).equalsIgnoreCase("barcode"))) {
            return String.format(context.getString(R.string.asset_already_exist_with_this_field), reason);
        }
        return reason;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    public interface IonfailedbarcodesClicked {
        void onBarcodeClicked(String barcode, String field);

        void showNoAssetMessage(String message);
    }

    public class FailedBarcodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reason)
        TextView tvStatus;
        @BindView(R.id.tv_barcode)
        TextView tvBarcode;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public FailedBarcodeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
