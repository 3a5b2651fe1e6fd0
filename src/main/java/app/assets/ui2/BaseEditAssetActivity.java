/*
 * Drives the asset edit screen: it inflates and binds the edit layout, copies the asset context
 * from the launching intent into the EditAssetActivity view model, and observes attachment events,
 * errors, field details and submit tracking. Subclasses supply per-field storage and lookup (form
 * data, field properties, field views, refresh), and this class builds shared behaviour on them:
 * chips, attachment rows, enabling, highlighting and showing fields, display text and selected
 * items, and routing picker results to uploads. Many methods cast this to EditAssetActivity, so
 * the concrete activity must be that class. Most helpers go through getBinding, which throws until
 * onCreate has run initActivity.
 */
package app.assets.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.calvodex.sdp.base.model.SDPItem;
import app.assets.picker.PickUserListFragment;
import app.support.EmailValidator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.assets.form.DeferredAction;
import app.assets.form.FormFieldViewFactory;
import app.assets.form.FormResultHandler;
import app.assets.ui3.ValidateAndSubmitAssetCoroutineKt;
import app.attachments.AttachmentActionListener;
import app.attachments.AttachmentPicker;
import app.attachments.AttachmentsAdapter;
import app.attachments.UploadListener;
import app.chain.ClickListenerHelper;
import app.core.EditableItemStore;
import app.core.QueryItemSource;
import app.core.ReadableItemSource;
import app.util.DateFormatter;
import app.layouts.EmptyStateBinding;
import app.feedback.AppticsHelper;
import app.forms.ActionClickListener;
import app.forms.DispatchClickListener;
import app.forms.FormFieldBinder;
import app.forms.SearchCallbacks;
import app.forms.UiHelper;
import app.camera.TaggedHolder;
import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import app.inject.LiveDataObserver;
import app.inject.OnBackPressedHandler;
import app.listeners.ChipRemoveListener;
import app.sdp.common.SdpBaseActivity;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.sdp.common.ProductUtils;
import app.support.EditAssetBinding;
import app.support.KeyboardUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.attachments.AttachmentActionsViewModel;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentUIObject;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPBaseUdfItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.ui.DotAnimation;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Implements the attachment, search and item-source callbacks on top of the abstract field
 * accessors declared below, and acts as its own Hilt component holder through componentManager.
 */
public abstract class BaseEditAssetActivity extends SdpBaseActivity implements GeneratedComponentManager, EditableItemStore, QueryItemSource, ReadableItemSource, SearchCallbacks, UploadListener, AttachmentActionListener {
    /**
     * Hilt saved-state holder; assigned in onCreate only when the application is a
     * GeneratedComponentManager, so it can stay null, and cleared in onDestroy.
     */
    public SavedStateHandleHolder session;
    /**
     * Volatile so the double-checked locking in componentManager sees a fully built manager from
     * any thread; created on first use.
     */
    public volatile ActivityComponentManager helper;
    /**
     * Assigned once in initActivity after every required view is found; read through getBinding,
     * which throws while it is still null.
     */
    public EditAssetBinding binding;
    /**
     * Read through getFormUiUtil, which throws UninitializedPropertyAccessException if this was
     * never assigned; it creates the chips in renderChips.
     */
    public FormFieldViewFactory formUiUtil;
    /**
     * Used only to format date fields in getFieldDisplayText, which throws if it is still null
     * when a date value needs formatting.
     */
    public DateFormatter dateUtil;
    public AppticsHelper appticsHelper;
    public AttachmentPicker attachmentPicker;
    /**
     * Must be assigned before refreshAttachments runs with a non-empty attachment list, otherwise
     * that method throws UninitializedPropertyAccessException.
     */
    public AttachmentsAdapter attachmentsAdapter;
    /**
     * Lazy holder: the AttachmentActionsViewModel is created or looked up only on the first
     * getAttachmentsViewModel call, using the producers passed in the constructor.
     */
    public final ViewModelLazy attachmentViewModel;
    /**
     * Registered in the constructor because activity result launchers have to be registered before
     * the activity reaches STARTED; the result goes to a ClickListenerHelper bound to this
     * activity.
     */
    public final ActivityResultLauncher pickerLauncher;
    /**
     * Monitor for the double-checked creation of helper in componentManager.
     */
    public final Object lock;
    public boolean initialized;

