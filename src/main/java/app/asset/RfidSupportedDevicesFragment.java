/*
 * Screen that lists the supported RFID device entries. onCreateView builds a binding around the
 * recycler view, and onViewCreated wires in the injected adapter and a linear layout manager, then
 * submits the fixed device list. The adapter arrives through HiltFragment's injection during
 * attach, so it exists before the view is set up.
 */
package app.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RfidSupportedDevicesFragment extends HiltFragment {

    public FragmentRfidSupportedDevicesBinding binding;

    /**
     * Filled by HiltFragment.injectIfNeeded from the generated component, not created here.
     */
    public RfidSupportedDevicesAdapter rfidSupportedDevicesAdapter;

    /** The scanner screen hosting this page; set when the fragment attaches to it. */
    public com.calvodex.sdp.assets.AssetScannerActivity viewModel;

    /**
     * Immutable one-element list, built once per fragment instance, holding the single device
     * entry with every name from RfidSupportedModels.
     */
    public final List supportedModels = java.util.Collections
            .singletonList(new ZebraRfidDeviceModel(RfidSupportedModels.MODEL_NAMES));

    public RfidSupportedDevicesFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_rfid_supported_devices, container, false);

        // The name text must be present but is not kept in the binding. viewId names whichever
        // lookup failed.
        int viewId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings
                .findChildViewById(view, viewId);
        if (recyclerView != null) {
            viewId = R.id.nameText;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, viewId) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new FragmentRfidSupportedDevicesBinding(root, recyclerView);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }

        String name = view.getResources().getResourceName(viewId);
        String msg = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(msg);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The result is discarded. The call only throws IllegalStateException when getContext
        // returns null, before anything is wired.
        requireContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                requireContext());

        // binding comes from onCreateView and the adapter from injectIfNeeded during onAttach. If either is
        // missing, the Kotlin helper throws UninitializedPropertyAccessException and the throw
        // null is never reached.
        FragmentRfidSupportedDevicesBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RfidSupportedDevicesAdapter fieldUpdatesAdapter = rfidSupportedDevicesAdapter;
        if (fieldUpdatesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rfidSupportedDevicesAdapter");
            throw null;
        }
        ((RecyclerView) currentBinding.recyclerView).setAdapter(fieldUpdatesAdapter);
        FragmentRfidSupportedDevicesBinding layoutBinding = binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) layoutBinding.recyclerView).setLayoutManager(layoutManager);
        fieldUpdatesAdapter = rfidSupportedDevicesAdapter;
        if (fieldUpdatesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rfidSupportedDevicesAdapter");
            throw null;
        }
        // submitList ignores a list it already holds, so resubmitting this same instance after the
        // view is recreated causes no diff work.
        fieldUpdatesAdapter.submitList(supportedModels);
    }
}
