/*
 * Binds a card list item whose layout is a ConstraintLayout holding one image view and one text
 * view, and exposes each view under several field names. inflate builds the binding from the
 * layout resource and checks that both child views exist. The constructor stores the views, and
 * getRoot returns the root layout whatever the variant.
 */
package app.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {

    /**
     * Set by the caller; inflate always passes 1, and getRoot returns the same root for any value.
     */
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView imageView;

    public final MaterialTextView nameView;

    /** The same views under the names the adapters and holders use. */
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final AppCompatImageView image;
    public final MaterialTextView label;
    public final MaterialTextView text;
    public final MaterialTextView title;

    public ListItemBinding(ConstraintLayout constraintLayout, AppCompatImageView imageView, MaterialTextView materialTextView, int variant) {
        this.variant = variant;
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.nameView = materialTextView;
        this.root = constraintLayout;
        this.layout = constraintLayout;
        this.image = imageView;
        this.label = materialTextView;
        this.text = materialTextView;
        this.title = materialTextView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Inflates without attaching to the parent. i2 tracks the ID being looked up, so the exception
     * names the first missing child, checking image before name.
     */
    public static ListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.container_card_list_item, viewGroup, false);
        int i2 = R.id.image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.image);
        if (appCompatImageView != null) {
            i2 = R.id.name;
            MaterialTextView nameView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.name);
            if (nameView != null) {
                // The inflated top-level view is cast to ConstraintLayout, so the layout's root
                // must be one.
                return new ListItemBinding((ConstraintLayout) inflate, appCompatImageView, nameView, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
