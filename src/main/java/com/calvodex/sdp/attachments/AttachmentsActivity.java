/*
 * Shows the attachments of one record in a list and lets the user open, download, delete and add
 * them, or fetch them all as one zip. onCreate binds the layout by hand and copies the record's
 * identifiers from intent extras into AttachmentListViewModel. It then fills the list either from
 * an "attachments_data" JSON extra or by launching LoadAttachmentsJob, with a scroll listener for
 * further pages. Results come back through three LiveData observers on the two view models, and
 * updateAttachments, showEmptyState and updateFooter keep the adapter, the stored list, the empty
 * view and the footer in step. Downloads pass checkDownloadPermission and a connection check
 * before AttachmentDownloadService is started.
 */
package com.calvodex.sdp.attachments;

import app.attachments.ActivityAttachmentsBinding;

import androidx.recyclerview.widget.ConcatAdapter;

import app.attachments.AttachmentActionListener;
import app.attachments.AttachmentDownloadService;
import app.attachments.AttachmentListTypeToken;
import app.attachments.AttachmentPicker;
import app.attachments.AttachmentsAdapter;
import app.attachments.AttachmentsClickListener;
import app.attachments.AttachmentsPermissionCallback;
import app.attachments.AttachmentsResponseHandler;
import app.attachments.AttachmentsSetupProvider;
import app.attachments.AttachmentsValueProvider;
import app.attachments.LoadAttachmentsJob;
import app.attachments.OpenAttachmentJob;
import app.attachments.UploadListener;

import app.assets.ui.InjectableActivity;
import app.assets.ui.ResourceState;

import androidx.viewbinding.ViewBinding;

import app.inject.FragmentAttachListener;
import app.inject.LiveDataObserver;
import app.inject.OnBackPressedHandler;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlinx.coroutines.BuildersKt;

import app.layouts.EmptyStateBinding;

import dialogs.DialogFactory;

import app.handlers.DialogCallback;

import app.feedback.AppticsHelper;

import app.attachments.ContentHolderBinding;

import kotlinx.coroutines.CoroutineStart;

import app.remote.BaseViewModel;

import androidx.activity.result.ActivityResultLauncher;

import app.assets.ui3.InfiniteScrollListener;

import androidx.appcompat.app.ActionBar;
import app.support.DownloadIntents;
import kotlin.LazyKt;
import java.util.Collections;

import kotlin.text.StringsKt;
import app.attachments.AttachmentJobs;

import app.forms.LogoutDialogFragment;
import app.forms.FooterAdapter;
import app.forms.UiHelper;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.sdp.R;
import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.utils.AppDelegate;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as both AttachmentActionListener and UploadListener. Every method that touches views goes
 * through binding, which exists only after onCreate has bound the layout.
 */
