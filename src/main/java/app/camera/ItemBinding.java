/*
 * Binds a LinearLayout row holding one MaterialTextView label; inflate builds the row without
 * attaching it to the parent and throws when the label is absent.
 */
package app.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout layout;
    public final MaterialTextView label;

    @Override // ViewBinding
    public final View getRoot() {
        // Both branches return the same layout, so kind does not change the root.
        switch (this.kind) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }

    public ItemBinding(LinearLayout linearLayout, MaterialTextView materialTextView, int i) {
        this.kind = i;
        this.layout = linearLayout;
        this.label = materialTextView;
    }

    public static ItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToRoot lets the parent supply layout params while leaving the
        // adding of the view to the caller.
        View inflate = layoutInflater.inflate(2131493053, viewGroup, false);
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297850);
        if (materialTextView != null) {
            return new ItemBinding((LinearLayout) inflate, materialTextView, 0);
        }
        // Reached only when the label lookup returns null; the message carries the resource name
        // rather than the raw id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297850)));
    }
}
