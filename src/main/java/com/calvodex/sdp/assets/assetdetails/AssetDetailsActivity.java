/*
 * Shows one asset's details screen. It inflates the layout and reads the asset id and API names
 * from the launching intent into AssetDetailsViewModel. It then sets up the toolbar and observes
 * detailsLiveData, fetching details only while no value is held. The options menu is rebuilt from
 * the view model's attachment flags and count and from the permission helper, and the attachment
 * item starts AttachmentsActivity through a result launcher registered in the constructor.
 * onCreate must run initContent before anything that reads binding, and teardown goes through
 * unregisterAssetEditReceiver, which also calls super.onDestroy.
 */
package com.calvodex.sdp.assets.assetdetails;

import androidx.lifecycle.ViewModelLazy;

import app.inject.LiveDataObserver;
import app.handlers.ResourceHandler;

import app.forms.UiHelper;

import app.core.PermissionHelper;

import app.assets.ui3.AssetDetailsScreenBinding;

import app.receivers.AssetEditReceiver;

import androidx.activity.result.contract.ActivityResultContracts;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.appcompat.app.ActionBar;

import app.asset.AssetCallbacks;

import app.assets.ui3.AssetDetailsAccessor;
import app.assets.ui3.AssetDetailsBaseViewModel;
import app.assets.ui3.AssetDetailsClickListener;
import app.assets.ui3.AssetDetailsResultHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.ui.DotAnimation;

import app.assets.ui3.EmptyMessageBinding;

import app.assets.ui3.LoadingLayoutBinding;

import androidx.activity.result.ActivityResultLauncher;

import app.attachments.AttachmentActionListener;

import app.sdp.common.SdpBaseActivity;

import app.inject.ActivityMembersInjector;