public final class AttachmentsActivity extends InjectableActivity implements AttachmentActionListener,
        UploadListener {
    
    /**
     * Zero has two roles here: it is View.VISIBLE when passed to setVisibility, and it is the
     * argument the first LoadAttachmentsJob is started with.
     */
    public static final int INITIAL_STATE = 0;
    
    /**
     * Set once in onCreate after every required child view has been found. Each access below
     * checks it and throws UninitializedPropertyAccessException if it is used earlier.
     */
    public ActivityAttachmentsBinding binding;

    /**
     * Each view model is created from its three producers on the first getListViewModel or
     * getActionsViewModel call, and the same instance is returned after that. Because view models
     * outlive configuration changes, onCreate checks attachmentsLiveData before loading again.
     */
    public final ViewModelLazy listViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AttachmentListViewModel.class), new AttachmentsValueProvider(this, 1), new AttachmentsValueProvider(this, 0), new AttachmentsValueProvider(this, 2));
    public final ViewModelLazy actionsViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AttachmentActionsViewModel.class), new AttachmentsValueProvider(this, 4), new AttachmentsValueProvider(this, 3), new AttachmentsValueProvider(this, 5));

    /**
     * Built on the first getValue, which onCreate triggers when it sets the recycler view's
     * adapter. The value must be a ConcatAdapter, or the cast there fails.
     */
    public final Lazy listAdapter = LazyKt.lazy(new AttachmentsSetupProvider(this, 0));

    /**
     * Both launchers are registered while the activity is being constructed, which meets the rule
     * that registerForActivityResult be called before the activity is started.
     * checkDownloadPermission hands them to the permission helpers.
     */
    public final ActivityResultLauncher storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new AttachmentsPermissionCallback(this, 0));
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new AttachmentsPermissionCallback(this, 1));
    /**
     * This field and the four below are assigned outside the shown code. The getters and
     * checkDownloadPermission throw UninitializedPropertyAccessException if these fields are read
     * while still null.
     */
    public AttachmentPicker uploadUtil;

    public AppDelegate appDelegate;
    public AppticsHelper fileHelper;
    public FooterAdapter footerAdapter;
    public AttachmentsAdapter attachmentsAdapter;

    public AttachmentsActivity() {
        super(4);
    }

    /**
     * Ends any loading indication: it stops the pull-to-refresh spinner, hides the content holder
     * (8 is View.GONE) and clears the list view model's isLoading flag.
     */
    public final void hideLoadingState() {
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) activityAttachmentsBinding.swipeRefresh).setRefreshing(false);
        ((RelativeLayout) ((ContentHolderBinding) activityAttachmentsBinding.contentHolder).root).setVisibility(8);
        getListViewModel().isLoading = false;
    }

    /**
     * Returns true unconditionally, unlike canDelete, which reads an intent extra.
     */
    @Override
    public final boolean canEdit() {
        return true;
    }

    /**
     * Rebuilds the list after a single add or delete. With remove set, every stored item whose id
     * differs from the given model's id is copied, so removing id "7" from [5, 7, 9] gives [5, 9].
     * With a null model the comparison is against null, so only items with a null id drop out.
     * Without remove, the model is appended, or the list is copied unchanged when the model is
     * null.
     */
    public final void updateAttachments(AttachmentModel attachmentModel, boolean remove) {
        ArrayList list = new ArrayList<>();
        if (remove) {
            for (Object item : getListViewModel().attachments) {
                AttachmentModel existing = (AttachmentModel) item;
                if (!Intrinsics.areEqual(attachmentModel != null ? attachmentModel.getId() : null, existing.getId())) {
                    list.add(existing);
                }
            }
        } else {
            list.addAll(getListViewModel().attachments);
            if (attachmentModel != null) {
                list.add(attachmentModel);
            }
        }
        // The adapter gets the new list and the view model then holds that same instance, so the
        // next add or delete starts from what is on screen.
        getAttachmentsAdapter().submitList(list);
        getListViewModel().attachments = list;
        // A non-empty result shows the list and hides the empty view. invalidateOptionsMenu
        // re-runs onPrepareOptionsMenu, so the zip item can reappear once the empty view is gone.
        if (!getListViewModel().attachments.isEmpty()) {
            ActivityAttachmentsBinding activityAttachmentsBinding = binding;
            if (activityAttachmentsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) activityAttachmentsBinding.recyclerView).setVisibility(INITIAL_STATE);
            ((EmptyStateBinding) activityAttachmentsBinding.emptyState).containerView.setVisibility(8);
            invalidateOptionsMenu();
        } else {
            showEmptyState(R.drawable.ic_attachment, getString(R.string.attachments_do_not_have_any_attachments));
        }
        // Runs in both branches, so after the last page has been reached the footer count follows
        // every add and delete.
        updateFooter();
    }

    /**
     * Hands the open work to OpenAttachmentJob, launched in the actions view model's scope with
     * its dispatcher. The job is therefore tied to the view model's lifetime rather than to this
     * activity instance.
     */
    @Override
    public final void openAttachment(AttachmentModel attachmentModel) {
        AttachmentActionsViewModel actionsViewModel = getActionsViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(actionsViewModel), actionsViewModel.dispatcher, CoroutineStart.DEFAULT, new OpenAttachmentJob(actionsViewModel, attachmentModel, null));
    }

    /**
     * Reports an error as a snackbar anchored on the floating button. The parameter check throws
     * if errorMessage is null.
     */
    public final void showErrorMessage(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        UiHelper uiHelper = getUiUtils();
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding != null) {
            uiHelper.showSnackbar((FloatingActionButton) activityAttachmentsBinding.fab, errorMessage, null, null, 60);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Swaps the list for the empty view with the given icon. The message view is shown and filled
     * only for a non-null, non-empty message; otherwise its visibility and text stay as they were.
     * The menu is invalidated so onPrepareOptionsMenu sees the visible empty view and hides the
     * zip item.
     */
    public final void showEmptyState(int iconRes, String message) {
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) activityAttachmentsBinding.recyclerView).setVisibility(8);
        EmptyStateBinding emptyState = (EmptyStateBinding) activityAttachmentsBinding.emptyState;
        emptyState.containerView.setVisibility(INITIAL_STATE);
        emptyState.imageView.setImageResource(iconRes);
        if (message != null) {
            if (!message.isEmpty()) {
                emptyState.messageView.setVisibility(INITIAL_STATE);
                emptyState.messageView.setText(message);
            }
        }
        invalidateOptionsMenu();
    }

    /**
     * Acts only once isLastPage is set; before that the footer is left untouched. The text is the
     * string resource formatted with the list size, so three attachments fill its placeholder with
     * 3. The footer adapter then gets a one-item list holding a LAST_PAGE_COUNT_FOOTER resource.
     */
    public final void updateFooter() {
        if (getListViewModel().isLastPage) {
            String string = getString(R.string.support_loaded_attachments_last_page);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String footerText = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(getListViewModel().attachments.size())}, 1));
            getFooterAdapter().submitList(Collections.singletonList(new NetWorkResponseResource(ResourceState.LAST_PAGE_COUNT_FOOTER, footerText)));
        }
    }

    /**
     * Works like showErrorMessage, but the snackbar is anchored on the recycler view and the text
     * is not null-checked.
     */
    public final void showMessage(String message) {
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding != null) {
            getUiUtils().showSnackbar((RecyclerView) activityAttachmentsBinding.recyclerView, message, null, null, 60);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Uploads picked files straight to the server. The endpoint suffix comes from the
     * "add_attachment_endpoint" extra, defaulting to "/upload". It is appended to the URL that
     * BaseViewModel.buildUrl forms from module, moduleId, parentUrl and apiPluralName. If buildUrl
     * gave "/api/v3/requests/12/attachments", the upload would go to
     * "/api/v3/requests/12/attachments/upload".
     */
    public final void uploadFiles(List list) {
        String stringExtra = getIntent().getStringExtra("add_attachment_endpoint");
        if (stringExtra == null) {
            stringExtra = "/upload";
        }
        AttachmentActionsViewModel actionsViewModel = getActionsViewModel();
        getListViewModel();
        String module = getListViewModel().module;
        String moduleId = getListViewModel().moduleId;
        String apiPluralName = getListViewModel().apiPluralName;
        AttachmentActionsViewModel.uploadAttachments(actionsViewModel, BaseViewModel.Companion.buildUrl(module, moduleId, getListViewModel().parentUrl, apiPluralName) + stringExtra, null, list, true, 2);
    }

    /**
     * Shows a notice snackbar on the root layout and does nothing else; no picker is launched
     * here.
     */
    @Override
    public final void onAddAttachment() {
        UiHelper uiHelper = getUiUtils();
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding != null) {
            CoordinatorLayout root = (CoordinatorLayout) activityAttachmentsBinding.root;
            String string = getString(R.string.help_desk_working_on_the_attachment);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            uiHelper.showSnackbar(root, string, null, null, 60);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Forwards an upload failure to the actions view model as a message with no file list.
     */
    @Override
    public final void onError(String text) {
        AttachmentActionsViewModel.sendAttachments(getActionsViewModel(), null, text);
    }

    /**
     * Returns the binding to InjectableActivity. Calling this before onCreate has bound the layout
     * throws.
     */
    @Override
    public final ViewBinding getViewBinding() {
        ActivityAttachmentsBinding activityAttachmentsBinding = binding;
        if (activityAttachmentsBinding != null) {
            return activityAttachmentsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Nothing happens without a connection, as judged by checkConnection with the default event.
     * Otherwise a confirmation dialog is shown, and its onConfirm is a DialogCallback of kind 2
     * that carries this activity and the model, so the confirmation acts on that one attachment.
     */
    @Override
    public final void downloadAttachment(AttachmentModel attachmentModel) {
        if (getListViewModel().checkConnection(getListViewModel().getDefaultEvent(), null)) {
            String title = getString(R.string.data_collection_download);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = getString(R.string.data_collection_are_you_sure_you_want_to_download_the_file);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            LogoutDialogFragment dialog = DialogFactory.newInstance(title, message, true, getString(R.string.customfield_file_title_download), false);
            dialog.onConfirm = new DialogCallback(2, this, attachmentModel);
            dialog.show(getSupportFragmentManager(), "javaClass");
        }
    }

    /**
     * Asks before deleting; confirming deletes the attachment on the server (DialogCallback kind
     * 3) and the list is updated from the result.
     */
    @Override
    public final void deleteAttachment(AttachmentModel attachmentModel) {
        // As in downloadAttachment, the dialog appears only when checkConnection passes.
        if (getListViewModel().checkConnection(getListViewModel().getDefaultEvent(), null)) {
            LogoutDialogFragment dialog = DialogFactory.newInstance(getString(R.string.attachments_delete_title), getString(R.string.attachments_delete_message), true, getString(R.string.attachments_delete_title), false);
            dialog.onConfirm = new DialogCallback(3, this, attachmentModel);
            dialog.show(getSupportFragmentManager(), "javaClass");
        }
    }

    /** Downloads are offered whenever the download preference allows them (the adapter checks it). */
    @Override
    public final boolean canDownload() {
        return true;
    }

    /**
     * Deletion rights come from the "has_delete_attachment_permission" extra and are false when
     * the extra is absent.
     */
    public final boolean canDelete() {
        return getIntent().getBooleanExtra("has_delete_attachment_permission", false);
    }

    /**
     * Builds the screen in a fixed order: binding, intent data into the view model, toolbar, list
     * and scroll listener, observers, the first load, and finally the refresh listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Both are registered before super.onCreate. The fragment attach listener is therefore in
        // place when the fragment manager restores fragments during super.onCreate.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 9));
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 10));
        super.onCreate(savedInstanceState);
        
        // Binds each required child by id. missingViewId always holds the id being looked up, so
        // when a lookup fails, the exception after the nested checks names exactly that view.
        View rootView = getLayoutInflater().inflate(R.layout.activity_attachments, null, false);
        int missingViewId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            missingViewId = R.id.fab;
            FloatingActionButton fabChildView = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
            if (fabChildView != null) {
                missingViewId = R.id.mAppBarLayout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.mAppBarLayout);
                if (appBarLayout != null) {
                    missingViewId = R.id.emptyState;
                    View emptyStateChildView = ViewBindings.findChildViewById(rootView, R.id.emptyState);
                    if (emptyStateChildView != null) {
                        EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyStateChildView);
                        missingViewId = R.id.contentHolder;
                        View contentHolderChildView = ViewBindings.findChildViewById(rootView, R.id.contentHolder);
                        if (contentHolderChildView != null) {
                            ContentHolderBinding contentHolderBinding = ContentHolderBinding.bind(contentHolderChildView);
                            missingViewId = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                            if (swipeRefreshLayout != null) {
                                missingViewId = R.id.toolbarView;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                                if (toolbar != null) {
                                    CoordinatorLayout root = (CoordinatorLayout) rootView;
                                    binding = new ActivityAttachmentsBinding(root, recyclerView, fabChildView, emptyStateBinding, contentHolderBinding, swipeRefreshLayout, toolbar, 4);
                                    setContentView(root);
                                    // Copies the record's identity from the intent into the list
                                    // view model; uploadFiles and the zip download build their
                                    // URLs from these values. A missing "parent_url" becomes an
                                    // empty string, so those paths see "" rather than null.
                                    if (getIntent() != null) {
                                        AttachmentListViewModel listViewModel = getListViewModel();
                                        listViewModel.moduleId = getIntent().getStringExtra("module_id");
                                        listViewModel.module = getIntent().getStringExtra("module");
                                        listViewModel.apiPluralName = getIntent().getStringExtra("api_plural_name");
                                        String stringExtra = getIntent().getStringExtra("parent_url");
                                        listViewModel.parentUrl = stringExtra == null ? "" : stringExtra;
                                        listViewModel.approvalKey = getIntent().getStringExtra("approval_key");
                                    }
                                    ActivityAttachmentsBinding activityAttachmentsBinding = binding;
                                    if (activityAttachmentsBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Toolbar toolbarView = (Toolbar) activityAttachmentsBinding.toolbar;
                                    setSupportActionBar(toolbarView);
                                    ActionBar actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                        actionBar.setHomeAsUpIndicator(getDrawable(R.drawable.ic_menu_back_light));
                                        actionBar.setTitle(getString(R.string.asset_details_attachments));
                                    }
                                    toolbarView.setNavigationOnClickListener(new AttachmentsClickListener(this, 1));
                                    ActivityAttachmentsBinding activityAttachmentsBinding2 = binding;
                                    if (activityAttachmentsBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // A vertical (1), non-reversed layout. The same manager is
                                    // given to InfiniteScrollListener, which pages through the
                                    // list as it scrolls.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                                    RecyclerView recyclerView2 = (RecyclerView) activityAttachmentsBinding2.recyclerView;
                                    recyclerView2.setLayoutManager(linearLayoutManager);
                                    recyclerView2.setAdapter((ConcatAdapter) listAdapter.getValue());
                                    InfiniteScrollListener infiniteScrollListener = new InfiniteScrollListener(linearLayoutManager, this, 3);
                                    ActivityAttachmentsBinding activityAttachmentsBinding3 = binding;
                                    if (activityAttachmentsBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((RecyclerView) activityAttachmentsBinding3.recyclerView).addOnScrollListener(infiniteScrollListener);
                                    // All three observers are tied to this activity's lifecycle,
                                    // so they are dropped on destroy and added again on each
                                    // onCreate. The LiveData values themselves live on in the view
                                    // models.
                                    getListViewModel().attachmentsLiveData.observe(this, new LiveDataObserver(5, new AttachmentsResponseHandler(this, 1)));
                                    AttachmentActionsViewModel actionsViewModel = getActionsViewModel();
                                    AttachmentsResponseHandler observer = new AttachmentsResponseHandler(this, 2);
                                    LiveDataObserver liveDataObserver = new LiveDataObserver(5, observer);
                                    actionsViewModel.eventsLiveData.observe(this, liveDataObserver);
                                    getActionsViewModel().resultLiveData.observe(this, new LiveDataObserver(5, new AttachmentsResponseHandler(this, 3)));
                                    // A value already in attachmentsLiveData means the view model
                                    // survived a recreation with data, so no load is started.
                                    // Otherwise, an absent or empty "attachments_data" extra
                                    // starts LoadAttachmentsJob at 0. A present one is parsed as
                                    // JSON into the stored list instead of asking the server.
                                    if (getListViewModel().attachmentsLiveData.getValue() == null) {
                                        String stringExtra2 = getIntent().getStringExtra("attachments_data");
                                        if (stringExtra2 == null || stringExtra2.isEmpty()) {
                                            AttachmentListViewModel listViewModel2 = getListViewModel();
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel2), listViewModel2.dispatcher, CoroutineStart.DEFAULT, new LoadAttachmentsJob(listViewModel2, INITIAL_STATE, null));
                                        } else {
                                            String stringExtra3 = getIntent().getStringExtra("attachments_data");
                                            if (stringExtra3 != null) {
                                                // Only restore from the intent on first creation; after recreation the view model keeps the list
                                                if (savedInstanceState == null) {
                                                    List list = (List) GsonUtil.Companion.getGson().fromJson(stringExtra3, new AttachmentListTypeToken().getType());
                                                    getListViewModel().attachments.addAll(list);
                                                }
                                                // The stored list is shown whether or not it was
                                                // just filled. A non-empty list gets the footer,
                                                // which appears once isLastPage is set; an empty
                                                // list gets the empty view.
                                                AttachmentsAdapter attachmentsAdapter = getAttachmentsAdapter();
                                                attachmentsAdapter.submitList(getListViewModel().attachments);
                                                if (!getListViewModel().attachments.isEmpty()) {
                                                    updateFooter();
                                                } else {
                                                    showEmptyState(R.drawable.ic_attachment, getString(R.string.attachments_do_not_have_any_attachments));
                                                }
                                            }
                                            ActivityAttachmentsBinding activityAttachmentsBinding4 = binding;
                                            if (activityAttachmentsBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((SwipeRefreshLayout) activityAttachmentsBinding4.swipeRefresh).setEnabled(false);
                                        }
                                    }
                                    // The refresh listener is attached in every case. In the
                                    // intent-data case, the disabled layout does not fire it.
                                    ActivityAttachmentsBinding activityAttachmentsBinding5 = binding;
                                    if (activityAttachmentsBinding5 != null) {
                                        ((SwipeRefreshLayout) activityAttachmentsBinding5.swipeRefresh).setOnRefreshListener(new AttachmentsPermissionCallback(this, 2));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into
        // its resource name for the message.
        String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_attachments, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles only the zip download item; every other item, and this one afterwards, goes on to
     * the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.menuDownloadZip) {
            // Signed-out users get a notice instead. When checkDownloadPermission or the
            // connection check returns false, no service is started.
            if (getSharedPreference().isLoggedIn()) {
                if (checkDownloadPermission() && getListViewModel().checkConnection(getListViewModel().getDefaultEvent(), null)) {
                    Intent intent = new Intent(this, AttachmentDownloadService.class);
                    getListViewModel();
                    String urlMain = BaseViewModel.Companion.buildUrl(getListViewModel().module, getListViewModel().moduleId, getListViewModel().parentUrl, null);
                    // Picks the zip endpoint by the URL's shape. A URL starting with "/api/v3/"
                    // gets "/attachments/_download" appended. Otherwise, one containing
                    // "/resolution_attachments" becomes "/api/v3/" + url + "/_download", and any
                    // other becomes "/api/v3/" + url + "/attachments/_download". For example,
                    // "/api/v3/changes/4" becomes "/api/v3/changes/4/attachments/_download".
                    String downloadUrl = urlMain != null && StringsKt.startsWith(urlMain, "/api/v3/", false) ? urlMain.concat("/attachments/_download") : urlMain != null && StringsKt.contains(urlMain, "/resolution_attachments", false) ? "/api/v3/" + urlMain + "/_download" : "/api/v3/" + urlMain + "/attachments/_download";
                    int notificationId = AttachmentDownloadService.NOTIFICATION_ID;
                    // The download id joins module and moduleId with an underscore, such as
                    // "requests_12", and is passed as the first download extra.
                    String downloadId = getListViewModel().module + "_" + getListViewModel().moduleId;

                    // Locale.ENGLISH keeps the digits in the timestamp ASCII whatever the device
                    // language. The fourteen-digit value is to the second, so zips made in
                    // different seconds get different names.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH);
                    String timestamp = simpleDateFormat.format(new Date());
                    Intrinsics.checkNotNullExpressionValue(timestamp, "format(...)");

                    // Builds the file name in steps: parentUrl without "/api/v3/", then
                    // "_module_moduleId" unless the name already contains the module, then slashes
                    // turned into underscores, a leading underscore dropped, and "_", the
                    // timestamp and ".zip" added. With parentUrl "/api/v3/problems/7", module
                    // "tasks" and id "3", this yields "problems_7_tasks_3_<timestamp>.zip". With
                    // an empty parentUrl, module "requests" and id "12", it yields
                    // "requests_12_<timestamp>.zip".
                    String parentUrl = getListViewModel().parentUrl;
                    String fileName;
                    if (parentUrl != null && !parentUrl.isEmpty()) {
                        String parentUrl2 = getListViewModel().parentUrl;
                        Intrinsics.checkNotNull(parentUrl2);
                        fileName = StringsKt.removePrefix(parentUrl2, "/api/v3/");
                    } else {
                        fileName = "";
                    }
                    String module = getListViewModel().module;
                    if (module != null && !module.isEmpty()) {
                        String moduleId = getListViewModel().moduleId;
                        if (moduleId != null && !moduleId.isEmpty()) {
                            String module2 = getListViewModel().module;
                            Intrinsics.checkNotNull(module2);
                            if (!StringsKt.contains(fileName, module2, false)) {
                                fileName = fileName + "_" + getListViewModel().module + "_" + getListViewModel().moduleId;
                            }
                        }
                    }
                    String sanitizedName = fileName.replace("/", "_");
                    // Passes true as the last flag, where startAttachmentDownload passes false for
                    // a single file.
                    DownloadIntents.putDownloadExtras(intent, downloadId, StringsKt.removePrefix(sanitizedName, "_") + "_" + timestamp + ".zip", downloadUrl, true);
                    startService(intent);
                }
            } else {
                String string = getString(R.string.help_desk_working_on_the_attachment);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                showMessage(string);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the zip item only when all of these hold: signed in, server build number at least
     * 7650, no "restrict_bulk_download" extra set to true, no non-empty "approval_key" extra, and
     * the empty view not VISIBLE (0). Failing any one leaves it hidden. updateAttachments and
     * showEmptyState invalidate the menu, so this check runs again when the list changes.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem downloadItem = menu.findItem(R.id.menuDownloadZip);
            if (downloadItem != null) {
                boolean signedIn = getSharedPreference().isLoggedIn();
                boolean showDownload = false;
                if (signedIn && getSharedPreference().getServerBuildNumber() >= 7650) {
                    Intent intent = getIntent();
                    if (intent == null || !intent.getBooleanExtra("restrict_bulk_download", false)) {
                        Intent intent2 = getIntent();
                        String stringExtra = intent2 != null ? intent2.getStringExtra("approval_key") : null;
                        if (stringExtra == null || stringExtra.isEmpty()) {
                            ActivityAttachmentsBinding activityAttachmentsBinding = binding;
                            if (activityAttachmentsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View root = ((EmptyStateBinding) activityAttachmentsBinding.emptyState).containerView;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            if (root.getVisibility() != 0) {
                                showDownload = true;
                            }
                        }
                    }
                }
                downloadItem.setVisible(showDownload);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Routes picked files by the actions view model's attachmentMode. A mode of exactly 100 sends
     * them to uploadFiles for an immediate server upload; any other value, null included, hands
     * them to sendAttachments. Calling equals on Integer.valueOf(100) copes with a null mode
     * without throwing.
     */
    @Override
    public final void onSuccess(List uris) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        if (Integer.valueOf(100).equals(getActionsViewModel().attachmentMode.getValue())) {
            uploadFiles(uris);
        } else {
            AttachmentActionsViewModel.sendAttachments(getActionsViewModel(), uris, null);
        }
    }

    /**
     * Starts AttachmentDownloadService for one file, using the model's id, name and content URL as
     * the download extras. It does so only after checkDownloadPermission and the connection check
     * both pass.
     */
    public final void startAttachmentDownload(AttachmentModel attachmentModel) {
        if (checkDownloadPermission()) {
            if (getListViewModel().checkConnection(getListViewModel().getDefaultEvent(), null)) {
                Intent intent = new Intent(this, AttachmentDownloadService.class);
                int notificationId = AttachmentDownloadService.NOTIFICATION_ID;
                DownloadIntents.putDownloadExtras(intent, attachmentModel.getId(), attachmentModel.getName(), attachmentModel.getContentUrl(), false);
                startService(intent);
            }
        }
    }

    /**
     * Returns whether a download may go ahead now. The helper for this API level receives the
     * matching launcher, and callers stop when false is returned.
     */
    public final boolean checkDownloadPermission() {
        // Android 13+ needs the notification permission; older versions need storage access
        if (Build.VERSION.SDK_INT >= 33) {
            AppDelegate appDelegate3 = appDelegate;
            if (appDelegate3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
                throw null;
            }
            String title = getString(R.string.ola_alert_permission);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = getString(R.string.files_upload_notification_rationale);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            return appDelegate3.requestPermission(this, "android.permission.POST_NOTIFICATIONS", title, message, notificationPermissionLauncher);
        }
        AttachmentPicker attachmentPicker = uploadUtil;
        if (attachmentPicker != null) {
            return attachmentPicker.hasWriteStoragePermission(this, storagePermissionLauncher);
        }
        Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
        throw null;
    }

    /**
     * Resolved through the ViewModelLazy field, so every call returns the same instance;
     * getListViewModel works the same way.
     */
    public final AttachmentActionsViewModel getActionsViewModel() {
        return (AttachmentActionsViewModel) actionsViewModelLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException until the field is assigned. updateAttachments
     * and onCreate's intent-data branch both depend on it being set; getFooterAdapter behaves the
     * same for updateFooter.
     */
    public final AttachmentsAdapter getAttachmentsAdapter() {
        AttachmentsAdapter attachmentsAdapter = this.attachmentsAdapter;
        if (attachmentsAdapter != null) {
            return attachmentsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("attachmentsAdapter");
        throw null;
    }

    public final AttachmentListViewModel getListViewModel() {
        return (AttachmentListViewModel) listViewModelLazy.getValue();
    }

    public final FooterAdapter getFooterAdapter() {
        FooterAdapter footerAdapter = this.footerAdapter;
        if (footerAdapter != null) {
            return footerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("footerAdapter");
        throw null;
    }
}
