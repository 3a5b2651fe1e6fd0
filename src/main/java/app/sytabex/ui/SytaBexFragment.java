/*
 * onCreateView inflates the form layout and keeps its views in a FormBinding. onViewCreated then
 * derives a default end time from the loan or from the first selected asset, stores it and the
 * loan's start time on the view model, fills both date fields, and wires the cancel, submit and
 * end-date clicks. Results arrive as LiveData from ownerViewModel and are handed to a
 * ResourceHandler, and setLoading switches the loading overlay. dateUtil comes from
 * InjectableFragment.inject at attach and binding from onCreateView, so both are set before
 * onViewCreated reads them.
 */
package app.sytabex.ui;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.LifecycleOwner;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import app.camera.TaggedHolder;
import app.handlers.DispatchingClickListener;
import app.inject.LiveDataObserver;
import app.handlers.ResourceHandler;
import app.inject.ActivityCallback;
import app.inject.FragmentAttachListener;
import app.layout.FormBinding;
import app.util.DateFormatter;

import utils.FormViewsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.sytabex.SytaBexViewModel;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

/**
 * Form with a read-only start date, an editable end date and a reason field, backed by
 * SytaBexViewModel.
 */
public final class SytaBexFragment extends InjectableFragment {

    /**
     * Built in the constructor, but the model is created only on the first getValue, which
     * getViewModel makes.
     */
    public final ViewModelLazy viewModel;
    /**
     * Filled by InjectableFragment.inject during onAttach; onViewCreated throws if it is still
     * null.
     */
    public DateFormatter dateUtil;
    public ActivityCallback callback;
    /**
     * Null until onCreateView runs; onViewCreated and setLoading throw if they run first.
     */
    public FormBinding binding;
    public final ViewModelLazy ownerViewModel;
    /**
     * Kept on the instance so the child-fragment attach listener is added once per fragment, even
     * when the view is recreated.
     */
    private FragmentAttachListener attachListener;