import app.richtext.editor.DeferredTask;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class AssetDetailsActivity
    extends SdpBaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object>,
        AssetCallbacks,
        AttachmentActionListener
{
    /**
     * Built in the constructor, but the view model itself is created only on the first getValue
     * call, made through getViewModel.
     */
    public final ViewModelLazy viewModel$delegate;
    public final AssetEditReceiver assetEditReceiver;
    /**
     * Null until initContent inflates the layout; read it through getBinding, which throws instead
     * of returning null.
     */
    public AssetDetailsScreenBinding binding;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity is started; openAttachments launches it and AssetDetailsResultHandler receives the
     * result.
     */
    public final ActivityResultLauncher attachmentLauncher;
    public SavedStateHandleHolder viewHelper;
    /**
     * Lock object that guards the one-time creation of componentManager in getComponentManager.
     */
    public final Object componentLock;
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees the fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    /**
     * Must be set before onPrepareOptionsMenu or setAddButtonVisibility run; both throw
     * UninitializedPropertyAccessException while it is null.
     */
    public PermissionHelper permission;

    public AssetDetailsActivity()
    {
        super();
        injected = false;
        componentLock = new Object();
        // After the class come ViewModelLazy's producers in its fixed order: the store producer
        // (variant 1), the factory producer (variant 0) and the creation-extras producer (variant
        // 2).
        viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AssetDetailsViewModel.class),
            new AssetDetailsAccessor(this, 1),
            new AssetDetailsAccessor(this, 0),
            new AssetDetailsAccessor(this, 2)
        );

        assetEditReceiver = new AssetEditReceiver(this);

        attachmentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new AssetDetailsResultHandler(this)
        );

        // Context-available listeners run inside the superclass onCreate, which initContent calls
        // first, so the injector runs before the rest of initContent.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 10));
    }

    @Override
    public final boolean canDownload() {
        return false;
    }

    @Override
    public final boolean canEdit() {
        return true;
    }

    @Override
    public final void deleteAttachment(AttachmentModel model) {
    }

    @Override
    public final void downloadAttachment(AttachmentModel model) {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory with Hilt's activity factory lets view models whose
        // constructors take dependencies be created, while the wrapped default still handles the
        // rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ViewBinding getViewBinding() {
        return this.getBinding();
    }

    @Override
    public final void onAddAttachment() {
        UiHelper uiHelper = this.getUiUtils();
        AssetDetailsScreenBinding assetBinding = this.getBinding();
        String message = this.getString(R.string.unable_to_request_for_attachment);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // This callback never starts an upload; it only shows a snackbar with a fixed message on
        // the root layout.
        UiHelper.showSnackbar(uiHelper, (CoordinatorLayout) assetBinding.root, message, null, null, 60);
    }

    @Override
    public final void onStatusesFailed(ArrayList statusCodes) {
    }

    @Override
    public final void onStatusesLoaded(ArrayList statusCodes) {
    }

    @Override
    public final void openAttachment(AttachmentModel model) {
    }

    // Created lazily with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public final AssetDetailsViewModel getViewModel() {
        // The first call creates or retrieves the view model through the lazy delegate; later
        // calls return that same instance.
        return (AssetDetailsViewModel) this.viewModel$delegate.getValue();
    }

    public final AssetDetailsScreenBinding getBinding() {
        AssetDetailsScreenBinding current = this.binding;
        if (current == null) {
            // Kotlin's lateinit check: reading binding before initContent has inflated it always
            // throws here, so the throw of null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw (RuntimeException) null;
        }
        return current;
    }

    /**
     * Calls the superclass onCreate first, then inflates the layout. Everything below needs
     * binding set. The receiver registered here is released by the unregisterReceiver call in
     * unregisterAssetEditReceiver.
     */
    public final void initContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AssetDetailsScreenBinding.inflate(this.getLayoutInflater());
        this.setContentView((CoordinatorLayout) this.getBinding().root);
        // Local broadcasts with action asset_edited reach assetEditReceiver from here until
        // unregisterAssetEditReceiver removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.assetEditReceiver, new IntentFilter("asset_edited"));
        AssetDetailsBaseViewModel viewModel = this.getViewModel();
        Uri data = this.getIntent().getData();
        String assetId;
        if (data != null) {
            assetId = data.getQueryParameter("id");
        } else {
            assetId = null;
        }

        // A non-blank id query parameter on the intent data wins; otherwise the asset_id extra is
        // used. Example: data with ?id=42 gives 42, while no data plus an asset_id extra of 17
        // gives 17.
        if (assetId == null || StringsKt.isBlank(assetId)) {
            assetId = this.getIntent().getStringExtra("asset_id");
        } else {
            // Reached only when the query parameter was non-blank, so this reads that same value
            // again.
            Uri deepLink = this.getIntent().getData();
            if (deepLink != null) {
                assetId = deepLink.getQueryParameter("id");
            } else {
                assetId = null;
            }
        }

        viewModel.assetId = (String) assetId;

        viewModel = this.getViewModel();
        viewModel.assetName = (String) this.getIntent().getStringExtra("asset_name");
        viewModel = this.getViewModel();
        // Missing extras fall back to asset_asset, asset_assets and the assets string, so the view
        // model always gets non-null API names.
        String extra = this.getIntent().getStringExtra("api_name");
        if (extra == null) {
            extra = "asset_asset";
        }

        viewModel.apiName = (String) extra;

        viewModel = this.getViewModel();
        extra = this.getIntent().getStringExtra("api_plural_name");
        if (extra == null) {
            extra = "asset_assets";
        }

        viewModel.apiPluralName = (String) extra;

        viewModel = this.getViewModel();
        String displayName = this.getIntent().getStringExtra("api_plural_display_name");
        if (displayName == null) {
            displayName = this.getString(R.string.assets);
            Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
        }

        viewModel.apiPluralDisplayName = (String) displayName;

        Toolbar toolbar = (Toolbar) this.getBinding().toolbar;

        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(this.getDrawable(R.drawable.ic_close));
            String assetName = this.getViewModel().assetName;
            String title;
            // A missing or blank asset name falls back to a fixed string resource for the title.
            if (assetName != null && !StringsKt.isBlank(assetName)) {
                title = this.getViewModel().assetName;
            } else {
                title = this.getString(2131886268);
            }

            actionBar.setTitle(title);
            // The subtitle is the product type's display name, or it is cleared when the view
            // model holds no product type.
            ProductTypeNetworkModel productType = this.getViewModel().getProductType();
            String subtitle;
            if (productType != null) {
                subtitle = productType.getDisplayName();
            } else {
                subtitle = null;
            }

            actionBar.setSubtitle(subtitle);
        }

        toolbar.setNavigationOnClickListener((View.OnClickListener)(new AssetDetailsClickListener(this, 0)));
        // The intent extra is applied after the saved state, so when both are present the intent's
        // value wins.
        if (savedInstanceState != null && savedInstanceState.containsKey("is_workstation")) {
            this.getViewModel().isWorkstation = (boolean)savedInstanceState.getBoolean("is_workstation");
        }

        if (this.getIntent().hasExtra("is_workstation")) {
            this.getViewModel().isWorkstation = (boolean)this.getIntent().getBooleanExtra("is_workstation", false);
        }

        MutableLiveData detailsLiveData = this.getViewModel().detailsLiveData;
        ResourceHandler handler = new ResourceHandler(this, 15);
        detailsLiveData.observe(this, new LiveDataObserver(12, handler));
        // A view model that survived a configuration change still holds a value, so details are
        // fetched only when nothing has been posted yet.
        if (this.getViewModel().detailsLiveData.getValue() == null) {
            this.getViewModel().fetchAssetDetails(false);
        }

        AssetDetailsScreenBinding assetBinding = this.getBinding();
        String format = this.getString(R.string.accessibility_type_to_search_product);
        Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
        // The format string gets one argument, the add_request text, and the result becomes the
        // add button's spoken description.
        String contentDescription = String.format(format, Arrays.copyOf(new Object[]{this.getString(R.string.add_request)}, 1));
        FloatingActionButton fab = (FloatingActionButton) assetBinding.fabAdd;
        fab.setContentDescription(contentDescription);
        fab.setOnClickListener(new AssetDetailsClickListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initContent must run first so the binding exists. viewHelper stays null unless the
        // application is a GeneratedComponentManager, and onDestroy checks for that null.
        this.initContent(savedInstanceState);
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {

            this.viewHelper = getComponentManager().getSavedStateHandleHolder();
            if (this.viewHelper.isInvalid()) {
                this.viewHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_asset_details, menu);
        // The superclass still sees the menu after this inflation, and its return value decides
        // whether the menu shows.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy is reached through unregisterAssetEditReceiver. Calling it here as well
        // would run the superclass teardown twice. Clearing viewHelper drops the reference set in onCreate.
        this.unregisterAssetEditReceiver();
        SavedStateHandleHolder holder = this.viewHelper;
        if (holder != null) {
            holder.clear();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Nothing is done for action_request here; every item, handled or not, is passed on to the
        // superclass, whose result is returned.
        if (itemId != R.id.action_request) {
            if (itemId == R.id.action_attachment) {
                this.openAttachments();
            } else if (itemId == android.R.id.home) {
                // Home, shown as the close icon set in initContent, goes through the back
                // dispatcher so registered back callbacks run.
                this.getOnBackPressedDispatcher().onBackPressed();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;
        if (menu != null) {
            // The request item shows only when the permission list contains CreateRequests.
            item = menu.findItem(R.id.action_request);
            if (item != null) {
                PermissionHelper permission = this.permission;
                if (permission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permission");
                    throw (RuntimeException)null;
                }

                item.setVisible(permission.getPermissions().contains("CreateRequests"));
            }
        }

        // The attachment item shows when either view-model flag is set; a badge action view is
        // attached only while attachmentCount is above zero.
        if(this.getViewModel().canAddAttachment || this.getViewModel().canViewAttachments) {

            if (menu != null) {
                item = menu.findItem(R.id.action_attachment);
                if (item != null) {
                    item.setVisible(true);
                    if (this.getViewModel().attachmentCount > 0) {
                        item.setActionView(R.layout.menu_action_attachment);
                        View actionView = item.getActionView();
                        if (actionView != null) {
                            TextView badge = (MaterialTextView) actionView.findViewById(R.id.badge);
                            if (badge != null) {
                                String count;
                                // Counts above 9 are capped: 12 shows as 9+, while 5 shows as 5.
                                if (this.getViewModel().attachmentCount > 9) {
                                    count = "9+";
                                } else {
                                    count = String.valueOf(this.getViewModel().attachmentCount);
                                }

                                badge.setText((CharSequence) count);
                            }
                        }

                        // A custom action view takes taps away from onOptionsItemSelected, so the
                        // counter container gets its own listener (variant 1).
                        actionView = item.getActionView();
                        if (actionView != null) {
                            View counterContainer = actionView.findViewById(R.id.counterContainer);
                            if (counterContainer != null) {
                                counterContainer.setOnClickListener((View.OnClickListener)(new AssetDetailsClickListener(this, 1)));
                            }
                        }
                    } else {
                        // With no attachments the plain item is used again, so taps reach
                        // onOptionsItemSelected and openAttachments.
                        item.setActionView((View) null);
                    }
                }
            }
        } else if (menu != null) {
            // Neither flag is set, so the item is hidden and any badge view from an earlier pass
            // is removed.
            item = menu.findItem(R.id.action_attachment);
            if (item != null) {
                item.setVisible(false);
                item.setActionView((View) null);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onAssetSelected(AssetModel model) {
        UiHelper uiHelper = this.getUiUtils();
        AssetDetailsScreenBinding assetBinding = this.getBinding();
        String message = this.getString(R.string.assign_asset_to_request);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // After the snackbar, DeferredTask variant 8 is posted to run on the main thread about 200
        // ms later.
        UiHelper.showSnackbar(uiHelper, (CoordinatorLayout) assetBinding.root, message, null, null, 60);
        (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new DeferredTask(this, 8)), 200L);
    }

    public final void unregisterAssetEditReceiver() {
        // Removes the receiver registered in initContent before the superclass teardown runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.assetEditReceiver);
        super.onDestroy();
    }

    public final void openAttachments() {
        Intent intent = new Intent(this, AttachmentsActivity.class);
        // The asset id and apiName go out as module_id and module, and the upload endpoint is
        // fixed at /_upload.
        intent.putExtra("module_id", this.getViewModel().assetId);
        intent.putExtra("module", this.getViewModel().apiName);
        intent.putExtra("api_plural_name", this.getViewModel().apiPluralName);
        intent.putExtra("has_add_attachment_permission", this.getViewModel().canAddAttachment);
        intent.putExtra("has_delete_attachment_permission", this.getViewModel().canAddAttachment);
        intent.putExtra("add_attachment_endpoint", "/_upload");
        this.attachmentLauncher.launch(intent);
    }

    /**
     * Replaces the loading animation and pager with the empty-state layout (visibility 8 is
     * View.GONE and 0 is View.VISIBLE). A null image or blank text leaves the current image or
     * message as it was. It returns the empty-state binding so callers can change it further.
     */
    public final EmptyMessageBinding showStatus(String statusText, Integer imageResId) {
        AssetDetailsScreenBinding assetBinding = this.getBinding();
        ((DotAnimation) ((LoadingLayoutBinding) assetBinding.layLoading).loadingAnimation).setVisibility(8);
        ((ViewPager2) assetBinding.viewPager).setVisibility(8);
        EmptyMessageBinding emptyState = (EmptyMessageBinding) assetBinding.layEmptyMessage;
        emptyState.root.setVisibility(0);
        if (imageResId != null) {
            ((ImageView) emptyState.emptyImage).setImageResource(imageResId);
        }

        if (statusText != null && !StringsKt.isBlank(statusText)) {
            ((TextView) emptyState.emptyMessage).setText(statusText);
        }

        return emptyState;
    }

    public final void setAddButtonVisibility(boolean showAddButton) {
        AssetDetailsScreenBinding assetBinding = this.getBinding();
        PermissionHelper permission = this.permission;
        if (permission == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw (RuntimeException)null;
        }
        // The add button shows only when the permission helper reports add permission and the
        // caller passes true; otherwise it is gone.
        int visibility = 8;
        if (permission.hasAddPermission() && showAddButton) {
            visibility = 0;
        }
        ((FloatingActionButton) assetBinding.fabAdd).setVisibility(visibility);
    }
}
