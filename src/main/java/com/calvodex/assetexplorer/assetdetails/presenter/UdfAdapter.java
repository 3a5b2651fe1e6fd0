/*
 * Lists the keys and values of a string map as RecyclerView rows, one title/value pair per key.
 * The keys are copied into an array once in the constructor, and that array fixes both the row
 * count and the row order.
 */
package com.calvodex.assetexplorer.assetdetails.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;

import java.util.Map;

public class UdfAdapter extends RecyclerView.Adapter<UdfAdapter.UdfViewHolder> {

    private final Map<String, String> udfFields;
    /**
     * A snapshot of the keys in the map's iteration order. Keys added to or removed from the map
     * later do not change the rows or the count.
     */
    private final Object[] keySet;
    private final Context context;

    public UdfAdapter(Context context, Map<String, String> udfFields) {
        this.context = context;
        this.udfFields = udfFields;
        keySet = udfFields.keySet().toArray();
    }

    @NonNull
    @Override
    public UdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fieldView = LayoutInflater.from(context).inflate(R.layout.list_item_udf_fields, parent, false);
        return new UdfViewHolder(fieldView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull UdfViewHolder holder, int position) {
        // The key at this position is the title, and its value is looked up live from the map. A
        // key whose value is now null shows empty text.
        String title = (String) keySet[holder.getAdapterPosition()];
        holder.tvUdfTitle.setText(title);
        holder.tvUdfValue.setText(udfFields.get(title));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the key snapshot, not the current map size.
        return keySet.length;
    }

    public class UdfViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_udf_title)
        TextView tvUdfTitle;

        @BindView(R.id.tv_udf_value)
        TextView tvUdfValue;

        public UdfViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
