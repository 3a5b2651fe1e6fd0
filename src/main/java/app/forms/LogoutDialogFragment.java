/*
 * Shows a bottom-sheet alert, by default a logout confirmation, whose title, message, button
 * labels, cancel button and cancellability come from the fragment arguments. onCreate applies
 * cancellability, and onCreateView inflates the layout and builds the binding. onViewCreated then
 * reads the remaining arguments, fills the views, wires the click and checkbox listeners and
 * observes the GeneralViewModel's LiveData. The binding exists only between onCreateView and
 * onDestroyView, so setLoading and anything else that touches it must run inside that window.
 */
package app.forms;

import app.layouts.AlertSheetBinding;
import app.network.ConnectivityChecker;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.handlers.ObserverCallback;
import app.handlers.ResourceHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.GeneralViewModel;
import com.calvodex.sdp.ui.DotAnimation;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.LazyKt;

public class LogoutDialogFragment extends HiltFragmentBaseImpl {
    /**
     * Non-null only from onCreateView until onDestroyView. Each use goes through
     * Intrinsics.checkNotNull, which throws NullPointerException outside that window.
     */
    public AlertSheetBinding binding;
    public ConnectivityChecker networkHelper;
    public Function0 onCancel;
    public Function0 onConfirm;
    public boolean showCancelButton;
    /**
     * These fields start empty and are replaced in onViewCreated from the arguments. With no
     * arguments they stay empty and showCancelButton stays false.
     */
    public String title = "";
    public String message = "";
    public String positiveText = "";
    public String negativeText = "";

    /**
     * The GeneralViewModel, created on the first getValue call and reused after that.
     */
    public final ViewModelLazy viewModel3;

