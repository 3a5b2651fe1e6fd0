/*
 * List adapter for the supported-device screen. Rows are diffed with AssetDiffCallbacks selector
 * 6, typed by getItemViewType and built by onCreateViewHolder from a hand-made binding. View type
 * 2 gives a device card with a name, an image and a click listener that receives the adapter and
 * the item. Type 1 gives a plain placeholder row, and any other type is rejected.
 */
package app.asset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.RFIDDeviceModel;

import app.forms.AssetDiffCallbacks;
import app.handlers.DispatchingClickListener;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class RfidSupportedDevicesAdapter
        extends ListAdapter<RFIDDeviceModel, ViewHolder> {

    /**
     * Static, so one callback instance is shared by every adapter of this class.
     */
    public static final AssetDiffCallbacks diffCallback = new AssetDiffCallbacks(6);

    public final RfidSupportedDevicesFragment onItemInteraction;

    public RfidSupportedDevicesAdapter(RfidSupportedDevicesFragment onRFIDItemInteraction) {
        super(diffCallback);

        Intrinsics.checkNotNullParameter(onRFIDItemInteraction, "onRFIDItemInteraction");
        this.onItemInteraction = onRFIDItemInteraction;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the one device subclass maps to a type, which is 2. Any other item, null included,
        // throws NoWhenBranchMatchedException, so this method never returns 1.
        RFIDDeviceModel device = getItem(position);
        if (device instanceof ZebraRfidDeviceModel) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        RFIDDeviceModel device = getItem(position);
        // A null item skips binding and leaves the holder as it was.
        if (device == null) return;

        if (holder instanceof PlaceholderViewHolder) {
            throw new ClassCastException();
        } else if (holder instanceof RfidDeviceViewHolder) {
            RfidDeviceViewHolder viewHolder = (RfidDeviceViewHolder) holder;
            // This cast relies on getItemViewType yielding a card holder only for this subclass.
            ZebraRfidDeviceModel item = (ZebraRfidDeviceModel) device;
            RfidDeviceItemBinding binding = viewHolder.binding;
            ((MaterialTextView) binding.nameText).setText(item.name);
            ((ShapeableImageView) binding.imageView).setImageResource(item.imageRes);
            // Rebuilt on every bind, so a recycled card always dispatches the item now at its
            // position. The value 8 is passed to DispatchingClickListener as is.
            DispatchingClickListener adapter = new DispatchingClickListener(8,
                    viewHolder.adapter, item);
            ((MaterialCardView) binding.card).setOnClickListener(adapter);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int viewId;
        View view;
        // viewId tracks the child being checked, so the exception below names the missing one. The
        // placeholder's title must exist, but none of its children are kept.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.shimmer_device_item, parent, false);
            viewId = R.id.imageView;
            ShapeableImageView iconImage = (ShapeableImageView)
                    ViewBindings.findChildViewById(view, viewId);
            if (iconImage != null) {
                viewId = R.id.titleText;
                if ((MaterialTextView) ViewBindings.findChildViewById(view, viewId) != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    return new PlaceholderViewHolder(layout);
                }
            }
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.item_rfid_supported_device, parent, false);
            viewId = R.id.imageView;
            ShapeableImageView image = (ShapeableImageView)
                    ViewBindings.findChildViewById(view, viewId);
            if (image != null) {
                viewId = R.id.nameText;
                MaterialTextView name = (MaterialTextView) ViewBindings
                        .findChildViewById(view, viewId);
                if (name != null) {
                    MaterialCardView card = (MaterialCardView) view;
                    RfidDeviceItemBinding binding2 = new RfidDeviceItemBinding
                            (card, image, name);
                    return new RfidDeviceViewHolder(this, binding2);
                }
            }
        } else {
            // Any type other than 1 or 2 fails at once, before any layout is inflated.
            throw new IllegalArgumentException("This viewType is not supported");
        }

        // Reached only when a required child lookup returned null.
        String name = view.getResources().getResourceName(viewId);
        String msg = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(msg);
    }

}
