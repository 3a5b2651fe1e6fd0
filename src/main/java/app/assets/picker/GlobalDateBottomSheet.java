package app.assets.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base of the small form sheets (the new-product form): the subclass builds its view
 * from the inflater and container, and reads and writes its arguments through mArguments, which
 * always is the fragment's arguments bundle.
 */
public abstract class GlobalDateBottomSheet extends BottomSheetDialogFragment {
    public Bundle mArguments;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.mArguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mArguments = getArguments();
    }
}