    public LogoutDialogFragment() {
        ViewModelOwnerLambda ownerProducer = new ViewModelOwnerLambda(this, 0);
        // The owner is wrapped in a Lazy so it is resolved once, on the first call of any producer
        // below. All three producers share that instance, so the store, creation extras and
        // factory come from one ViewModelStoreOwner.
        Lazy owner = LazyKt.lazy(new ViewModelOwnerLambda(ownerProducer, 1));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GeneralViewModel.class);
        ViewModelLambda storeProducer = new ViewModelLambda(owner, 0);
        ViewModelLambda extrasProducer = new ViewModelLambda(owner, 1);
        // OwnerLambda id 0 returns the owner's default factory when it has one; otherwise it
        // returns this fragment's own default factory.
        OwnerLambda factoryProducer = new OwnerLambda(0, this, owner);
        this.viewModel3 = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean z = false;
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, or no is_cancellable key, the sheet is not cancellable.
            z = bundle.getBoolean("is_cancellable", false);
        }
        setCancelable(z);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_bottom_sheet_alert_dialog, container, false);
        // i holds the ID of the view being looked up, so the exception below names the first
        // missing one. For example, if titleView is absent, the lookups stop with i equal to
        // R.id.titleView.
        int i = R.id.negativeButton;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.negativeButton);
        if (materialTextView != null) {
            i = R.id.titleView;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.titleView);
            if (materialTextView2 != null) {
                // linearLayout is only checked for presence and is not kept in the binding. Its ID
                // goes into i only on the failure path, in the else branch.
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout)) != null) {
                    i = R.id.progressAnimation;
                    DotAnimation dotAnimation = (DotAnimation) ViewBindings.findChildViewById(inflate, R.id.progressAnimation);
                    if (dotAnimation != null) {
                        i = R.id.cancel_check_box;
                        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.cancel_check_box);
                        if (appCompatCheckBox != null) {
                            i = R.id.positiveButton;
                            MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.positiveButton);
                            if (materialTextView3 != null) {
                                i = R.id.messageView;
                                MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.messageView);
                                if (materialTextView4 != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    // The binding must be assigned before returning, because
                                    // onViewCreated reads it straight after.
                                    this.binding = new AlertSheetBinding(root, materialTextView, materialTextView2, dotAnimation, appCompatCheckBox, materialTextView3, materialTextView4);
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                } else {
                    i = R.id.linearLayout;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding stops the fragment from holding views after they are destroyed. A
        // later setLoading call would then throw.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back as follows: the message to proceed_logout, the title to
            // empty, the positive label to logout, the negative label to cancel, and the cancel
            // button to hidden.
            String string = bundle.getString("logout_message");
            if (string == null) {
                string = getString(R.string.proceed_logout);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            this.message = string;
            this.showCancelButton = bundle.getBoolean("is_show_cancel_button");
            String string2 = bundle.getString("alert_title");
            if (string2 == null) {
                string2 = "";
            }
            this.title = string2;
            String string3 = bundle.getString("positiveBtnName");
            if (string3 == null) {
                string3 = getString(R.string.logout);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            }
            this.positiveText = string3;
            String string4 = bundle.getString("negativeBtnName");
            if (string4 == null) {
                string4 = getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            }
            this.negativeText = string4;
        }
        AlertSheetBinding activityAttachmentsBinding = this.binding;
        Intrinsics.checkNotNull(activityAttachmentsBinding);
        ((MaterialTextView) activityAttachmentsBinding.positiveButton).setOnClickListener(new AssetClickListener(this, 1));
        AlertSheetBinding activityAttachmentsBinding2 = this.binding;
        Intrinsics.checkNotNull(activityAttachmentsBinding2);
        ((AppCompatCheckBox) activityAttachmentsBinding2.cancelCheckBox).setOnCheckedChangeListener(new AssetCheckedChangeListener(this, 0));
        AlertSheetBinding activityAttachmentsBinding3 = this.binding;
        Intrinsics.checkNotNull(activityAttachmentsBinding3);
        // The checkbox becomes visible only when the title read from the arguments above equals
        // the you_logged_out string.
        if (Intrinsics.areEqual(this.title, getString(R.string.you_logged_out))) {
            AlertSheetBinding activityAttachmentsBinding4 = this.binding;
            Intrinsics.checkNotNull(activityAttachmentsBinding4);
            ((AppCompatCheckBox) activityAttachmentsBinding4.cancelCheckBox).setVisibility(0);
        }
        MaterialTextView negativeButton = (MaterialTextView) activityAttachmentsBinding3.negativeButton;
        // This visibility is read before the line below sets it from showCancelButton. Whether the
        // click listener is attached therefore depends on the layout's initial state.
        if (negativeButton.getVisibility() == 0) {
            negativeButton.setOnClickListener(new AssetClickListener(this, 0));
        }
        ((MaterialTextView) activityAttachmentsBinding3.titleView).setText(this.title);
        ((MaterialTextView) activityAttachmentsBinding3.messageView).setText(this.message);
        ((MaterialTextView) activityAttachmentsBinding3.negativeButton).setText(this.negativeText);
        ((MaterialTextView) activityAttachmentsBinding3.positiveButton).setText(this.positiveText);
        MaterialTextView materialTextView = (MaterialTextView) activityAttachmentsBinding3.negativeButton;
        // Hides the negative button unless the arguments asked for it.
        materialTextView.setVisibility(this.showCancelButton ? 0 : 8);
        AlertSheetBinding activityAttachmentsBinding5 = this.binding;
        Intrinsics.checkNotNull(activityAttachmentsBinding5);
        LiveData liveData = ((GeneralViewModel) this.viewModel3.getValue()).liveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner delivers updates only while the view is at least
        // started and removes the observer when the view is destroyed, so handlers do not run
        // while the binding is null.
        liveData.observe(viewLifecycleOwner, new ObserverCallback(2, new ResourceHandler(this, 3)));
    }

    /**
     * Needs the view to exist: if called while the binding is null, it throws from checkNotNull.
     */
    public final void setLoading(boolean isLoading) {
        AlertSheetBinding activityAttachmentsBinding = this.binding;
        Intrinsics.checkNotNull(activityAttachmentsBinding);
        // 0 is View.VISIBLE and 8 is View.GONE. Loading hides both buttons and shows the progress
        // animation; ending loading reverses this, showing the cancel button only if showCancelButton.
        int i = 0;
        ((MaterialTextView) activityAttachmentsBinding.negativeButton).setVisibility((isLoading || !this.showCancelButton) ? 8 : 0);
        ((MaterialTextView) activityAttachmentsBinding.positiveButton).setVisibility(isLoading ? 8 : 0);
        DotAnimation progressAnimation = (DotAnimation) activityAttachmentsBinding.progressAnimation;
        if (!isLoading) {
            i = 8;
        }
        progressAnimation.setVisibility(i);
    }
}
