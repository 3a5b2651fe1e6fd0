/*
 * Shows the details of one scanned asset whose JSON form arrives in the fragment arguments.
 * onAttach injects the preferences, date formatter and repository; onCreate parses the asset and
 * the return-loan flag; onCreateView builds the view binding by looking up each required child and
 * fails at once if one is absent. onViewCreated then shows one of two complementary groups of
 * fields according to the flag, switches to the loading state and launches the asset load in the
 * view lifecycle scope. setLoadingState, showMessage and setLayoutVisible all read the binding, so
 * they may only run between onCreateView and onDestroyView.
 */
package app.asset.loan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.sytabex.support.SytaBexFieldCallback;
import app.assets.form.EntityRepository;
import app.camera.DetailLayoutBinding;
import app.camera.TaggedHolder;
import app.layouts.EmptyStateBinding;
import app.forms.AssetCheckedChangeListener;
import app.util.DateFormatter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.ui.DotAnimation;
import androidx.viewbinding.ViewBindings;
import app.remote.BaseFragment;
import app.core.AppComponent;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import com.calvodex.sdp.rest.RetrofitApiProvider;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class SytaBexDetailFragment extends BaseFragment {
    /**
     * Non-null only while the view exists: assigned at the end of onCreateView and cleared in
     * onDestroyView. Every reader calls Intrinsics.checkNotNull on it, so a call outside that
     * window throws a NullPointerException instead of touching stale views.
     */
    public DetailLayoutBinding binding;
    /**
     * Parsed in onCreate from the asset_details_value_key argument. It stays null when there are
     * no arguments or the key is missing, and onViewCreated then skips the load entirely.
     */
    public ScannedAssetModel asset;
    /**
     * Chooses which field group onViewCreated shows. It is false unless both the asset JSON and
     * the from_return_loan argument are present, because onCreate reads it only inside the asset
     * branch.
     */
    public boolean fromReturnLoan;
    public DateFormatter formatter;
    /**
     * Set by inject; the repository is built fresh from the Retrofit provider on every injection.
     */
    public EntityRepository dataSource;
    public SytaBexFieldCallback adapter;

    /**
     * Static, so code holding only the fragment reference can toggle the content area. 0 is
     * View.VISIBLE and 8 is View.GONE, so hiding also frees the layout space. Throws through
     * checkNotNull if the view has already been destroyed.
     */
    public static final void setLayoutVisible(SytaBexDetailFragment fragment, boolean visible) {
        DetailLayoutBinding detailLayoutBinding = fragment.binding;
        Intrinsics.checkNotNull(detailLayoutBinding);
        detailLayoutBinding.contentLayout.setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here because onAttach precedes onCreate, so the injected fields are set
        // before any later lifecycle step reads them.
        inject();
    }

    /** Field injection, as the fragment's Hilt base does: the preferences, the date formatter and the asset repository. */
    @Override
    public final void inject() {
        // The generated component must be a ViewModelComponentImpl, or this cast throws
        // ClassCastException. Each dependency is obtained through its provider's get() at
        // injection time.
        AppComponent singletonComponent = ((ViewModelComponentImpl) generatedComponent()).singletonComponent;
        this.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
        this.formatter = (DateFormatter) singletonComponent.dateUtilProvider.get();
        this.dataSource = new EntityRepository((RetrofitApiProvider) singletonComponent.retrofitHelperProvider.get());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves asset null and fromReturnLoan false, and no error is
            // raised here.
            String string = bundle.getString("asset_details_value_key");
            if (string != null) {
                // Gson maps the JSON onto ScannedAssetModel. Malformed JSON makes fromJson throw a
                // JsonSyntaxException, which fails fragment creation.
                this.asset = new Gson().fromJson(string, ScannedAssetModel.class);
                Bundle bundle2 = this.getArguments();
                // The flag defaults to false when the key is absent. It is read again through
                // getArguments, which returns the bundle already checked above.
                this.fromReturnLoan = bundle2 != null ? bundle2.getBoolean("from_return_loan", false) : false;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131492975, container, false);
        // missingId always holds the id of the lookup being attempted, so when a lookup returns
        // null the exception after the cascade names that first absent view. For example, if the
        // content layout exists but the checkbox does not, missingId still holds the checkbox id
        // when control falls through to the throw.
        int missingId = 2131296382;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131296382);
        if (contentLayout != null) {
            missingId = 2131296410;
            // This child, like the card and the guideline looked up below, is only checked for
            // presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, 2131296410) != null) {
                missingId = 2131296488;
                if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131296488) != null) {
                    missingId = 2131296494;
                    MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, 2131296494);
                    if (checkBox != null) {
                        missingId = 2131296775;
                        if ((Guideline) ViewBindings.findChildViewById(view, 2131296775) != null) {
                            missingId = 2131297061;
                            View errorView = ViewBindings.findChildViewById(view, 2131297061);
                            if (errorView != null) {
                                // The error panel is an included layout, so it gets its own nested
                                // binding; showMessage and setLoadingState read an
                                // EmptyStateBinding back out of the binding.
                                EmptyStateBinding errorBinding = EmptyStateBinding.bind(errorView);
                                missingId = 2131297062;
                                View loadingView = ViewBindings.findChildViewById(view, 2131297062);
                                if (loadingView != null) {
                                    // The loading panel is bound as a TaggedHolder, whose first
                                    // and second members setLoadingState casts to the container
                                    // and the dot animation.
                                    TaggedHolder loadingBinding = TaggedHolder.bind(loadingView);
                                    missingId = 2131297680;
                                    MaterialTextView textView1 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297680);
                                    if (textView1 != null) {
                                        missingId = 2131297681;
                                        if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131297681) != null) {
                                            missingId = 2131297696;
                                            MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297696);
                                            if (textView2 != null) {
                                                missingId = 2131297772;
                                                MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297772);
                                                if (textView3 != null) {
                                                    missingId = 2131297773;
                                                    MaterialTextView textView4 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297773);
                                                    if (textView4 != null) {
                                                        missingId = 2131297775;
                                                        MaterialTextView textView5 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297775);
                                                        if (textView5 != null) {
                                                            missingId = 2131297776;
                                                            MaterialTextView textView6 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297776);
                                                            if (textView6 != null) {
                                                                missingId = 2131297777;
                                                                MaterialTextView textView7 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297777);
                                                                if (textView7 != null) {
                                                                    missingId = 2131297778;
                                                                    MaterialTextView textView8 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297778);
                                                                    if (textView8 != null) {
                                                                        missingId = 2131297812;
                                                                        MaterialTextView textView9 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297812);
                                                                        if (textView9 != null) {
                                                                            missingId = 2131297813;
                                                                            MaterialTextView textView10 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297813);
                                                                            if (textView10 != null) {
                                                                                missingId = 2131297816;
                                                                                MaterialTextView textView11 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297816);
                                                                                if (textView11 != null) {
                                                                                    missingId = 2131297817;
                                                                                    MaterialTextView textView12 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297817);
                                                                                    if (textView12 != null) {
                                                                                        missingId = 2131297862;
                                                                                        MaterialTextView textView13 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297862);
                                                                                        if (textView13 != null) {
                                                                                            missingId = 2131297863;
                                                                                            MaterialTextView textView14 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297863);
                                                                                            if (textView14 != null) {
                                                                                                // The inflated root itself must be a
                                                                                                // CircularRevealCoordinatorLayout, or this cast
                                                                                                // throws ClassCastException.
                                                                                                CircularRevealCoordinatorLayout root = (CircularRevealCoordinatorLayout) view;
                                                                                                // Arguments must follow the DetailLayoutBinding
                                                                                                // constructor order. The fourteen text views are
                                                                                                // passed in the order their ids were looked up, and
                                                                                                // onViewCreated reaches them through the binding's
                                                                                                // field names.
                                                                                                this.binding = new DetailLayoutBinding(root, contentLayout, checkBox, errorBinding, loadingBinding, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                return root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack. Helpers called afterwards fail on
        // checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ScannedAssetModel asset = this.asset;
        // With no asset or no id, the field groups and the loading state are left unchanged and no
        // load starts; only the checkbox listener below is attached.
        if (asset != null) {
            String id = asset.getId();
            if (id != null) {
                DetailLayoutBinding detailLayoutBinding = this.binding;
                // The six fields set first are shown only when fromReturnLoan is false. The next
                // six and the checkbox are shown only when it is true, so exactly one group is
                // VISIBLE (0) and the other is GONE (8).
                Intrinsics.checkNotNull(detailLayoutBinding);
                ((MaterialTextView) detailLayoutBinding.passwordLayout).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.extraInputLayout).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.phoneLayout).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.progress).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.tabs).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.dots).setVisibility(!this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.container).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.formLayout).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.subtitleText).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.inputLayout).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.iconView).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialTextView) detailLayoutBinding.titleText).setVisibility(this.fromReturnLoan ? 0 : 8);
                ((MaterialCheckBox) detailLayoutBinding.action).setVisibility(this.fromReturnLoan ? 0 : 8);
                // Loading is shown before the launch so the content is hidden while the load runs.
                // This also hides the error panel, and the content stays hidden until
                // setLoadingState(false) is called.
                setLoadingState(true);
                // The load runs in the scope obtained from getLifecycleScope(getViewLifecycleOwner()), with the asset id passed
                // in.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAssetModuleCoroutineKt.loadAssetModule(this, id, continuation));
            }
        }
        // Runs whether or not an asset was found, so the checkbox always gets its listener.
        DetailLayoutBinding detailLayoutBinding2 = this.binding;
        Intrinsics.checkNotNull(detailLayoutBinding2);
        AssetCheckedChangeListener listener = new AssetCheckedChangeListener(this, 2);
        ((MaterialCheckBox) detailLayoutBinding2.action).setOnCheckedChangeListener(listener);
    }

    /**
     * When visible is false, only the error container's visibility changes, and its text and image
     * keep whatever they last held. When it is shown, a null message falls back to a string
     * resource and the image is set again on each show.
     */
    public final void showMessage(String message, boolean visible) {
        DetailLayoutBinding detailLayoutBinding = this.binding;
        Intrinsics.checkNotNull(detailLayoutBinding);
        EmptyStateBinding emptyStateBinding = (EmptyStateBinding) detailLayoutBinding.input;
        emptyStateBinding.containerView.setVisibility(visible ? 0 : 8);
        if (visible) {
            TextView textView = emptyStateBinding.messageView;
            if (message == null) {
                message = getString(2131887227);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            textView.setText(message);
            emptyStateBinding.imageView.setImageResource(2131231157);
        }
    }

    /**
     * Switches between the loading panel and the content. true shows the container and dot
     * animation and removes the content; false does the reverse. The error panel is hidden in both
     * cases, so to show an error after loading, call setLoadingState(false) first and showMessage
     * after it; the opposite order would hide the message again.
     */
    public final void setLoadingState(boolean loading) {
        DetailLayoutBinding detailLayoutBinding = this.binding;
        Intrinsics.checkNotNull(detailLayoutBinding);
        TaggedHolder taggedHolder = (TaggedHolder) detailLayoutBinding.input2;
        ((RelativeLayout) taggedHolder.first).setVisibility(loading ? 0 : 8);
        ((DotAnimation) taggedHolder.second).setVisibility(loading ? 0 : 8);
        detailLayoutBinding.contentLayout.setVisibility(loading ? 8 : 0);
        ((EmptyStateBinding) detailLayoutBinding.input).containerView.setVisibility(8);
    }
}
