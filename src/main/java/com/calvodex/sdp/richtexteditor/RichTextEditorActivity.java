/*
 * Runs a rich text editing screen built around a RichEditorFragment. onCreate builds the view
 * binding by hand and reads launch options from intent extras, keeping some in fields and some on
 * the editor view model. It wires the back and done buttons and observes three LiveData streams:
 * editor events, user search results and attachment results. The fragment is created only when its
 * container is empty, and every option it needs goes into its argument bundle. Picker results
 * reach the attachment view model through onSuccess and onError, and mention searches reach the
 * user view model through fetchUserMentions.
 */
package com.calvodex.sdp.richtexteditor;

import app.chain.PrefsStringResolver;

import androidx.lifecycle.ViewModelLazy;

import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import app.inject.ActivityLambda;
import app.inject.EditorClickListener;
import app.inject.LiveDataObserver;
import app.inject.OnBackPressedHandler;
import app.inject.RichTextResponseHandler;

import androidx.viewbinding.ViewBindings;



import app.users.search.SearchSubmitter;
import app.users.search.UserSuggestionAdapter;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.richtext.editor.AppSource;
import ui.BindingHost;
import app.richtext.editor.EditorHost;
import app.richtext.editor.RichEditorFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;


import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.attachments.AttachmentActionsViewModel;
import com.calvodex.sdp.users.UserViewModel;
import com.calvodex.sdp.utils.AppDelegate;


import java.util.List;

import app.attachments.UploadListener;
import app.attachments.AttachmentPicker;

import app.sdp.common.SdpBaseActivity;

import com.calvodex.sdp.databinding.ActivityRichTextEditorBinding;

