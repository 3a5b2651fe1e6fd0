/*
 * A base dialog fragment whose subclasses supply their view through a view binding. onCreate sets
 * the style before the dialog is built. onStart stretches the window and makes its decor view drop
 * touches while obscured. onViewCreated pads the binding's root by the system bar insets.
 */
package app.remote;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;


public abstract class BindingDialogFragment extends DialogFragment {
    /**
     * Called from onViewCreated, so it must return a non-null binding by then; its root receives
     * the insets listener.
     */
    public abstract androidx.viewbinding.ViewBinding getBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate; the theme is passed as a raw resource id.
        setStyle(2, 2131952839);
    }

    @Override
    public final void onStart() {
        // After super.onStart() the window is stretched to MATCH_PARENT (-1) in both directions. A null
        // dialog or window skips this step.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (!(window == null)) {
                window.setLayout(-1, -1);
            }

            Window window2 = dialog.getWindow();
            if (!(window2 == null)) {
                View decorView = window2.getDecorView();
                if (!(decorView == null)) {
                    decorView.setFilterTouchesWhenObscured(true);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        androidx.viewbinding.ViewBinding binding = getBinding();
        // The full-screen sheet keeps its content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The padding is replaced on every insets dispatch, so padding set on the root in a
            // layout is lost. The insets are returned unconsumed.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