    /**
     * Everything here runs before onCreate, so it only registers lazy and deferred work and does
     * not touch views or intent extras.
     */
    public BaseEditAssetActivity() {
        // Each DeferredAction is bound to this activity with a different selector; the same kind
        // of object fills the three producer slots of ViewModelLazy.
        DeferredAction factoryProducer = new DeferredAction(this, 0);
        // ViewModelLazy takes the view model class, then the store, factory and creation-extras
        // producers, and resolves nothing until getValue is called.
        this.attachmentViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AttachmentActionsViewModel.class), new DeferredAction(this, 1), factoryProducer, new DeferredAction(this, 2));
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ClickListenerHelper(this, 28));
        lock = new Object();
        initialized = false;
        // Runs once a context is available, which happens inside the super.onCreate call in
        // initActivity, so it runs before the layout is bound.
        addOnContextAvailableListener(new ActivityMembersInjector((EditAssetActivity) this, 9));
    }

    /**
     * First call creates the view model through the lazy holder; later calls return the same
     * instance for this activity's store.
     */
    public final AttachmentActionsViewModel getAttachmentsViewModel() {
        return (AttachmentActionsViewModel) attachmentViewModel.getValue();
    }

    public final void onAttachmentRemoved(String value) {
    }

    /** Picker result: one attachment chosen by name (the attachment picker's single-item path). */
    @Override
    public final void onError(String value) {
        onAttachmentSelected(value);
    }

    /** Picker result: the uris of the picked files. */
    @Override
    public final void onSuccess(List uris) {
        onUrisSelected(uris);
    }

    /**
     * Uploads picked uris to the field named by the intent extra "current_add_attachment_field";
     * without that extra, or when no non-blank target path is found, nothing is uploaded.
     */
    public final void uploadAttachments(List uris) {
        String attachmentName;
        String fieldKeyAttachments = getIntent().getStringExtra("current_add_attachment_field");
        if (fieldKeyAttachments != null) {
            // The generic "attachments"/"attachment" keys use the subclass's attachment field
            // name; any other key is treated as an attachment-type field and uses the href from
            // its field properties, null when the properties are missing.
            if (!fieldKeyAttachments.equals("attachments") && !fieldKeyAttachments.equals("attachment")) {
                FieldProperties properties = getFieldProperties(fieldKeyAttachments);
                attachmentName = properties != null ? properties.getHref() : null;
            } else {
                attachmentName = getAttachmentFieldName();
            }
            if (attachmentName != null && !StringsKt.isBlank(attachmentName)) {
                // Slashes are trimmed from both ends of the path, so "/a/b/" becomes "a/b"; the
                // field key and uris are passed through to the view model unchanged.
                AttachmentActionsViewModel.uploadAttachments(getAttachmentsViewModel(), StringsKt.trim(attachmentName, new char[]{'/'}), fieldKeyAttachments, uris, false, 8);
            }
        }
    }

    /**
     * Clearing a search resets the field to empty form data built with every part null, then
     * refreshes the field view so it shows the empty value.
     */
    @Override
    public final void onSearchCleared(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        setFormData(fieldKey, FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127));
        refreshField(fieldKey);
    }

    /**
     * Stores the form value for a field key; onSearchCleared relies on it to replace the old value
     * before refreshField redraws the field.
     */
    public abstract void setFormData(String str, FormFieldData formFieldData);

    /**
     * Attachment field name or path; when it is null or blank, uploadAttachments and
     * refreshAttachments do nothing for the generic attachments field.
     */
    public abstract String getAttachmentFieldName();

    /**
     * Display label for a field key, passed into the field info dialog arguments.
     */
    public abstract String getFieldName(String str);

    /**
     * Current form value of a field; a null result means no value and leads to empty output in
     * renderChips, getFieldDisplayText and getListItems.
     */
    public abstract SDPBaseFormData getFormData(String str);

    /**
     * Consulted each time the options menu is prepared to decide whether the submit item is shown.
     */
    public abstract boolean isSubmitVisible();

    public abstract void setFieldProperties(String str, FieldProperties properties);

    /**
     * Redraws one field from its current form data; called after every value change made here.
     */
    public abstract void refreshField(String str);

    /**
     * Writes the selected items into the view model under the field key, then redraws the field so
     * the chips match the new selection.
     */
    public final void onItemsSelected(ArrayList list, String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        ((EditAssetActivity) this).getViewModel().setFieldValue(list, fieldKey);
        refreshField(fieldKey);
    }

    /**
     * Root view of a field's row, or null when the field has no view; every caller here checks for
     * null.
     */
    public abstract View findFieldView(String str);

    /**
     * Field metadata; a null result sends setFieldHighlight and updateFieldEnabled to their plain
     * text-input branch and makes showFieldInfo do nothing.
     */
    public abstract FieldProperties getFieldProperties(String str);

    /**
     * Builds the screen: listeners first, then the framework onCreate, then view binding, intent
     * state, toolbar and observers; onCreate calls it before anything else.
     */
    public final void initActivity(Bundle savedInstanceState) {
        EditAssetActivity activity = (EditAssetActivity) this;
        // Attach listeners are added before super.onCreate so fragments restored from saved state
        // during that call are already seen by them.
        activity.getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(activity, 11));
        activity.getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(activity, 5));
        // Calls the superclass onCreate from here rather than from this class's onCreate override,
        // so everything above runs before the framework restores state.
        super.onCreate(savedInstanceState);
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least STARTED and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 11));
        // Inflated without a parent and not attached; setContentView attaches the root later, once
        // all views are bound.
        View view = getLayoutInflater().inflate(2131492892, null, false);
        // Binds the layout views; the id of the first missing view is reported
        int missingId = 2131296383;
        LinearLayout fieldsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296383);
        // Each lookup first stores its id in missingId, so when a view is null the loop of nested
        // checks falls out with missingId naming that view for the exception below.
        bind:
        {
            if (fieldsLayout != null) {
                missingId = 2131296508;
                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131296508);
                if (chipGroup != null) {
                    missingId = 2131296860;
                    // The attachments section is a nested layout whose children are looked up
                    // inside it, tracked in a separate missingChildId reported against that view's
                    // resources.
                    View attachmentsView = ViewBindings.findChildViewById(view, 2131296860);
                    if (attachmentsView != null) {
                        int missingChildId = 2131296441;
                        ImageButton addAttachmentButton = (ImageButton) ViewBindings.findChildViewById(attachmentsView, 2131296441);
                        if (addAttachmentButton != null) {
                            missingChildId = 2131296906;
                            ImageView emptyAttachmentImage = (ImageView) ViewBindings.findChildViewById(attachmentsView, 2131296906);
                            if (emptyAttachmentImage != null) {
                                missingChildId = 2131297377;
                                RecyclerView attachmentsList = (RecyclerView) ViewBindings.findChildViewById(attachmentsView, 2131297377);
                                if (attachmentsList != null) {
                                    missingChildId = 2131297794;
                                    MaterialTextView emptyAttachmentText = (MaterialTextView) ViewBindings.findChildViewById(attachmentsView, 2131297794);
                                    if (emptyAttachmentText != null) {
                                        missingChildId = 2131297901;
                                        // This child only has to exist; it is not kept in the
                                        // attachments binding.
                                        if ((MaterialTextView) ViewBindings.findChildViewById(attachmentsView, 2131297901) != null) {
                                            EditAttachmentsBinding attachmentsBinding = new EditAttachmentsBinding((ConstraintLayout) attachmentsView, addAttachmentButton, emptyAttachmentImage, attachmentsList, emptyAttachmentText);
                                            missingId = 2131296893;
                                            AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296893);
                                            if (headerImage != null) {
                                                missingId = 2131296964;
                                                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296964);
                                                if (contentLayout != null) {
                                                    missingId = 2131297061;
                                                    View emptyStateView = ViewBindings.findChildViewById(view, 2131297061);
                                                    if (emptyStateView != null) {
                                                        EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyStateView);
                                                        missingId = 2131297062;
                                                        View loadingView = ViewBindings.findChildViewById(view, 2131297062);
                                                        if (loadingView != null) {
                                                            // The loading include is wrapped in a TaggedHolder;
                                                            // its first and second parts are the container and
                                                            // animation that setLoading and showEmptyState
                                                            // toggle.
                                                            TaggedHolder loadingBinding = TaggedHolder.bind(loadingView);
                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                            missingId = 2131297533;
                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131297533);
                                                            if (scrollView != null) {
                                                                missingId = 2131297619;
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297619);
                                                                if (toolbar != null) {
                                                                    missingId = 2131297852;
                                                                    MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297852);
                                                                    if (titleView != null) {
                                                                        // Binding is assigned only after every required view
                                                                        // was found, so a partial binding is never stored.
                                                                        this.binding = new EditAssetBinding(rootLayout, fieldsLayout, chipGroup, attachmentsBinding, headerImage, contentLayout, emptyStateBinding, loadingBinding, scrollView, toolbar, titleView, 2);
                                                                        setContentView((CoordinatorLayout) getBinding().root);
                                                                        // The asset id, workstation flag and names come from
                                                                        // the launching intent; missing string extras become
                                                                        // null and the flag defaults to false.
                                                                        activity.getViewModel().assetId = activity.getIntent().getStringExtra("asset_id");
                                                                        activity.getViewModel().isWorkstation = activity.getIntent().getBooleanExtra("is_workstation", false);
                                                                        // Cleared before refilling so a view model reused
                                                                        // across activity re-creation does not collect
                                                                        // duplicate assets.
                                                                        activity.getViewModel().selectedAssetIds.clear();
                                                                        String stringExtra = activity.getIntent().getStringExtra("edited_assets");
                                                                        if (stringExtra != null) {
                                                                            // A TypeToken subclass keeps the generic list type
                                                                            // at runtime so Gson can deserialize the JSON array
                                                                            // into asset models rather than plain maps.
                                                                            Type type = new EditedAssetsTypeToken().getType();
                                                                            // Gson returns null for the JSON literal null, which
                                                                            // is skipped below; malformed JSON throws from this
                                                                            // call and aborts setup.
                                                                            Iterable assets = (List) new Gson().fromJson(stringExtra, type);
                                                                            if (assets != null) {
                                                                                for (AssetModel model : (Iterable<AssetModel>) assets) {
                                                                                    activity.getViewModel().selectedAssetIds.add(model);
                                                                                }
                                                                            }
                                                                        }
                                                                        activity.getViewModel().assetName = activity.getIntent().getStringExtra("asset_name");
                                                                        activity.getViewModel().apiName = activity.getIntent().getStringExtra("api_name");
                                                                        activity.getViewModel().apiPluralName = activity.getIntent().getStringExtra("api_plural_name");
                                                                        activity.getViewModel().apiPluralDisplayName = activity.getIntent().getStringExtra("api_plural_display_name");
                                                                        // When the plural display name equals one string
                                                                        // resource it is replaced with another, so the shown
                                                                        // label comes from the second resource.
                                                                        if (Intrinsics.areEqual(activity.getViewModel().apiPluralDisplayName, activity.getString(2131887384))) {
                                                                            activity.getViewModel().apiPluralDisplayName = activity.getString(2131887421);
                                                                        }
                                                                        // Starts with an empty title; callers can later call
                                                                        // setupToolbar again with a real title.
                                                                        setupToolbar("");
                                                                        AttachmentActionsViewModel attachmentsViewModel = activity.getAttachmentsViewModel();
                                                                        FormResultHandler eventHandler = new FormResultHandler(activity, 2);
                                                                        LiveDataObserver eventObserver = new LiveDataObserver(6, eventHandler);
                                                                        // LiveData observers are tied to this activity's
                                                                        // lifecycle, so they get updates only while it is
                                                                        // active and are removed on destroy.
                                                                        attachmentsViewModel.events.observe(activity, eventObserver);
                                                                        MutableLiveData commonErrorLiveData = activity.getAttachmentsViewModel().errorEvents;
                                                                        FormResultHandler errorHandler = new FormResultHandler(activity, 3);
                                                                        commonErrorLiveData.observe(activity, new LiveDataObserver(6, errorHandler));
                                                                        LifecycleCoroutineScope lifeCycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
                                                                        // launchWhenStarted suspends the collection while
                                                                        // the activity is below STARTED and resumes it
                                                                        // after, so events are not handled while stopped.
                                                                        lifeCycleScope.launchWhenStarted((collectScope, continuation) -> activity.getViewModel().events.collect(new app.assets.actions.AssetActionHandler(activity, 6), continuation));
                                                                        MutableLiveData fieldsLiveData = activity.getViewModel().detailsLiveData;
                                                                        EditAssetResponseHandler componentsHandler = new EditAssetResponseHandler(activity, 0);
                                                                        // Field details from the view model go to the
                                                                        // response handler with selector 0; the tracker
                                                                        // below uses selector 1 of the same handler.
                                                                        fieldsLiveData.observe(activity, new LiveDataObserver(2, componentsHandler));
                                                                        EditAssetViewModel viewModel = activity.getViewModel();
                                                                        EditAssetResponseHandler resultHandler = new EditAssetResponseHandler(activity, 1);
                                                                        LiveDataObserver observer = new LiveDataObserver(2, resultHandler);
                                                                        viewModel.actionTracker.observe(activity, observer);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when a top-level view after the
                                            // attachments section is missing; jumps to the throw
                                            // that reports missingId against the root view.
                                            break bind;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when an attachments child is missing: its resource name is
                        // looked up on that nested view and the failure is raised as a
                        // NullPointerException.
                        String resourceName = attachmentsView.getResources().getResourceName(missingChildId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        // Reached when a top-level view is missing; the exception names the view through its
        // resource entry name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Installs the bound toolbar as the action bar with an up arrow and the given title; the
     * navigation click is handled by a DispatchClickListener.
     */
    public final void setupToolbar(String title) {
        Toolbar toolbar = (Toolbar) getBinding().toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar can be null, in which case only the navigation listener below is set.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(getDrawable(2131230939));
            actionBar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 21));
    }

    /**
     * Opens a PickUserListFragment dialog for the field, built from the key, its properties and
     * display name; null properties show nothing.
     */
    public final void showFieldInfo(String fieldKey, FieldProperties properties) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        if (properties != null) {
            String displayName = getFieldName(fieldKey);
            PickUserListFragment dialog = new PickUserListFragment();
            dialog.setArguments(PickerArgsFactory.buildArgs(fieldKey, properties, displayName));
            // Shown with a null tag, so repeated calls add separate dialog instances.
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Fills one attachment field row from the model; the view is looked up by key when not passed
     * in, and a field without a view is ignored.
     */
    public final void bindAttachmentField(String fieldKey, AttachmentModel model, View view) {
        if (view == null) {
            view = findFieldView(fieldKey);
        }
        if (view != null) {
            View addChip = (Chip) view.findViewById(2131296578);
            View attachmentLayout = view.findViewById(2131296859);
            // No attachment: the add chip is shown and the attachment row is hidden (visibility 8
            // is GONE, 0 is VISIBLE).
            if (ProductUtils.isNullOrEmpty(model)) {
                attachmentLayout.setVisibility(8);
                addChip.setVisibility(0);
            } else {
                addChip.setVisibility(8);
                attachmentLayout.setVisibility(0);
                TextView nameView = (TextView) view.findViewById(2131297734);
                TextView sizeView = (TextView) view.findViewById(2131297735);
                ImageView iconView = (ImageView) view.findViewById(2131296897);
                View firstActionButton = (ImageButton) view.findViewById(2131296822);
                View secondActionButton = (ImageButton) view.findViewById(2131296820);
                TextView attachedOnView = (TextView) view.findViewById(2131297644);
                String attachedOnText = null;
                nameView.setText(model != null ? model.getName() : null);
                SDPUDfItem size;
                String value;
                String sizeText;
                // Size comes from the model's size value when every step of the chain is non-null;
                // otherwise the fixed text "0.0 MB" is shown.
                if (model != null && (size = model.getSize()) != null && (value = size.getValue()) != null) {
                    sizeText = EmailValidator.formatFileSize(value);
                } else {
                    sizeText = "0.0 MB";
                }
                sizeView.setText(sizeText);
                // The icon is picked from the file name and content type, either of which may be
                // null.
                iconView.setImageResource(UiHelper.fileIconResource(getUiUtils(), model != null ? model.getName() : null,
                        model != null ? model.getContentType() : null));
                if (model != null) {
                    SDPUDfItem attachedOn = model.getAttachedOn();
                    if (attachedOn != null) {
                        attachedOnText = attachedOn.getDisplayValue();
                    }
                }
                attachedOnView.setText(attachedOnText);
                // Only the second action button is shown, and its click listener gets the field
                // key, attachment row and add chip so it can swap them back.
                firstActionButton.setVisibility(8);
                secondActionButton.setVisibility(0);
                secondActionButton.setOnClickListener(new ActionClickListener(this, fieldKey, attachmentLayout, addChip, 3));
            }
        }
    }

    /**
     * Rebuilds a field's chips from its form list items; when no group is passed it is found
     * inside the field's view, and nothing happens if neither exists.
     */
    public final void renderChips(String fieldKey, ChipGroup group) {
        EditAssetActivity activity = (EditAssetActivity) this;
        // Chips get a close icon only when the field is not in the view model's non-editable set.
        boolean closable = !activity.getViewModel().nonEditableFields.contains(fieldKey);
        if (group == null) {
            View view = findFieldView(fieldKey);
            if (view != null) {
                group = (ChipGroup) view.findViewById(2131296506);
            } else {
                group = null;
            }
        }
        if (group != null) {
            // All old chips are removed first, so an empty or null value leaves the group empty.
            group.removeAllViews();
            SDPBaseFormData data = getFormData(fieldKey);
            if (data != null && !data.isEmpty()) {
                Collection formListItem = data.getFormListItem();
                if (formListItem != null && !formListItem.isEmpty()) {
                    Iterable items = data.getFormListItem();
                    Intrinsics.checkNotNull(items);
                    for (SDPBaseItem item : (Iterable<SDPBaseItem>) items) {
                        Chip chip = getFormUiUtil().createChip(item, closable);
                        // Each chip's close listener holds the field data and the group, so
                        // removing a chip can update both.
                        chip.setOnCloseIconClickListener(new ChipRemoveListener(18, data, group));
                        group.addView(chip);
                    }
                }
            }
        }
    }

    /**
     * Shows the message, then makes the field visible, scrolls to it and focuses it; when the
     * field has no view only the message is shown.
     */
    public final void scrollToField(int messageRes, String fieldKey) {
        String string = getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showMessage(string);
        EditAssetBinding editAssetBinding = getBinding();
        View view = findFieldView(fieldKey);
        if (view != null) {
            view.setVisibility(0);
            NestedScrollView scrollView = (NestedScrollView) editAssetBinding.scrollView;
            // fling(0) stops any scroll still in motion so the smooth scroll starts from a fixed
            // position.
            scrollView.fling(0);
            int top = view.getTop();
            // Scrolls by the difference between the field's top in its parent and the current
            // offset; with scrollY 400 and top 1000 it scrolls 600 down, and any horizontal offset
            // is reset to 0.
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), top - scrollView.getScrollY());
            // Focus moves to the field after the scroll has been started.
            KeyboardUtils.focusView(view, this);
        }
    }

    /**
     * initActivity runs the superclass onCreate itself, so the Hilt holder is set up only after
     * the layout and observers exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.session = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets the default view model creation extras so view models created
            // later have them.
            if (this.session.isInvalid()) {
                this.session.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The menu is inflated before the superclass call, whose result is returned.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(2131623949, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Re-run after invalidateOptionsMenu, so the submit item follows isSubmitVisible at each
     * refresh; a null menu or missing item is skipped.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem menuItemById = menu.findItem(2131297402);
            if (menuItemById != null) {
                menuItemById.setVisible(isSubmitVisible());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The submit item starts validation and submit; the platform home (up) item goes through the
     * back dispatcher; any other item only reaches the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == 2131297402) {
            EditAssetViewModel architecture = ((EditAssetActivity) this).getViewModel();
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(architecture);
            // Launched in the view model's scope, so the submit keeps running across activity
            // re-creation and is cancelled only when the view model is cleared.
            BuildersKt.launch(coroutineScope, architecture.getPrimaryEvent(), CoroutineStart.DEFAULT, (submitScope, continuation) -> ValidateAndSubmitAssetCoroutineKt.validateAndSubmit(architecture, continuation));
        } else if (itemId == 16908332) {
            // Routing up through the back dispatcher makes the OnBackPressedHandler registered in
            // initActivity handle it like a back press.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // The holder is cleared after the superclass destroy, and only when onCreate assigned it.
        super.onDestroy();
        SavedStateHandleHolder activityDelegate = this.session;
        if (activityDelegate != null) {
            activityDelegate.clear();
        }
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once helper exists, and the
     * locked check stops two threads from both creating one.
     */
    public final ActivityComponentManager componentManager() {
        if (helper == null) {
            synchronized (lock) {
                if (helper == null) {
                    helper = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return helper;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Wraps the default factory with Hilt's activity factory so Hilt view models can be created
     * for this activity.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Exposes the same binding that getBinding returns, so it also throws before initActivity has
     * bound the views.
     */
    @Override
    public final ViewBinding getViewBinding() {
        return getBinding();
    }

    /**
     * Hides the loading animation and fields, shows the empty-state container with the icon, and
     * sets the message only when it is not blank, keeping the layout's text otherwise.
     */
    public final EmptyStateBinding showEmptyState(String message, Integer iconDrawable) {
        EditAssetBinding editAssetBinding = getBinding();
        ((DotAnimation) ((TaggedHolder) editAssetBinding.loadingLayout).second).setVisibility(8);
        ((LinearLayout) editAssetBinding.fieldsContainer).setVisibility(8);
        EmptyStateBinding emptyStateBinding = (EmptyStateBinding) editAssetBinding.emptyStateLayout;
        emptyStateBinding.containerView.setVisibility(0);
        ((ImageView) emptyStateBinding.imageView).setImageResource(iconDrawable.intValue());
        if (message != null && !StringsKt.isBlank(message)) {
            ((TextView) emptyStateBinding.messageView).setText(message);
        }
        return emptyStateBinding;
    }

    /**
     * When loading, the menu is invalidated so onPrepareOptionsMenu re-evaluates the submit item,
     * and the fields and empty state are hidden while the loading container and animation are
     * shown.
     */
    public final void setLoading(boolean isLoading) {
        EditAssetBinding editAssetBinding = getBinding();
        if (isLoading) {
            invalidateOptionsMenu();
            ((LinearLayout) editAssetBinding.fieldsContainer).setVisibility(8);
            ((EmptyStateBinding) editAssetBinding.emptyStateLayout).containerView.setVisibility(8);
            TaggedHolder taggedHolder = (TaggedHolder) editAssetBinding.loadingLayout;
            ((RelativeLayout) taggedHolder.first).setVisibility(0);
            ((DotAnimation) taggedHolder.second).setVisibility(0);
        } else {
            showProgressDialog(getString(2131886765));
        }
    }

    /**
     * Shows either the attachment list or its empty state; nothing changes when the subclass has
     * no non-blank attachment field name.
     */
    public final void refreshAttachments() {
        EditAssetBinding bindingTemp = getBinding();
        String fieldName = getAttachmentFieldName();
        if (fieldName != null && !StringsKt.isBlank(fieldName)) {
            EditAssetActivity activity = (EditAssetActivity) this;
            // Empty or not is judged on the view model's full attachment list, before the
            // filtering below.
            boolean isEmptyAttachments = activity.getViewModel().attachments.isEmpty();
            EditAttachmentsBinding scannerResultBinding = bindingTemp.attachmentsLayout;
            View rvAttachment = (RecyclerView) scannerResultBinding.recyclerView;
            View emptyAttachmentText = (MaterialTextView) scannerResultBinding.emptyText;
            ImageView emptyAttachment = (ImageView) scannerResultBinding.emptyImage;
            if (!isEmptyAttachments) {
                emptyAttachment.setVisibility(8);
                emptyAttachmentText.setVisibility(8);
                AttachmentsAdapter attachmentsAdapter = this.attachmentsAdapter;
                if (attachmentsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("attachmentsAdapter");
                    throw null;
                }
                ArrayList uiList = activity.getViewModel().attachments;
                ArrayList shownAttachments = new ArrayList<>();
                // An attachment is kept when it has a local uri or uploaded data; with no uri and
                // no uploaded data it is dropped.
                for (Object item : uiList) {
                    AttachmentUIObject attachment = (AttachmentUIObject) item;
                    // Attachments without a local uri and without uploaded data are skipped
                    if (attachment.getUri() == null && ProductUtils.hasNoData(attachment.getDataAfterUploading())) {
                        continue;
                    }
                    shownAttachments.add(item);
                }
                // The size hint is the filtered list's size, falling back to 10 for collections of
                // unknown size.
                ArrayList attachmentModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shownAttachments, 10));
                for (AttachmentUIObject attachment : (ArrayList<AttachmentUIObject>) shownAttachments) {
                    attachmentModels.add(attachment.toAttachmentModel(this));
                }
                // The adapter receives a new list of models built in the same order as the
                // filtered attachments.
                attachmentsAdapter.submitList(attachmentModels);
                rvAttachment.setVisibility(0);
            } else {
                rvAttachment.setVisibility(8);
                emptyAttachment.setVisibility(0);
                emptyAttachmentText.setVisibility(0);
            }
        }
    }

    /**
     * Shows the text as a snackbar anchored on the toolbar.
     */
    public final void showMessage(String message) {
        UiHelper.showSnackbar(getUiUtils(), (Toolbar) getBinding().toolbar, message, null, null, 60);
    }

    /**
     * "enable_action" enables the field and removes it from the non-editable set; "disable_action"
     * disables it and adds it; any other action changes nothing.
     */
    public final void handleToggleAction(String field, String action) {
        boolean enable;
        if (Intrinsics.areEqual(action, "enable_action")) {
            updateFieldEnabled(field, true);
            ((EditAssetActivity) this).getViewModel().nonEditableFields.remove(field);
        } else if (Intrinsics.areEqual(action, "disable_action")) {
            enable = false;
            updateFieldEnabled(field, enable);
            ((EditAssetActivity) this).getViewModel().nonEditableFields.add(field);
        }
    }

    /**
     * Records the highlight in the view model's initial mandatory fields (put when highlighted,
     * removed otherwise), then marks the view that matches the field's type.
     */
    public final void setFieldHighlight(String key, boolean isHighLight) {
        Intrinsics.checkNotNullParameter(key, "key");
        FieldProperties properties = getFieldProperties(key);
        EditAssetActivity editAssetActivity = (EditAssetActivity) this;
        if (isHighLight) {
            Boolean valueOf1 = isHighLight;
            editAssetActivity.getViewModel().initialMandatoryFields.put(key, valueOf1);
        } else {
            editAssetActivity.getViewModel().initialMandatoryFields.remove(key);
        }
        // Multi-select, color and attachment fields highlight the text view found in their row;
        // memory fields highlight their input layout; boolean fields highlight the checkbox;
        // everything else highlights the input layout found by tag.
        TextView view = null;
        if (properties != null && properties.isMultipleSelectableField()) {
            View fieldRootView = findFieldView(key);
            if (fieldRootView != null) {
                view = (TextView) fieldRootView.findViewById(2131297901);
            }
            if (view != null) {
                KeyboardUtils.setHighlighted(view, isHighLight);
            }
        } else if (properties != null && properties.isColor()) {
            View fieldRootView = findFieldView(key);
            if (fieldRootView != null) {
                view = (TextView) fieldRootView.findViewById(2131297901);
            }
            if (view != null) {
                KeyboardUtils.setHighlighted(view, isHighLight);
            }
        } else if (properties != null && properties.isMemory()) {
            View fieldRootView = findFieldView(key);
            if (fieldRootView != null) {
                TextInputLayout textInputLayout = (TextInputLayout) fieldRootView.findViewById(2131297044);
                if (textInputLayout != null) {
                    KeyboardUtils.setLayoutHighlighted(textInputLayout, isHighLight);
                }
            }
        } else if (properties != null && properties.isBoolean()) {
            // Boolean fields are found by tag across the whole window root, not through
            // findFieldView.
            MaterialCheckBox inputField = findCheckBox(key);
            if (inputField != null) {
                KeyboardUtils.setHighlighted(inputField, isHighLight);
            }
        } else if (properties != null && properties.isAttachment()) {
            View fieldRootView = findFieldView(key);
            if (fieldRootView != null) {
                TextView label = (TextView) fieldRootView.findViewById(2131297901);
                if (label != null) {
                    KeyboardUtils.setHighlighted(label, isHighLight);
                }
            }
        } else {
            // Also the branch taken when the field has no properties.
            TextInputLayout input = findTextInputLayout(key);
            if (input != null) {
                KeyboardUtils.setLayoutHighlighted(input, isHighLight);
            }
        }
    }

    /**
     * "hide_action" sets the field's view to GONE and "show_action" to VISIBLE; other actions and
     * fields without a view change nothing.
     */
    public final void applyVisibilityAction(String fieldKey, String action) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        Intrinsics.checkNotNullParameter(action, "action");
        if (action.equals("hide_action")) {
            View inputField = findFieldView(fieldKey);
            if (inputField != null) {
                inputField.setVisibility(8);
            }
            new HashSet<>().add(fieldKey);
        } else if (action.equals("show_action")) {
            View inputField = findFieldView(fieldKey);
            if (inputField != null) {
                inputField.setVisibility(0);
            }
            new HashSet<>().remove(fieldKey);
        }
    }

    /**
     * True only when the field is not in the non-editable set and is not locked; a locked field
     * returns false even when listed as editable.
     */
    public final boolean isFieldEditable(String fieldKey, boolean isLocked) {
        return !((EditAssetActivity) this).getViewModel().nonEditableFields.contains(fieldKey) && !isLocked;
    }

    /**
     * Enables or disables a field in the way that suits its type, chosen from its properties; null
     * properties fall to the plain text-input branch.
     */
    public final void updateFieldEnabled(String fieldName, boolean enabled) {
        FieldProperties properties = getFieldProperties(fieldName);
        if (properties != null && properties.isMultipleSelectableField()) {
            getFormUiUtil();
            View fieldRootView = findFieldView(fieldName);
            if (fieldRootView != null) {
                View addChip = fieldRootView.findViewById(2131296578);
                Intrinsics.checkNotNullExpressionValue(addChip, "findViewById(...)");
                int index = 0;
                // For multi-select fields the row, add chip and label are enabled or disabled
                // together, and the add chip is shown only when enabled.
                if (enabled) {
                    KeyboardUtils.enableView(fieldRootView);
                    addChip.setVisibility(0);
                    KeyboardUtils.enableView(addChip);
                    View label = fieldRootView.findViewById(2131297901);
                    if (label != null) {
                        KeyboardUtils.enableView(label);
                    }
                } else {
                    KeyboardUtils.disableView(fieldRootView);
                    addChip.setVisibility(8);
                    KeyboardUtils.disableView(addChip);
                    View label = fieldRootView.findViewById(2131297901);
                    if (label != null) {
                        KeyboardUtils.disableView(label);
                    }
                }
                // Every chip already in the group shows its close icon only while the field is
                // enabled; non-chip children are skipped.
                ViewGroup chipGroup = (ChipGroup) fieldRootView.findViewById(2131296506);
                if (chipGroup != null) {
                    int childCount = chipGroup.getChildCount();
                    for (; index < childCount; index++) {
                        View childAt = chipGroup.getChildAt(index);
                        if (childAt instanceof Chip) {
                            ((Chip) childAt).setCloseIconVisible(enabled);
                        }
                    }
                }
            }
        } else if (properties != null && properties.isColor()) {
            getFormUiUtil();
            View fieldRootView = findFieldView(fieldName);
            if (fieldRootView != null) {
                TextView label = (TextView) fieldRootView.findViewById(2131297901);
                View colorView = fieldRootView.findViewById(2131296889);
                Intrinsics.checkNotNullExpressionValue(colorView, "findViewById(...)");
                if (enabled) {
                    // Color fields fail with a NullPointerException through this check if the row
                    // has no label view.
                    Intrinsics.checkNotNull(label);
                    KeyboardUtils.enableView(label);
                    KeyboardUtils.enableView(colorView);
                } else {
                    Intrinsics.checkNotNull(label);
                    KeyboardUtils.disableView(label);
                    KeyboardUtils.disableView(colorView);
                }
            }
        } else if (properties != null && properties.isMemory()) {
            getFormUiUtil();
            // Memory fields pass the row, which may be null, to the binder helper that enables or
            // disables it.
            FormFieldBinder.setFieldRowState(findFieldView(fieldName), enabled);
        } else if (properties != null && properties.isBoolean()) {
            getFormUiUtil();
            MaterialCheckBox checkBox = findCheckBox(fieldName);
            if (checkBox != null) {
                if (enabled) {
                    KeyboardUtils.enableView(checkBox);
                } else {
                    // Boolean fields are disabled through a checkbox-specific helper, while
                    // enabling uses the general one.
                    KeyboardUtils.disableCheckBox(checkBox);
                }
            }
        } else if (properties != null && properties.isAttachment()) {
            getFormUiUtil();
            View fieldRootView = findFieldView(fieldName);
            // Disabling hides the attachment action buttons even when the row lookup returned
            // null; enabling needs the row.
            if (!enabled) {
                FormFieldBinder.hideActionButtons(fieldRootView);
            } else if (fieldRootView != null) {
                // Undoes hideActionButtons, leaving the buttons as bindAttachmentField shows them.
                KeyboardUtils.enableView(fieldRootView);
                fieldRootView.findViewById(2131296459).setVisibility(0);
                fieldRootView.findViewById(2131296820).setVisibility(0);
                // The add chip is hidden while the attachment row is visible and shown otherwise,
                // matching how bindAttachmentField swaps them.
                fieldRootView.findViewById(2131296578).setVisibility(fieldRootView.findViewById(2131296859).getVisibility() == 0 ? 8 : 0);
            }
        } else {
            getFormUiUtil();
            // Plain fields are found by tag; the binder receives null when no such layout exists.
            FormFieldBinder.setFieldEnabled(findTextInputLayout(fieldName), enabled);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until initActivity has assigned the binding.
     */
    public final EditAssetBinding getBinding() {
        EditAssetBinding activityEditAssetBinding = this.binding;
        if (activityEditAssetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return activityEditAssetBinding;
    }

    /**
     * Text to show for a field, chosen in order: HTML text for HTML fields, then date or plain
     * rules; null when the field has no data or nothing matches.
     */
    public final CharSequence getFieldDisplayText(String fieldKey, boolean isDate) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        SDPBaseFormData data = getFormData(fieldKey);
        if (data != null) {
            FieldProperties properties = getFieldProperties(fieldKey);
            // HTML fields render their string through Html.fromHtml, with a null string treated as
            // empty.
            if (properties != null && properties.isHtml()) {
                String string = data.getString();
                return Html.fromHtml(string == null ? "" : string, 0);
            }
            // Date fields need a non-empty UDF item; a date field with none returns null at the
            // end.
            if (isDate) {
                SDPBaseUdfItem baseDataItem = data.getUdfDataItem();
                if (baseDataItem != null && !baseDataItem.isEmpty()) {
                    SDPUDfItem sdpUdfItem = data.getUdfDataItem();
                    Intrinsics.checkNotNull(sdpUdfItem);
                    String value = sdpUdfItem.getValue();
                    // A blank raw value with a non-blank display value returns the display value;
                    // for example value "" and display "Today" gives "Today".
                    if (value == null || StringsKt.isBlank(value)) {
                        SDPUDfItem sdpUdfItem2 = data.getUdfDataItem();
                        Intrinsics.checkNotNull(sdpUdfItem2);
                        String displayValue = sdpUdfItem2.getDisplayValue();
                        if (displayValue != null && !StringsKt.isBlank(displayValue)) {
                            SDPUDfItem sdpUdfItem3 = data.getUdfDataItem();
                            Intrinsics.checkNotNull(sdpUdfItem3);
                            return sdpUdfItem3.getDisplayValue();
                        }
                    }
                    DateFormatter dateUtil = this.dateUtil;
                    if (dateUtil == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                        throw null;
                    }
                    SDPUDfItem sdpUdfItem4 = data.getUdfDataItem();
                    Intrinsics.checkNotNull(sdpUdfItem4);
                    String dateValue = sdpUdfItem4.getValue();
                    Long millis;
                    if (dateValue != null) {
                        millis = StringsKt.toLongOrNull(dateValue);
                    } else {
                        millis = null;
                    }
                    // Otherwise the raw value must parse as epoch milliseconds; a value such as
                    // "abc" or null gives null instead of a formatted date.
                    return millis != null ? dateUtil.formatDate(millis) : null;
                }
            } else {
                // Non-date fields prefer a non-blank string, then a non-blank item name, then a
                // non-blank UDF display value.
                String string = data.getString();
                if (string != null && !StringsKt.isBlank(string)) {
                    String text = data.getString();
                    Intrinsics.checkNotNull(text);
                    return text;
                }
                if (!ProductUtils.isNullOrEmpty(data.getSdpBaseItem())) {
                    SDPBaseItem sdpBaseItem = data.getSdpBaseItem();
                    Intrinsics.checkNotNull(sdpBaseItem);
                    String name = sdpBaseItem.getName();
                    if (name != null && !StringsKt.isBlank(name)) {
                        SDPBaseItem item = data.getSdpBaseItem();
                        Intrinsics.checkNotNull(item);
                        String itemName = item.getName();
                        Intrinsics.checkNotNull(itemName);
                        return itemName;
                    }
                }
                if (data.getUdfDataItem() != null) {
                    SDPUDfItem udfItem = data.getUdfDataItem();
                    Intrinsics.checkNotNull(udfItem);
                    String displayValue = udfItem.getDisplayValue();
                    if (displayValue != null && !StringsKt.isBlank(displayValue)) {
                        SDPUDfItem udfItem2 = data.getUdfDataItem();
                        Intrinsics.checkNotNull(udfItem2);
                        String displayText = udfItem2.getDisplayValue();
                        Intrinsics.checkNotNull(displayText);
                        return displayText;
                    }
                }
            }
        }
        // Also reached when every candidate is null or blank.
        return null;
    }

    /**
     * Fields are tagged "input_lay_" plus the field name, so "cost" is looked up as
     * "input_lay_cost"; the search covers the whole window root, and a tagged view of another type
     * fails the cast.
     */
    public final MaterialCheckBox findCheckBox(String fieldName) {
        View browserView = ((LinearLayout) getBinding().fieldsContainer).getRootView();
        getFormUiUtil();
        return (MaterialCheckBox) browserView.findViewWithTag("input_lay_" + fieldName);
    }

    public final TextInputLayout findTextInputLayout(String fieldName) {
        View browserView = ((LinearLayout) getBinding().fieldsContainer).getRootView();
        getFormUiUtil();
        return (TextInputLayout) browserView.findViewWithTag("input_lay_" + fieldName);
    }

    /**
     * Finds the tagged input layout, then the EditText inside it whose tag equals the bare field
     * name; null when the layout is missing.
     */
    public final EditText findEditText(String fieldName) {
        View rootView = ((LinearLayout) getBinding().fieldsContainer).getRootView();
        getFormUiUtil();
        View textField = (TextInputLayout) rootView.findViewWithTag("input_lay_" + fieldName);
        if (textField != null) {
            return (EditText) textField.findViewWithTag(fieldName);
        }
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException when formUiUtil was never assigned.
     */
    public final FormFieldViewFactory getFormUiUtil() {
        FormFieldViewFactory formFieldData = this.formUiUtil;
        if (formFieldData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formUiUtil");
            throw null;
        }
        return formFieldData;
    }

    /**
     * Sends a single attachment value with no uri list to the attachments view model.
     */
    public final void onAttachmentSelected(String value) {
        AttachmentActionsViewModel.sendAttachments(getAttachmentsViewModel(), null, value);
    }

    public final void onUrisSelected(List uris) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        // When the view model's request code is 100 the uris are uploaded to the current field;
        // any other code, including none, sends them as plain attachments.
        if (Intrinsics.areEqual(getAttachmentsViewModel().requestCode.getValue(), 100)) {
            uploadAttachments(uris);
        } else {
            AttachmentActionsViewModel.sendAttachments(getAttachmentsViewModel(), uris, null);
        }
    }

    /**
     * Selected items of a field as id/name pairs, taken from the first non-empty source; never
     * null, an empty list when nothing is set.
     */
    public final ArrayList getListItems(String fieldKey) {
        Intrinsics.checkNotNullParameter(fieldKey, "fieldKey");
        SDPBaseFormData data = getFormData(fieldKey);
        if (data != null) {
            String string = data.getString();
            if (string != null && !StringsKt.isBlank(string)) {
                // A plain string becomes one item whose id and name are both that string; "Laptop"
                // gives one item with id "Laptop" and name "Laptop".
                String id = data.getString();
                String name = data.getString();
                return CollectionsKt.arrayListOf(new SDPBaseItem[]{new SDPItem(id, name)});
            }
            // A base item is used only when its name is not blank, keeping its own id.
            if (ProductUtils.isNotEmpty(data.getSdpBaseItem())) {
                SDPBaseItem sdpBaseItem = data.getSdpBaseItem();
                Intrinsics.checkNotNull(sdpBaseItem);
                String name = sdpBaseItem.getName();
                if (name != null && !StringsKt.isBlank(name)) {
                    SDPBaseItem idItem = data.getSdpBaseItem();
                    Intrinsics.checkNotNull(idItem);
                    String id = idItem.getId();
                    SDPBaseItem nameItem = data.getSdpBaseItem();
                    Intrinsics.checkNotNull(nameItem);
                    String itemName = nameItem.getName();
                    return CollectionsKt.arrayListOf(new SDPBaseItem[]{new SDPItem(id, itemName)});
                }
            }
            // A UDF item is used when its display value is not blank; its raw value becomes the
            // id.
            if (data.getUdfDataItem() != null) {
                SDPUDfItem udfItem = data.getUdfDataItem();
                Intrinsics.checkNotNull(udfItem);
                String displayValue = udfItem.getDisplayValue();
                if (displayValue != null && !StringsKt.isBlank(displayValue)) {
                    SDPUDfItem valueItem = data.getUdfDataItem();
                    Intrinsics.checkNotNull(valueItem);
                    String value = valueItem.getValue();
                    SDPUDfItem displayItem = data.getUdfDataItem();
                    Intrinsics.checkNotNull(displayItem);
                    String displayText = displayItem.getDisplayValue();
                    return CollectionsKt.arrayListOf(new SDPBaseItem[]{new SDPItem(value, displayText)});
                }
            }
            // Multiple selections map each list item to a new item with the same id and name,
            // keeping their order.
            Collection formListItem = data.getFormListItem();
            if (formListItem != null && !formListItem.isEmpty()) {
                ArrayList selectedItems = new ArrayList<>();
                Iterable formItems = data.getFormListItem();
                Intrinsics.checkNotNull(formItems);
                ArrayList mappedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(formItems, 10));
                for (SDPBaseItem item : (Iterable<SDPBaseItem>) formItems) {
                    String id = item.getId();
                    String name = item.getName();
                    mappedItems.add(new SDPItem(id, name));
                }
                selectedItems.addAll(mappedItems);
                return selectedItems;
            }
        }
        return new ArrayList<>();
    }
}
