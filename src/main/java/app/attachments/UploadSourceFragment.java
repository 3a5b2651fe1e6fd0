/*
 * Fragment offering three upload sources as clickable rows. onCreateView inflates the layout and
 * checks every required child before building the binding, onViewCreated attaches a
 * SourceClickListener to each option row, and onDestroyView drops the binding. A choice reaches
 * the owner through onSourceSelected, which must be set for a click to do more than dismiss.
 */
package app.attachments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.remote.BaseFragment;



import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function1;

public final class UploadSourceFragment extends BaseFragment {
    public Function1 onSourceSelected;
    public ScannerResultBinding _binding;

    public UploadSourceFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492987, container, false);
        // missingId always holds the ID being checked, so the exception at the end names the first
        // required view that was not found; for example, if the second row is absent, the message
        // names that row's resource.
        int missingId = 2131296880;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131296880) != null) {
            missingId = 2131296881;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131296881) != null) {
                missingId = 2131296882;
                if ((ImageView) ViewBindings.findChildViewById(view, 2131296882) != null) {
                    missingId = 2131296967;
                    RelativeLayout firstOption = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296967);
                    if (firstOption != null) {
                        missingId = 2131296994;
                        RelativeLayout secondOption = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296994);
                        if (secondOption != null) {
                            missingId = 2131296995;
                            RelativeLayout thirdOption = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296995);
                            if (thirdOption != null) {
                                missingId = 2131297674;
                                if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131297674) != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    _binding = new ScannerResultBinding(root, firstOption, secondOption, thirdOption, 27);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view tree be freed; _binding stays null until the next
        // onCreateView.
        _binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This relies on the binding built in onCreateView; the first child maps to camera, the
        // third to gallery and the second to the file picker, so row order in the binding differs
        // from option order.
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout) _binding.firstChild).setOnClickListener(new SourceClickListener(this, 0));
        ((RelativeLayout) _binding.thirdChild).setOnClickListener(new SourceClickListener(this, 1));
        ((RelativeLayout) _binding.secondChild).setOnClickListener(new SourceClickListener(this, 2));
    }
}
