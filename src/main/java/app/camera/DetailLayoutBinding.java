/*
 * Holds the views of either of two screen layouts behind one ViewBinding type, so a caller can
 * keep one field whichever layout was inflated. Each constructor sets kind and fills every field
 * from its arguments. The kind-1 constructor takes a LinearLayout root with a button, text inputs,
 * input layouts, a progress bar, a dot animation and tabs. The kind-0 constructor takes a
 * CircularRevealCoordinatorLayout root with a check box, two nested bindings and fourteen text
 * views. Because one field holds different widgets per kind, a caller must check kind before
 * casting a field to a narrower type.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.layouts.EmptyStateBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.SDPTextInputEditText;
import com.calvodex.sdp.ui.DotAnimation;

import androidx.viewbinding.ViewBinding;

public final class DetailLayoutBinding implements ViewBinding {
    // Selects which of the two layouts this binding holds.
    public final int kind;
    public final ViewGroup root;
    public final Button action;
    /**
     * Typed Object because kind 0 stores an EmptyStateBinding and a TaggedHolder here, which are
     * bindings rather than views, while kind 1 stores text inputs.
     */
    public final Object input;
    public final Object input2;
    /**
     * Kind 1 fills this and detailView with SDPTextInputEditText inputs and kind 0 with
     * MaterialTextViews, so only TextView methods work for both.
     */
    public final TextView titleView;
    public final TextView detailView;
    /**
     * Typed View because kind 1 stores an image view here and kind 0 a text view.
     */
    public final View iconView;
    public final ConstraintLayout contentLayout;
    public final View container;
    public final View inputLayout;
    public final View formLayout;
    public final View passwordLayout;
    public final View extraInputLayout;
    public final View phoneLayout;
    public final View progress;
    public final View dots;
    public final View tabs;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    @Override // ViewBinding
    public final View getRoot() {
        // Each cast matches the root type the constructor for that kind stores, and any kind other
        // than 0 takes the LinearLayout branch.
        switch (this.kind) {
            case 0:
                return (CircularRevealCoordinatorLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Arguments map to fields in order, except that the two later SDPTextInputEditText arguments
     * go to titleView and detailView rather than to the input fields.
     */
    public DetailLayoutBinding(LinearLayout linearLayout, MaterialButton materialButton, SDPTextInputEditText sDPTextInputEditText, TextInputEditText textInputEditText, SDPTextInputEditText sDPTextInputEditText2, SDPTextInputEditText sDPTextInputEditText3, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, LinearLayout linearLayout2, TextInputLayout textInputLayout, ConstraintLayout constraintLayout2, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, ProgressBar progressBar, DotAnimation dotAnimation, TabLayout tabLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        this.kind = 1;
        this.root = linearLayout;
        this.action = materialButton;
        this.input = sDPTextInputEditText;
        this.input2 = textInputEditText;
        this.titleView = sDPTextInputEditText2;
        this.detailView = sDPTextInputEditText3;
        this.iconView = appCompatImageView;
        this.contentLayout = constraintLayout;
        this.container = linearLayout2;
        this.inputLayout = textInputLayout;
        this.formLayout = constraintLayout2;
        this.passwordLayout = textInputLayout2;
        this.extraInputLayout = textInputLayout3;
        this.phoneLayout = textInputLayout4;
        this.progress = progressBar;
        this.dots = dotAnimation;
        this.tabs = tabLayout;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
    }

    /**
     * Here contentLayout is the second argument, whereas the kind-1 constructor takes it eighth,
     * so the two argument lists are not interchangeable.
     */
    public DetailLayoutBinding(CircularRevealCoordinatorLayout circularRevealCoordinatorLayout, ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, EmptyStateBinding emptyStateBinding, TaggedHolder taggedHolder, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, MaterialTextView materialTextView10, MaterialTextView materialTextView11, MaterialTextView materialTextView12, MaterialTextView materialTextView13, MaterialTextView materialTextView14) {
        this.kind = 0;
        this.root = circularRevealCoordinatorLayout;
        this.contentLayout = constraintLayout;
        this.action = materialCheckBox;
        this.input = emptyStateBinding;
        this.input2 = taggedHolder;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.titleView = materialTextView3;
        this.detailView = materialTextView4;
        this.iconView = materialTextView5;
        this.container = materialTextView6;
        this.inputLayout = materialTextView7;
        this.formLayout = materialTextView8;
        this.passwordLayout = materialTextView9;
        this.extraInputLayout = materialTextView10;
        this.phoneLayout = materialTextView11;
        this.progress = materialTextView12;
        this.dots = materialTextView13;
        this.tabs = materialTextView14;
    }
}