    /**
     * Both view-model fields resolve to SytaBexViewModel. viewModel uses this fragment's
     * producers 0 to 2. ownerViewModel uses an owner obtained through producer 3. Only
     * ownerViewModel's updateState is observed.
     */
    public SytaBexFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SytaBexViewModel.class);
        FragmentSourceAccessor storeProducer = new FragmentSourceAccessor(this, 0);
        FragmentSourceAccessor extrasProducer = new FragmentSourceAccessor(this, 1);
        FragmentSourceAccessor factoryProducer = new FragmentSourceAccessor(this, 2);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        FragmentSourceAccessor ownerProducer = new FragmentSourceAccessor(this, 3);
        // NONE skips locking; the owner is computed on first use and then reused by all three
        // lambdas below.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass ownerViewModelClass = Reflection.getOrCreateKotlinClass(SytaBexViewModel.class);
        // The owner must be both a ViewModelStoreOwner and a HasDefaultViewModelProviderFactory,
        // or these casts throw when the model is first requested.
        this.ownerViewModel = new ViewModelLazy(ownerViewModelClass, () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(), () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelProviderFactory(), () -> ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras());
    }

    public final SytaBexViewModel getViewModel() {
        // The first call creates or fetches the model, and later calls return that same instance.
        return (SytaBexViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the fragment manager attaches the returned root.
        View rootView = inflater.inflate(2131492963, parent, false);
        // missingId holds the ID of the lookup in progress, so the exception reports the first
        // absent child.
        int missingId = 2131296449;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296449);
        if (cancelButton != null) {
            missingId = 2131296455;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296455);
            if (submitButton != null) {
                missingId = 2131296556;
                TextInputLayout reasonLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131296556);
                if (reasonLayout != null) {
                    missingId = 2131296697;
                    AppCompatEditText reasonField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131296697);
                    if (reasonField != null) {
                        missingId = 2131296700;
                        AppCompatEditText endDateField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131296700);
                        if (endDateField != null) {
                            missingId = 2131296701;
                            AppCompatEditText startDateField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131296701);
                            if (startDateField != null) {
                                missingId = 2131297001;
                                View loadingView = ViewBindings.findChildViewById(rootView, 2131297001);
                                if (loadingView != null) {
                                    // The loading view is wrapped in a TaggedHolder, and
                                    // setLoading later toggles that holder's first view.
                                    TaggedHolder taggedHolder = TaggedHolder.bind(loadingView);
                                    missingId = 2131297099;
                                    TextInputLayout endDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131297099);
                                    if (endDateLayout != null) {
                                        missingId = 2131297100;
                                        // This view and the next two are checked for presence only
                                        // and are not kept in the binding.
                                        if ((TextInputLayout) ViewBindings.findChildViewById(rootView, 2131297100) != null) {
                                            missingId = 2131297370;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131297370) != null) {
                                                missingId = 2131297901;
                                                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131297901) != null) {
                                                    // The layout's root must be a CoordinatorLayout, or
                                                    // this cast throws.
                                                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                    this.binding = new FormBinding(root, cancelButton, submitButton,
                                                            reasonLayout, reasonField, endDateField, startDateField, taggedHolder, endDateLayout, 1);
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
        // Reached when any lookup above fails.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        if (this.attachListener == null) {
            this.attachListener = new FragmentAttachListener(this, 8);
            getChildFragmentManager().addFragmentOnAttachListener(this.attachListener);
        }

        super.onViewCreated(view, savedInstanceState);
        FormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The number of selected assets decides where the default end time comes from.
        int size = getViewModel().selectedAssetIds.size();
        // One millisecond after the current end time
        long endTimeMillis = 0L;
        // With exactly one selection, the loan's own end time is used rather than that asset's;
        // for example, a stored value "5000" gives 5001.
        if (size == 1) {
            SytaBexViewModel model = getViewModel();
            SytaBex sytaBex = getViewModel().sytaBex;
            if (sytaBex != null) {
                SDPUDfItem endTimeUdf = sytaBex.getEndTime();
                if (endTimeUdf != null) {
                    String endTimeStr = endTimeUdf.getValue();
                    if (endTimeStr != null) {
                        endTimeMillis = Long.parseLong(endTimeStr) + 1L;
                    }
                }
            }
            // Left at 0 when the loan, its end-time field or that field's value is missing.
            model.loanEndTime = endTimeMillis;
        } else {
            // This branch also runs when nothing is selected. endTime then stays 0.
            SytaBexViewModel model = getViewModel();
            SytaBex sytaBex = getViewModel().sytaBex;
            // The size check keeps the get(0) below from failing on an empty list.
            if (sytaBex != null && size > 0) {
                Iterable<LoanedAsset> assets = sytaBex.getLoanedAssets();
                if (assets != null) {
                    Iterator<LoanedAsset> it = assets.iterator();
                    LoanedAsset loanedAsset = null;
                    while (it.hasNext()) {
                        LoanedAsset asset = it.next();
                        // Only the first selected id is matched, so with several selections the
                        // others do not affect the default.
                        if (Intrinsics.areEqual(asset.getAsset().getId(), getViewModel().selectedAssetIds.get(0))) {
                            loanedAsset = asset;
                            break;
                        }
                    }
                    if (loanedAsset != null) {
                        SDPUDfItem endTimeUdf = loanedAsset.getEndTime();
                        if (endTimeUdf != null) {
                            String endTimeStr2 = endTimeUdf.getValue();
                            if (endTimeStr2 != null) {
                                endTimeMillis = Long.parseLong(endTimeStr2) + 1L;
                            }
                        }
                    }
                }
            }
            // Stays 0 when no loaned asset matches that id or the match has no end time.
            model.loanEndTime = endTimeMillis;
        }

        DateFormatter dateUtil = this.dateUtil;
        if (dateUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
            throw null;
        }
        // The field shows the stored loanEndTime, so 0 is formatted as well when nothing was
        // found.
        String date = dateUtil.formatDateTime(getViewModel().loanEndTime);
        ((AppCompatEditText) binding.endDateField).setText(date);
        AppCompatEditText startDateText = (AppCompatEditText) binding.startDateField;
        Drawable[] drawables = startDateText.getCompoundDrawables();
        Intrinsics.checkNotNullExpressionValue(drawables, "getCompoundDrawables(...)");
        // Index 0 is the start-side drawable, and it is tinted only if the layout sets one.
        Drawable drawable = drawables[0];
        if (drawable != null) {
            drawable.setColorFilter(FormViewsKt.getColorFilter(requireContext(), 2131099843));
        }

        SytaBexViewModel model = getViewModel();
        SytaBex sytaBex = getViewModel().sytaBex;
        SDPUDfItem startTimeUdf;
        String startTimeStr;
        Long startTimeMillis;
        // A missing loan, start-time field or value leaves startTime null, and that null is then
        // passed to formatDateTime.
        if (sytaBex != null && (startTimeUdf = sytaBex.getStartTime()) != null && (startTimeStr = startTimeUdf.getValue()) != null) {
            startTimeMillis = Long.parseLong(startTimeStr);
        } else {
            startTimeMillis = null;
        }
        model.startTime = startTimeMillis;

        DateFormatter dateFormatter = this.dateUtil;
        if (dateFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
            throw null;
        }
        // The text comes from the startTime just stored on the model, not from the loan directly.
        startDateText.setText(dateFormatter.formatDateTime(getViewModel().startTime));
        startDateText.setEnabled(false);

        FormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DatePickerClickListener datePickerClickListener = new DatePickerClickListener(this, 0);
        ((MaterialButton) binding2.cancelButton).setOnClickListener(datePickerClickListener);
        // The submit listener gets the binding along with this fragment, so it can read the
        // current form views.
        DispatchingClickListener submitListener = new DispatchingClickListener(14, this, binding2);
        ((MaterialButton) binding2.submitButton).setOnClickListener(submitListener);
        // getEditText returns null when the layout holds no edit text, and the picker click is
        // then not wired.
        View editText = ((TextInputLayout) binding2.endDateLayout).getEditText();
        if (editText != null) {
            DatePickerClickListener datePickerClickListener2 = new DatePickerClickListener(this, 1);
            editText.setOnClickListener(datePickerClickListener2);
        }

        // Updates are observed on ownerViewModel, not on viewModel. The observer is tied to the
        // owner returned by getViewLifecycleOwner().
        LiveData liveData = ((SytaBexViewModel) ownerViewModel.getValue()).resultLiveData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ResourceHandler resourceHandler = new ResourceHandler(this, 21);
        // Each result is passed through a ResourceHandler built on this fragment.
        liveData.observe(lifecycleOwner, new LiveDataObserver(16, resourceHandler));
    }

    public final void setLoading(boolean isLoading) {
        FormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        int visibility = 8;
        if (isLoading) {
            visibility = 0;
        }

        ((RelativeLayout) ((TaggedHolder) binding.loadingLayout).first).setVisibility(visibility);

        View reasonField = (AppCompatEditText) binding.reasonField;
        View endDateLayout = (TextInputLayout) binding.endDateLayout;

        // While loading, the fields are only dimmed to 0.7 alpha and stay enabled; full opacity
        // returns afterwards.
        if (isLoading) {
            endDateLayout.setAlpha(0.7f);
            reasonField.setAlpha(0.7f);
        } else {
            endDateLayout.setAlpha(1f);
            reasonField.setAlpha(1f);
        }
    }

}