import app.auth.TokenManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RichTextEditorActivity extends SdpBaseActivity implements BindingHost, UploadListener, EditorHost, dagger.hilt.internal.GeneratedComponentManager<Object> {
    public static final int STABILITY;
    /**
     * Never assigned in this class; getUserMentionAdapter throws if it is still null when onCreate
     * sets its selection callback.
     */
    public UserSuggestionAdapter userMentionAdapter;
    public RichEditorFragment editorFragment;
    /**
     * Read from the "show_alpha_slider" extra in onCreate, defaulting to false, and passed on to
     * the editor fragment's arguments.
     */
    public boolean showAlphaSlider;
    /**
     * Read from the "is_editable" extra in onCreate, defaulting to false; a missing extra yields a
     * read-only editor.
     */
    public boolean isEditable;
    public boolean isMandatory;
    /**
     * Null until onCreate finishes its view lookups; each access checks it and throws an
     * uninitialized-property exception instead of a NullPointerException.
     */
    public ActivityRichTextEditorBinding binding;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built instance once
     * another thread has published it.
     */
    public volatile ActivityComponentManager componentManager;
    public AttachmentPicker attachmentPicker;
    public AppDelegate appDelegate;
    public TokenManager tokenManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy userViewModel;
    /**
     * Starts as "" and is replaced in onCreate by the intent title or the string-resource
     * fallback.
     */
    public String toolBarTitle;
    public final ViewModelLazy richTextEditorViewModel;
    public final ViewModelLazy attachmentActionsViewModel;

    static {
        STABILITY = 0;
    }

    public RichTextEditorActivity() {
        // Registered in the constructor so the callback fires when the context becomes available
        // inside super.onCreate (reached through setUpComponent), before the rest of onCreate
        // runs.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 0));
        ActivityLambda userViewModelFactory = new ActivityLambda(this, 0);
        // ViewModelLazy takes the view model class, then producers for the store, the factory and
        // the creation extras, so lambda 1 is the store, 0 the factory and 2 the extras. Nothing
        // is built until getValue is first called. The same pattern repeats for the other two view
        // models.
        this.userViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ActivityLambda(this, 1), userViewModelFactory, new ActivityLambda(this, 2));
        this.toolBarTitle = "";
        ActivityLambda editorViewModelFactory = new ActivityLambda(this, 3);
        this.richTextEditorViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RichTextEditorViewModel.class), new ActivityLambda(this, 4), editorViewModelFactory, new ActivityLambda(this, 5));
        ActivityLambda attachmentViewModelFactory = new ActivityLambda(this, 6);
        this.attachmentActionsViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AttachmentActionsViewModel.class), new ActivityLambda(this, 7), attachmentViewModelFactory, new ActivityLambda(this, 8));
        // Apply a fixed local night mode to this activity's delegate
        // (1 is MODE_NIGHT_NO; the delegate re-applies day/night only when the value changes.)
        getDelegate().setLocalNightMode(1);
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so it applies to this close; an enter animation of 0 means the
        // activity shown next appears without one.
        this.overridePendingTransition(0, 2130772019);
    }

    @Override
    public final void onError(String message) {
        // A failed pick is reported to the attachment view model as a null URI list with the error
        // message, the reverse of onSuccess.
        AttachmentActionsViewModel.sendAttachments((AttachmentActionsViewModel) this.attachmentActionsViewModel.getValue(), null, message);
    }

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        ActivityRichTextEditorBinding binding = this.binding;
        // The binding exists only after onCreate, so calling this earlier throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created on first use, so this may build it.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Tied to this activity's lifecycle, so the back handler is removed automatically when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 0));
        // Added before setUpComponent runs super.onCreate, so the listener is in place before any
        // fragment attaches, including the editor added at the end of this method.
        this.getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 0));
        this.setUpComponent(savedInstanceState);
        // Inflated with no parent and not attached; the root becomes the content view once every
        // child is found.
        View view = this.getLayoutInflater().inflate(2131492921, null, false);
        // Holds the id being looked up, so the exception at the end names the first view that was
        // missing.
        int id = 2131296325;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296325);
        if (backButton != null) {
            id = 2131296408;
            AppCompatImageButton doneButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296408);
            if (doneButton != null) {
                id = 2131296759;
                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131296759);
                if (fragmentContainer != null) {
                    id = 2131297617;
                    // The guideline is only checked for presence; it is not passed to the binding.
                    if ((Guideline) ViewBindings.findChildViewById(view, 2131297617) != null) {
                        id = 2131297618;
                        AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131297618);
                        if (toolbarTitle != null) {
                            id = 2131297920;
                            MaterialTextView userMentionToggleButton = (MaterialTextView) ViewBindings.findChildViewById(view, 2131297920);
                            if (userMentionToggleButton != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                this.binding = new ActivityRichTextEditorBinding(layout, backButton, doneButton, fragmentContainer, toolbarTitle, userMentionToggleButton);
                                setContentView(layout);
                                this.isEditable = this.getIntent().getBooleanExtra("is_editable", false);
                                this.isMandatory = this.getIntent().getBooleanExtra("is_mandatory", false);
                                this.showAlphaSlider = this.getIntent().getBooleanExtra("show_alpha_slider", false);
                                // Stored on the view model rather than a field because the mention
                                // toggle's visibility and the fragment arguments both read it from
                                // there below.
                                this.getRichTextEditorViewModel().isUserMentionSupported = this.getIntent().getBooleanExtra("is_user_mention_supported", false);
                                String title = this.getIntent().getStringExtra("tool_bar_title");
                                if (title == null) {
                                    // A missing "tool_bar_title" extra falls back to a string
                                    // resource, so the title is never null.
                                    title = this.getString(2131887298);
                                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                }
                                this.toolBarTitle = title;
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((AppCompatTextView) this.binding.toolbarTitle).setText(title);
                                this.getRichTextEditorViewModel().entityName = this.getIntent().getStringExtra("entity_name");
                                RichTextEditorViewModel viewModel = this.getRichTextEditorViewModel();
                                String inputString = this.getIntent().getStringExtra("input_string");
                                // Three sources in order: the "input_string" extra, then the app
                                // delegate's richTextInput, then "". With no extra and an empty
                                // delegate, the editor opens empty.
                                if (inputString == null) {
                                    inputString = (String) this.getAppDelegate().richTextInput.get();
                                    if (inputString == null) {
                                        inputString = "";
                                    }
                                }
                                viewModel.inputString = inputString;
                                // Literal replacement (the false is ignoreCase, not a regex flag)
                                // that deletes every backslash; for example, a\b becomes ab.
                                this.getRichTextEditorViewModel().inputString = kotlin.text.StringsKt.replace(this.getRichTextEditorViewModel().inputString, "\\", "", false);
                                this.getRichTextEditorViewModel().isShowToRequesterSelected = this.getIntent().getBooleanExtra("is_show_to_requester_selected", false);
                                this.getRichTextEditorViewModel().isRestrictImageUploadOption = this.getIntent().getBooleanExtra("is_restrict_image_upload_option", false);
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((MaterialTextView) this.binding.userMentionToggleButton).setVisibility(this.getRichTextEditorViewModel().isUserMentionSupported ? 0 : 8);
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EditorClickListener doneClickListener = new EditorClickListener(this, 0);
                                ((AppCompatImageButton) this.binding.doneButton).setOnClickListener(doneClickListener);
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EditorClickListener backClickListener = new EditorClickListener(this, 1);
                                ((AppCompatImageButton) this.binding.backButton).setOnClickListener(backClickListener);
                                // A user chosen from the suggestion list is handed to this
                                // handler.
                                this.getUserMentionAdapter().onUserSelected = new RichTextResponseHandler(this, 2);
                                RichTextEditorViewModel editorViewModel = this.getRichTextEditorViewModel();
                                RichTextResponseHandler eventHandler = new RichTextResponseHandler(this, 3);
                                LiveDataObserver eventObserver = new LiveDataObserver(0, eventHandler);
                                // Observed with this activity as owner, so events stop after
                                // destroy and resume after restarts.
                                editorViewModel.event.observe(this, eventObserver);
                                // Results of the searches launched by fetchUserMentions arrive
                                // here.
                                MutableLiveData usersLiveData = ((UserViewModel) this.userViewModel.getValue()).getUsersLiveData();
                                RichTextResponseHandler usersHandler = new RichTextResponseHandler(this, 0);
                                usersLiveData.observe(this, new LiveDataObserver(0, usersHandler));
                                // Fed by onSuccess and onError through sendAttachments.
                                MutableLiveData attachmentsLiveData = ((AttachmentActionsViewModel) this.attachmentActionsViewModel.getValue()).attachmentsLiveData;
                                RichTextResponseHandler attachmentsHandler = new RichTextResponseHandler(this, 1);
                                attachmentsLiveData.observe(this, new LiveDataObserver(0, attachmentsHandler));
                                FragmentManager fragmentManager = this.getSupportFragmentManager();
                                if (this.binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Stops a second editor being stacked on one the fragment manager
                                // already holds. Because onSaveInstanceState clears the bundle, a
                                // recreated activity builds a new editor from inputString.
                                if (fragmentManager.findFragmentById(((FragmentContainerView) this.binding.fragmentContainer).getId()) == null) {
                                    // The server URL from preferences becomes the fragment's
                                    // base_href.
                                    String baseHref = this.getSharedPreference().getServerUrl();
                                    String editorInput = this.getRichTextEditorViewModel().inputString;
                                    boolean editable = this.isEditable;
                                    boolean inlineImageSupported = this.getIntent().getBooleanExtra("is_need_to_show_inline_image", false);
                                    boolean alphaSlider = this.showAlphaSlider;
                                    // The preferences store permissions, and the fragment expects
                                    // restrictions, so both values are negated: copy-paste allowed
                                    // means no restriction.
                                    boolean restrictCopyPaste = !this.getSharedPreference().isCopyPasteAllowed();
                                    boolean restrictScreenCapture = !this.getSharedPreference().isAllowToCaptureScreen();
                                    boolean isUserMentionSupported = this.getRichTextEditorViewModel().isUserMentionSupported;
                                    boolean restrictImageUpload = this.getRichTextEditorViewModel().isRestrictImageUploadOption;
                                    AppSource fromApp = AppSource.ON_PREMISE;
                                    Fragment fragment = new RichEditorFragment();
                                    Bundle arguments = new Bundle();
                                    arguments.putString("base_href", baseHref);
                                    arguments.putString("from_app", "ON_PREMISE");
                                    arguments.putString("input_string", editorInput);
                                    arguments.putBoolean("is_editable", editable);
                                    arguments.putBoolean("inline_image_upload_supported", inlineImageSupported);
                                    arguments.putBoolean("show_alpha_slider", alphaSlider);
                                    arguments.putBoolean("is_need_to_restrict_copy_paste_option", restrictCopyPaste);
                                    arguments.putBoolean("is_need_to_restrict_screen_restriction_option", restrictScreenCapture);
                                    arguments.putBoolean("is_user_mention_supported", isUserMentionSupported);
                                    arguments.putString("cloud_user_mention_from", null);
                                    arguments.putBoolean("is_restrict_image_upload_option", restrictImageUpload);
                                    fragment.setArguments(arguments);
                                    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                                    if (this.binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    int containerId = ((FragmentContainerView) this.binding.fragmentContainer).getId();
                                    // replace needs a non-zero container id; this throws before
                                    // the transaction is used.
                                    if (containerId == 0) {
                                        throw new IllegalArgumentException("Must use non-zero containerViewId");
                                    }
                                    transaction.replace(containerId, fragment, null);
                                    // commit schedules the transaction, so the fragment attaches
                                    // later rather than before this method returns.
                                    transaction.commit();
                                }
                                // The normal path ends here; falling out of the nested checks
                                // means a view was missing.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resource name of the id that failed goes into
        // the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only set by setUpComponent when the application is a GeneratedComponentManager, so it
        // can be null here.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Nothing is kept across recreation
        outState.clear();
    }

    @Override
    public final void onSuccess(List uris) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        // Picked URIs go to the attachment view model with a null error message.
        AttachmentActionsViewModel.sendAttachments((AttachmentActionsViewModel) this.attachmentActionsViewModel.getValue(), uris, null);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids locking after the first call, and the
        // second check inside the lock stops two threads each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, building Hilt view models itself
        // and passing other classes to the wrapped one.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws if the delegate has not been set by the time onCreate reads richTextInput.
     */
    public final AppDelegate getAppDelegate() {
        AppDelegate appDelegate = this.appDelegate;
        if (appDelegate != null) {
            return appDelegate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
        throw null;
    }

    public final UserSuggestionAdapter getUserMentionAdapter() {
        UserSuggestionAdapter userSuggestionAdapter = this.userMentionAdapter;
        if (userSuggestionAdapter != null) {
            return userSuggestionAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userMentionAdapter");
        throw null;
    }

    public final RichTextEditorViewModel getRichTextEditorViewModel() {
        // The first call creates the view model through its lazy holder; later calls return the
        // same instance.
        return (RichTextEditorViewModel) this.richTextEditorViewModel.getValue();
    }

    /**
     * This is where super.onCreate runs, so it must be called exactly once, from onCreate, before
     * the layout is inflated. The holder is kept only when the application implements
     * GeneratedComponentManager, and it gets the extras only when isInvalid() is true.
     */
    public final void setUpComponent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The search endpoint depends on the entity: "task_comment_module" gets a path built from
     * "api/v3/", the "inline_image_upload_url" extra and "/comments/mentions". Any other
     * entityName, including "" or null, uses "api/v3/users".
     */
    public final void fetchUserMentions(String query) {
        String baseUrl = "api/v3/users";
        if (Intrinsics.areEqual(this.getRichTextEditorViewModel().entityName, "task_comment_module")) {
            baseUrl = PrefsStringResolver.buildPath("api/v3/", this.getIntent().getStringExtra("inline_image_upload_url"), "/comments/mentions");
        }
        UserViewModel userViewModel = (UserViewModel) this.userViewModel.getValue();
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        SearchSubmitter.launch(userViewModel, query, baseUrl);
    }
}
