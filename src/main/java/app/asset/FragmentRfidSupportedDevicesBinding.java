/*
 * Holds a constraint layout root and its recycler view, both passed to the constructor; getRoot
 * returns that root.
 */
package app.asset;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_rfid_supported_devices: the list of supported RFID reader models. */
public final class FragmentRfidSupportedDevicesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    /**
     * Stores both references as given, with no lookup or null check.
     */
    public FragmentRfidSupportedDevicesBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
