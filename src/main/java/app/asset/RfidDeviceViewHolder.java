/*
 * Row holder for a supported-device card. Its item view is the binding's card, and it keeps the
 * adapter so onBindViewHolder can pass it to the card's click listener.
 */
package app.asset;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.card.MaterialCardView;


public final class RfidDeviceViewHolder extends ViewHolder {

    public final RfidSupportedDevicesAdapter adapter;

    public final RfidDeviceItemBinding binding;

    public RfidDeviceViewHolder(RfidSupportedDevicesAdapter adapter, RfidDeviceItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
