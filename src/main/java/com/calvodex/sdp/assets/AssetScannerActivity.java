/*
 * Runs a scanning screen that collects barcode, QR or RFID results and hands them to the calling
 * or next screen. onCreate checks and binds every view, then copies intent extras into the shared
 * ScannerViewModel: the scan source, site id, earlier scanned codes and a JSON list of preloaded
 * assets. It also sets up the toolbar, tab pager, chips and observers. Each result goes from
 * onScanResult to handleScannedCode, which chooses by scanSource. "scan_code" returns one code at
 * once; the other sources add a chip or start an asset lookup. The menu action sends the gathered
 * list onward as "scanned_codes". Most methods read the binding field, so they must run after
 * onCreate has set it.
 */
package com.calvodex.sdp.assets;

import app.inject.ActivityMembersInjector;
import app.inject.FragmentAttachListener;
import app.inject.OnBackPressedHandler;

import app.handlers.DispatchingClickListener;
import app.handlers.ResourceHandler;
import app.handlers.ObserverCallback;

import app.forms.UiHelper;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.result.contract.ActivityResultContracts;

import app.scanner.ScannerListener;

import app.scanner.ScanResult;



import app.richtext.editor.DeferredTask;

import app.assets.picker.ClickActionListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.viewbinding.ViewBinding;

import androidx.core.os.BundleCompat;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.ActionBar;
import app.feedback.AppticsHelper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.asset.RfidScanResultHandler;
import app.asset.ScannerClickListener;
import app.asset.ScannerPagerAdapter;
import app.asset.ScanningModeMappings;
import app.asset.ScannerPageChangeListener;
import app.asset.ScannedAssetListType;
import app.asset.ScannerLazyProvider;
import app.asset.AssetScannerClickListener;
import app.asset.LoadAssetTask;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.manageassets.ManageAssetsActivity;
import com.calvodex.sdp.utils.AppDelegate;

import androidx.activity.result.ActivityResultLauncher;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.sdp.common.SdpBaseActivity;


import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Activity that receives scanner callbacks through ScannerListener and exposes its Hilt activity
 * component through GeneratedComponentManager. It keeps scan state in a ScannerViewModel that the
 * constructor sets up lazily.
 */
public final class AssetScannerActivity extends SdpBaseActivity implements ScannerListener, GeneratedComponentManager {
    /**
     * Holder from the Hilt activity component, set in injectDelegate only when the application is
     * itself a GeneratedComponentManager; otherwise it stays null, and onDestroy checks for null
     * before clearing it.
     */
    public SavedStateHandleHolder delegate;
    /**
     * Volatile so that a thread seeing a non-null value in getActivityComponent's unlocked check
     * also sees the fully built manager; it is created once, under lock.
     */
    public volatile ActivityComponentManager activityComponent;
    /**
     * Monitor used only by getActivityComponent to make sure the component manager is built once,
     * even when it is first requested from two threads.
     */
    public final Object lock = new Object();
    public boolean componentInjected = false;
    /**
     * View holder built in onCreate. By the casts used later, progressView is the toolbar,
     * emptyView the tab layout, footerView the pager, headerView the chip group, headerArea the
     * chip scroll view, toolbarArea the count label and contentView the row list. Before it is
     * set, most methods throw, while showErrorSnackbar and onScanResult just return.
     */
    public SearchListBinding binding;
    /**
     * Creates the ScannerViewModel on the first getViewModel call and returns that same instance
     * afterwards, so every method here reads and writes one shared scan state.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Registered in the constructor because AndroidX requires activity-result launchers to be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher scannerLauncher;
    public AppticsHelper appticsHandler;
    public AppDelegate appDelegate;
    /**
     * Last error snackbar created. It stops a new error from stacking on one still on screen, and
     * a scan accepted in a list mode dismisses it.
     */
    public Snackbar snackbar;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Wall-clock milliseconds of the last asset lookup launched by handleScannedCode; 0 means no
     * lookup has run yet, which lets the first scan skip the throttle.
     */
    public long lastLookupTime;

    public AssetScannerActivity() {
        // The members injector runs when the context becomes available, which is before onCreate,
        // so fields such as appticsHandler are filled by the time onCreate reads them.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 7));
        ScannerLazyProvider factoryProvider = new ScannerLazyProvider(this, 0);
        // ViewModelLazy takes the view model class, then the store producer, the factory producer
        // and the creation-extras producer, so provider 1 supplies the store, provider 0 the
        // factory and provider 2 the extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ScannerViewModel.class), new ScannerLazyProvider(this, 1), factoryProvider, new ScannerLazyProvider(this, 2));
        // Uses the plain StartActivityForResult contract; RfidScanResultHandler receives the
        // returned ActivityResult.
        this.scannerLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RfidScanResultHandler(this));
    }

    /**
     * Maps a scanning mode to a drawable through the ScanningModeMappings ordinal table, with null
     * mapped to -1. Case 1 gives 2131231075, case 3 gives 2131231099, and every other value,
     * including null, gives 2131230941. The same first two ids appear for modes 1 and 2 in
     * onScannerModeChanged.
     */
    public static int getScanModeIcon(ScanningMode scanningMode) {
        int iconRes;
        // A null mode would throw on ordinal(), so it is mapped to -1 first, which falls through
        // to the default icon.
        int position = scanningMode == null ? -1 : ScanningModeMappings.$EnumSwitchMapping$0[scanningMode.ordinal()];
        if (position != 1) {
            iconRes = 2131230941;
            // In this condition only position 3 matters; position 2 and any other value keep the
            // icon chosen on the line above.
            if (position != 2 && position == 3) {
                return 2131231099;
            }
        } else {
            iconRes = 2131231075;
        }
        return iconRes;
    }

    /**
     * Shows a short error (duration -1 is Snackbar.LENGTH_SHORT) anchored to the toolbar. It does
     * nothing before the binding exists or while an earlier snackbar is shown or queued, so a
     * burst of failing scans produces one message rather than a queue of them.
     */
    public final void showErrorSnackbar(String message) {
        if (this.binding != null) {
            Snackbar snackbar = this.snackbar;
            if (snackbar != null) {
                if (snackbar.isShownOrQueued()) {
                    return;
                }
            }
            SearchListBinding searchListBinding2 = this.binding;
            if (searchListBinding2 != null) {
                Snackbar make = Snackbar.make(((Toolbar) searchListBinding2.progressView), message, -1);
                // Kept so the next call can check whether it is still visible, and so
                // handleScannedCode can dismiss it once a scan is accepted.
                this.snackbar = make;
                make.setAction(getString(2131886515), new ScannerClickListener(0));
                make.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Writes the view model's getResultCount into the count label through a one-argument format
     * string. updateAssetCountText writes the same label and format from selectedAssets instead,
     * so which label shows depends on which method ran last.
     */
    public final void updateScannedCountText() {
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            String string = getString(2131887189);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The count is turned into a String before formatting, so the resource's placeholder
            // receives text; for example 3 results yields "3".
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(getViewModel().getResultCount())}, 1));
            AppCompatTextView appCompatTextView = (AppCompatTextView) searchListBinding.toolbarArea;
            appCompatTextView.setText(format);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows the camera button only when the CAMERA permission is granted (checkSelfPermission
     * returns 0, PERMISSION_GRANTED) and otherwise sets it to GONE (8) so it takes no layout
     * space.
     */
    public final void updateCameraButtonVisibility() {
        int i;
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            FloatingActionButton floatingActionButton = (FloatingActionButton) searchListBinding.fab;
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                i = 0;
            } else {
                i = 8;
            }
            floatingActionButton.setVisibility(i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // scanner.ScannerListener
    public final void onScanResult(ScanResult scanResult) {
        if (this.binding != null) {
            handleScannedCode(scanResult.value);
        }
    }

    @Override // app.remote.SdpBaseActivity
    public final ViewBinding getViewBinding() {
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            return searchListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // scanner.ScannerListener
    public final void onError(Exception exc) {
    }

    @Override // app.scanner.ScannerListener
    public final void onScannerReady() {
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getActivityComponent, which builds the manager on first use.
        return getActivityComponent().generatedComponent();
    }

    /**
     * The order here matters. A listener is registered, then super.onCreate runs inside
     * injectDelegate, then the back-press handler is added, all before any view is built. Every
     * required view is looked up by id. viewId tracks the id being checked, so a missing view fails
     * with that id's resource name.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Registered before super.onCreate, inside injectDelegate, so that fragments restored
        // during that call are also reported to the listener.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 3));
        // Calls super.onCreate and sets up the saved-state holder; the back handler below needs
        // the activity to be created.
        injectDelegate(bundle);
        // Registered with this activity as lifecycle owner, so the handler is active only while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 3));
        // Inflated with no parent and not attached; setContentView attaches the root only after
        // all required children are confirmed present.
        View inflate = getLayoutInflater().inflate(2131492909, null, false);
        // Set to each id just before its lookup, so the exception after the chain names the first
        // missing view; for example, when the chip group is absent the message names 2131296524.
        int viewId = 2131296524;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, 2131296524);
        if (chipGroup != null) {
            viewId = 2131296725;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131296725);
            if (floatingActionButton != null) {
                viewId = 2131296793;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(inflate, 2131296793);
                if (horizontalScrollView != null) {
                    viewId = 2131296949;
                    // The app bar and the view 2131297076 are only checked for presence; neither
                    // is kept in the binding.
                    if (((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296949)) != null) {
                        viewId = 2131297035;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297035);
                        if (constraintLayout != null) {
                            viewId = 2131297076;
                            if (ViewBindings.findChildViewById(inflate, 2131297076) != null) {
                                viewId = 2131297411;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297411);
                                if (appCompatTextView != null) {
                                    viewId = 2131297412;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297412);
                                    if (linearLayout != null) {
                                        viewId = 2131297553;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, 2131297553);
                                        if (tabLayout != null) {
                                            viewId = 2131297619;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297619);
                                            if (toolbar != null) {
                                                viewId = 2131297969;
                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, 2131297969);
                                                if (viewPager2 != null) {
                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                    // The final argument 0 and the field mapping come
                                                    // from SearchListBinding's constructor; see the
                                                    // binding field for which view each field holds.
                                                    this.binding = new SearchListBinding(coordinatorLayout, chipGroup, floatingActionButton, horizontalScrollView, constraintLayout, appCompatTextView, linearLayout, tabLayout, toolbar, viewPager2, 0);
                                                    setContentView(coordinatorLayout);
                                                    AppticsHelper appticsHelper = this.appticsHandler;
                                                    // Event tracking needs the injected helper; if
                                                    // injection did not fill it, onCreate throws for
                                                    // "appticsHandler" after the content view is already
                                                    // set.
                                                    if (appticsHelper != null) {
                                                        AppticsHelper.trackEvent("Assets", "ScanAssets");
                                                        String scanViewMode = getIntent().getStringExtra("scan_view_mode");
                                                        // An absent extra leaves the view model's current
                                                        // scanSource unchanged, while a present but blank
                                                        // one becomes "scan_code"; for example, "  " selects
                                                        // the single-code mode.
                                                        if (scanViewMode != null) {
                                                            if (StringsKt.isBlank(scanViewMode)) {
                                                                scanViewMode = "scan_code";
                                                            }
                                                            ScannerViewModel viewModel = getViewModel();
                                                            viewModel.scanSource = scanViewMode;
                                                        }
                                                        // Stored even when absent, so siteId becomes null if
                                                        // the caller passes no site.
                                                        getViewModel().siteId = getIntent().getStringExtra("siteID");
                                                        ArrayList arrayList = null;
                                                        // API 33 and above use the typed getSerializable
                                                        // lookup through BundleCompat; older versions read
                                                        // the untyped extra and accept it only when it is an
                                                        // ArrayList.
                                                        if (Build.VERSION.SDK_INT >= 33) {
                                                            Bundle extras = getIntent().getExtras();
                                                            if (extras != null) {
                                                                arrayList = (ArrayList) BundleCompat.getSerializable(extras, "scanned_codes", ArrayList.class);
                                                            }
                                                        } else {
                                                            Serializable serializableExtra = getIntent().getSerializableExtra("scanned_codes");
                                                            if (serializableExtra instanceof ArrayList) {
                                                                arrayList = (ArrayList) serializableExtra;
                                                            }
                                                        }
                                                        if (arrayList != null) {
                                                            Iterator it = arrayList.iterator();
                                                            while (it.hasNext()) {
                                                                Object next = it.next();
                                                                // Elements of other types are skipped without error,
                                                                // so a mixed list adds only its ScannedAssetUIModel
                                                                // entries to the view model.
                                                                if (next instanceof ScannedAssetUIModel) {
                                                                    getViewModel().scannedAssets.add((ScannedAssetUIModel) next);
                                                                }
                                                            }
                                                        }
                                                        SearchListBinding searchListBinding = this.binding;
                                                        if (searchListBinding != null) {
                                                            Toolbar toolbar2 = (Toolbar) searchListBinding.progressView;
                                                            setSupportActionBar(toolbar2);
                                                            ActionBar actionBarDelegate = getSupportActionBar();
                                                            if (actionBarDelegate != null) {
                                                                actionBarDelegate.setDisplayHomeAsUpEnabled(true);
                                                                actionBarDelegate.setHomeAsUpIndicator(getDrawable(2131230939));
                                                                String scanSource = getViewModel().scanSource;
                                                                String title = null;
                                                                // String switch by hash and then equals. "add_asset"
                                                                // gets one title, while "manage_asset" and
                                                                // "scan_assets" share 2131887453. Sources such as
                                                                // "for_asset_loan" or "scan_code" leave title null
                                                                // and are handled below.
                                                                switch (scanSource.hashCode()) {
                                                                    case 326896082:
                                                                        if (scanSource.equals("add_asset")) {
                                                                            title = getString(2131887358);
                                                                        }
                                                                        break;
                                                                    case 685738902:
                                                                        if (scanSource.equals("manage_asset")) {
                                                                            title = getString(2131887453);
                                                                        }
                                                                        break;
                                                                    case 2035471237:
                                                                        if (scanSource.equals("scan_assets")) {
                                                                            title = getString(2131887453);
                                                                        }
                                                                        break;
                                                                }
                                                                // Other modes are titled after the field being scanned, when one is given
                                                                if (title == null) {
                                                                    String scanningFieldName = getIntent().getStringExtra("scanning_field_name");
                                                                    // A field name that is null or only whitespace falls
                                                                    // back to the plain shared title 2131887453 rather
                                                                    // than producing a format with an empty name.
                                                                    if (scanningFieldName != null && !StringsKt.isBlank(scanningFieldName)) {
                                                                        String titleFormat = getString(2131887454);
                                                                        Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(...)");
                                                                        title = String.format(titleFormat, Arrays.copyOf(new Object[]{scanningFieldName}, 1));
                                                                    } else {
                                                                        title = getString(2131887453);
                                                                    }
                                                                }
                                                                actionBarDelegate.setTitle(title);
                                                            }
                                                            // The toolbar's navigation button gets its own
                                                            // listener, separate from the android.R.id.home
                                                            // branch in onOptionsItemSelected.
                                                            toolbar2.setNavigationOnClickListener(new AssetScannerClickListener(this, 0));
                                                            SearchListBinding searchListBinding2 = this.binding;
                                                            if (searchListBinding2 != null) {
                                                                ViewPager2 viewPager22 = (ViewPager2) searchListBinding2.footerView;
                                                                // Swiping is turned off, so pages change only
                                                                // through the tabs; onScannerModeChanged relies on
                                                                // page 0 being the current item to decide whether a
                                                                // mode change applies.
                                                                viewPager22.setUserInputEnabled(false);
                                                                viewPager22.setAdapter(new ScannerPagerAdapter(this));
                                                                SearchListBinding searchListBinding3 = this.binding;
                                                                if (searchListBinding3 != null) {
                                                                    ((TabLayout) searchListBinding3.emptyView).setVisibility(0);
                                                                    SearchListBinding searchListBinding4 = this.binding;
                                                                    if (searchListBinding4 != null) {
                                                                        // The mediator creates one tab per adapter page and
                                                                        // keeps tab selection and pager position in sync,
                                                                        // using RfidScanResultHandler to set up each tab.
                                                                        new TabLayoutMediator((TabLayout) searchListBinding4.emptyView, viewPager22, new RfidScanResultHandler(this)).attach();
                                                                        // In RFID mode the camera button is hidden and the
                                                                        // second tab (index 1) is selected, so the pager
                                                                        // opens on that page instead of page 0.
                                                                        if (getViewModel().scanningMode == ScanningMode.RFID_SCANNER) {
                                                                            ((FloatingActionButton) searchListBinding2.fab).setVisibility(8);
                                                                            SearchListBinding searchListBinding5 = this.binding;
                                                                            if (searchListBinding5 != null) {
                                                                                TabLayout.Tab tab = ((TabLayout) searchListBinding5.emptyView).getTabAt(1);
                                                                                SearchListBinding searchListBinding6 = this.binding;
                                                                                if (searchListBinding6 != null) {
                                                                                    ((TabLayout) searchListBinding6.emptyView).selectTab(tab, true);
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                        SearchListBinding searchListBinding7 = this.binding;
                                                                        if (searchListBinding7 != null) {
                                                                            // Registered after the RFID tab switch above, so
                                                                            // that initial selection happens before the listener
                                                                            // is attached.
                                                                            ScannerPageChangeListener listener = new ScannerPageChangeListener(searchListBinding7, this);
                                                                            ViewPager2 viewPager23 = (ViewPager2) searchListBinding7.footerView;
                                                                            viewPager23.registerOnPageChangeCallback(listener);
                                                                            SearchListBinding searchListBinding8 = this.binding;
                                                                            if (searchListBinding8 != null) {
                                                                                String scanSource = getViewModel().scanSource;
                                                                                boolean showsScannedList;
                                                                                // Only these four sources keep a running list;
                                                                                // "scan_code" and any other value hide nothing here
                                                                                // and show no list area, because they finish after a
                                                                                // single scan.
                                                                                switch (scanSource) {
                                                                                    case "for_asset_loan":
                                                                                    case "add_asset":
                                                                                    case "manage_asset":
                                                                                    case "scan_assets":
                                                                                        showsScannedList = true;
                                                                                        break;
                                                                                    default:
                                                                                        showsScannedList = false;
                                                                                        break;
                                                                                }
                                                                                if (showsScannedList) {
                                                                                    ((ConstraintLayout) searchListBinding8.filterArea).setVisibility(0);
                                                                                    // Reads getResultCount, which at this point reflects
                                                                                    // any codes restored from the "scanned_codes" extra.
                                                                                    updateScannedCountText();
                                                                                    if (!getViewModel().scannedAssets.isEmpty()) {
                                                                                        ((ChipGroup) searchListBinding8.headerView).removeAllViews();
                                                                                        Iterator scannedIterator = ((ArrayList) getViewModel().scannedAssets).iterator();
                                                                                        while (scannedIterator.hasNext()) {
                                                                                            ScannedAssetUIModel scannedAssetUIModel = (ScannedAssetUIModel) scannedIterator.next();
                                                                                            String code = scannedAssetUIModel.getCode();
                                                                                            // An entry gets a chip only if both code and name
                                                                                            // are non-blank; the chip shows the code, and the
                                                                                            // name serves only as a filter. An entry with code
                                                                                            // "A1" and a blank name is skipped.
                                                                                            if (code != null && !StringsKt.isBlank(code)) {
                                                                                                String name = scannedAssetUIModel.getName();
                                                                                                if (name != null && !StringsKt.isBlank(name)) {
                                                                                                    String code2 = scannedAssetUIModel.getCode();
                                                                                                    Intrinsics.checkNotNull(code2);
                                                                                                    ScanningMode itemType = scannedAssetUIModel.getMode();
                                                                                                    // checkNotNull throws if a restored entry has no
                                                                                                    // mode, so each restored item with a code and name
                                                                                                    // must carry one.
                                                                                                    Intrinsics.checkNotNull(itemType);
                                                                                                    Chip chip = new Chip(this, null);
                                                                                                    chip.setText(code2);
                                                                                                    chip.setCloseIconVisible(true);
                                                                                                    chip.setChipIconResource(getScanModeIcon(itemType));
                                                                                                    // The close icon's listener receives this chip, so
                                                                                                    // removal can find the exact view and its code.
                                                                                                    chip.setOnCloseIconClickListener(new DispatchingClickListener(6, this, chip));
                                                                                                    ((ChipGroup) searchListBinding8.headerView).addView(chip);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // The chip row is scrolled even when nothing was
                                                                                    // restored, because the list area became visible.
                                                                                    scrollChipsToEnd();
                                                                                }
                                                                                String preloadJson = getIntent().getStringExtra("asset_loan_preload_to_scanner");
                                                                                if (preloadJson != null) {
                                                                                    Type type = new ScannedAssetListType().getType();
                                                                                    // Parses the caller's JSON into selectedAssets with
                                                                                    // the list type from ScannedAssetListType, replacing
                                                                                    // any list the view model held.
                                                                                    getViewModel().selectedAssets = (ArrayList) new Gson().fromJson(preloadJson, type);
                                                                                    if (!getViewModel().selectedAssets.isEmpty()) {
                                                                                        Iterator selectedIterator = getViewModel().selectedAssets.iterator();
                                                                                        Intrinsics.checkNotNullExpressionValue(selectedIterator, "iterator(...)");
                                                                                        while (selectedIterator.hasNext()) {
                                                                                            Object selectedAsset = selectedIterator.next();
                                                                                            Intrinsics.checkNotNullExpressionValue(selectedAsset, "next(...)");
                                                                                            // Each preloaded asset goes through the same path as
                                                                                            // a looked-up asset: it is registered with the view
                                                                                            // model and gets a row, subject to the 25-row limit.
                                                                                            addScannedAssetView((ScannedAssetModel) selectedAsset);
                                                                                        }
                                                                                        // Called once after the loop to show the
                                                                                        // selectedAssets count, even though each
                                                                                        // addScannedAssetView call also updates the label.
                                                                                        updateAssetCountText();
                                                                                    }
                                                                                }
                                                                                ScannerViewModel viewModel2 = getViewModel();
                                                                                // Observed with this activity as owner, so
                                                                                // ResourceHandler receives scan events only while
                                                                                // the activity's lifecycle is active.
                                                                                viewModel2.scanEvent.observe(this, new ObserverCallback(8, new ResourceHandler(this, 9)));
                                                                                SearchListBinding searchListBinding9 = this.binding;
                                                                                if (searchListBinding9 != null) {
                                                                                    ((FloatingActionButton) searchListBinding9.fab).setOnClickListener(new AssetScannerClickListener(this, 1));
                                                                                    return;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
                                                    throw null;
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
        String resourceName = inflate.getResources().getResourceName(viewId);
        // Reached only when one of the nested required-view lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Inflates the menu that holds item 2131297402, whose visibility onPrepareOptionsMenu
        // controls.
        getMenuInflater().inflate(2131623949, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityDelegate = this.delegate;
        if (activityDelegate != null) {
            // Clears the saved-state holder only when injectDelegate set one.
            activityDelegate.clear();
        }
    }

    /**
     * Item 2131297402 either warns that nothing was scanned or sends the collected data onward.
     * For "for_asset_loan" and "scan_assets", selectedAssets goes as a JSON string; other sources
     * send the scannedAssets list. A "from_add_asset" caller always gets RESULT_OK (-1) and the
     * activity finishes. Otherwise "add_asset" starts AddAssetActivity and finishes,
     * "manage_asset" starts ManageAssetsActivity and stays open, and the rest return a result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == 2131297402) {
            // isScannedListEmpty checks selectedAssets or scannedAssets depending on the source,
            // so the warning matches the list that would be sent.
            if (isScannedListEmpty()) {
                UiHelper uiHelper = getUiUtils();
                SearchListBinding searchListBinding = this.binding;
                if (searchListBinding != null) {
                    UiHelper.showAccessibleSnackbar(uiHelper, (ConstraintLayout) searchListBinding.filterArea, 2131887455);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                String scanSource = getViewModel().scanSource;
                // Chooses the target screen by source; an unmatched source, or a hash collision
                // whose equals fails, gets an empty Intent used only as result data.
                switch (scanSource.hashCode()) {
                    case -1776940523:
                        if (scanSource.equals("for_asset_loan")) {
                            intent = new Intent(this, SytaBexAddAndReturnActivity.class);
                            break;
                        }
                        intent = new Intent();
                        break;
                    case 326896082:
                        if (scanSource.equals("add_asset")) {
                            // When the scanner was opened from the add screen, an empty intent is
                            // used so the data returns as a result rather than opening a second
                            // add screen.
                            if (getIntent().getBooleanExtra("from_add_asset", false)) {
                                intent = new Intent();
                                break;
                            } else {
                                intent = new Intent(this, AddAssetActivity.class);
                                break;
                            }
                        }
                        intent = new Intent();
                        break;
                    case 685738902:
                        if (scanSource.equals("manage_asset")) {
                            intent = new Intent(this, ManageAssetsActivity.class);
                            break;
                        }
                        intent = new Intent();
                        break;
                    default:
                        intent = new Intent();
                        break;
                }
                // Asset-loan and "scan_assets" carry full asset objects, so they are serialized
                // with Gson; the other sources carry the code list as the extra's value directly.
                if (Intrinsics.areEqual(getViewModel().scanSource, "for_asset_loan") || Intrinsics.areEqual(getViewModel().scanSource, "scan_assets")) {
                    intent.putExtra("scanned_codes", new Gson().toJson(getViewModel().selectedAssets));
                } else {
                    intent.putExtra("scanned_codes", getViewModel().scannedAssets);
                }
                // Copies the caller's "field_key" back unchanged, or null if absent, so the
                // receiver can tell which field the codes belong to.
                intent.putExtra("field_key", getIntent().getStringExtra("field_key"));
                if (getIntent().getBooleanExtra("from_add_asset", false)) {
                    setResult(-1, intent);
                    finish();
                } else if (Intrinsics.areEqual(getViewModel().scanSource, "add_asset")) {
                    startActivity(intent);
                    finish();
                } else if (Intrinsics.areEqual(getViewModel().scanSource, "manage_asset")) {
                    startActivity(intent);
                } else {
                    setResult(-1, intent);
                    finish();
                }
            }
        } else if (itemId == android.R.id.home) {
            // Goes through the back dispatcher so the OnBackPressedHandler registered in onCreate
            // also handles the toolbar's home button.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem findItem = menu.findItem(2131297402);
            if (findItem != null) {
                // In "scan_code" mode a valid scan finishes the activity from handleScannedCode,
                // so the list action is hidden; every other source shows it.
                findItem.setVisible(!Intrinsics.areEqual(getViewModel().scanSource, "scan_code"));
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Adds a looked-up or preloaded asset as a row in the list. It first registers the barcode
     * with the view model under the current scanning mode, then inflates and binds the row,
     * checking each required child as onCreate does. The row is added only while the list holds
     * fewer than 25 rows; at 25 the limit error shows instead. For example, with 24 rows the row
     * is added and the label updated, and with 25 only the snackbar appears.
     */
    public final void addScannedAssetView(ScannedAssetModel scannedAssetModel) {
        ScannerViewModel viewModel = getViewModel();
        String scannedBarcode = scannedAssetModel.getBarcode();
        // A missing barcode is registered as "-", the same text the row shows.
        viewModel.addScannedAsset(scannedBarcode == null ? "-" : scannedBarcode, getViewModel().scanningMode);
        View inflate = getLayoutInflater().inflate(2131493105, null, false);
        int i = 2131296386;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131296386);
        if (materialTextView != null) {
            i = 2131296536;
            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131296536)) != null) {
                i = 2131296538;
                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, 2131296538)) != null) {
                    i = 2131296542;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296542);
                    if (appCompatImageView != null) {
                        i = 2131296931;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296931);
                        if (appCompatImageView2 != null) {
                            i = 2131297843;
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297843);
                            if (materialTextView2 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                ScannedItemHolder scannedItemHolder = new ScannedItemHolder(constraintLayout, materialTextView, appCompatImageView, appCompatImageView2, materialTextView2);
                                SearchListBinding searchListBinding = this.binding;
                                if (searchListBinding != null) {
                                    // The row's id is the list size before insertion, so the first
                                    // row gets id 0, the second 1, and so on.
                                    constraintLayout.setId(((LinearLayout) searchListBinding.contentView).getChildCount());
                                    materialTextView.setText(scannedAssetModel.getName());
                                    String barcode = scannedAssetModel.getBarcode();
                                    if (barcode == null) {
                                        barcode = "-";
                                    }
                                    materialTextView2.setText(barcode);
                                    // The icon comes from the asset's own item type, not the
                                    // current mode. ScanningMode.valueOf throws
                                    // IllegalArgumentException if that string is not an exact enum
                                    // constant name; a null type gives the default icon.
                                    appCompatImageView2.setImageResource(getScanModeIcon(scannedAssetModel.getItemType() == null ? null : ScanningMode.valueOf(scannedAssetModel.getItemType())));
                                    // The remove button's listener receives the row's holder and
                                    // the asset, so it can drop both the view and the data entry.
                                    appCompatImageView.setOnClickListener(new ClickActionListener(this, scannedItemHolder, scannedAssetModel, 5));
                                    SearchListBinding searchListBinding2 = this.binding;
                                    if (searchListBinding2 != null) {
                                        int childCount = ((LinearLayout) searchListBinding2.contentView).getChildCount();
                                        getMaxScanLimit();
                                        // Rows already in the list are counted before this one is
                                        // added; the literal 25 matches getMaxScanLimit's value.
                                        if (childCount < 25) {
                                            SearchListBinding searchListBinding3 = this.binding;
                                            if (searchListBinding3 != null) {
                                                ((LinearLayout) searchListBinding3.contentView).addView(constraintLayout);
                                                getUiUtils().vibrate();
                                                updateAssetCountText();
                                                // Uses the same deferred scroll as the chip flow,
                                                // posted on the chip scroll view.
                                                scrollChipsToEnd();
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        String string = getString(2131887350);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                        getMaxScanLimit();
                                        showErrorSnackbar(String.format(string, Arrays.copyOf(new Object[]{25}, 1)));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // i names the first required child of the row layout that could not be found.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, so the view models this activity
        // requests can be built by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponent() {
        // Double-checked locking: the unlocked check avoids synchronizing on every call, and the
        // second check inside the lock keeps two threads from each creating a manager.
        if (this.activityComponent == null) {
            synchronized (this.lock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.activityComponent;
    }

    public final ScannerViewModel getViewModel() {
        // The first call creates the view model through the producers given in the constructor;
        // later calls return the same instance.
        return (ScannerViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Applies a mode change only while the first page is showing. Mode 1 selects the barcode
     * scanner and any other value selects QR. The camera button shows 2131231075 for 1 and
     * 2131230941 for 2; any other value, such as 3, sets QR mode but leaves the icon unchanged.
     */
    @Override // scanner.ScannerListener
    public final void onScannerModeChanged(int i) {
        SearchListBinding searchListBinding = this.binding;
        // A change arriving before the binding exists, or while another page is current, is
        // ignored entirely, including the mode update.
        if (searchListBinding != null && ((ViewPager2) searchListBinding.footerView).getCurrentItem() == 0) {
            getViewModel().setScanningMode(i == 1 ? ScanningMode.BARCODE_SCANNER : ScanningMode.QR_CODE_SCANNER);
            int modeIndex = i - 1;
            Integer iconResForScannerMode;
            if (modeIndex == 0) {
                iconResForScannerMode = 2131231075;
            } else if (modeIndex == 1) {
                iconResForScannerMode = 2131230941;
            } else {
                iconResForScannerMode = null;
            }
            if (iconResForScannerMode != null) {
                SearchListBinding searchListBinding2 = this.binding;
                if (searchListBinding2 != null) {
                    FloatingActionButton floatingActionButton = (FloatingActionButton) searchListBinding2.fab;
                    int intValue = iconResForScannerMode.intValue();
                    floatingActionButton.setImageResource(intValue);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * "for_asset_loan" and "scan_assets" collect looked-up assets in selectedAssets, while all
     * other sources collect raw codes in scannedAssets, so each source checks its own list.
     */
    public final boolean isScannedListEmpty() {
        if (!Intrinsics.areEqual(getViewModel().scanSource, "for_asset_loan") && !Intrinsics.areEqual(getViewModel().scanSource, "scan_assets")) {
            return getViewModel().scannedAssets.isEmpty();
        }
        return getViewModel().selectedAssets.isEmpty();
    }

    public final void injectDelegate(Bundle bundle) {
        // super.onCreate must run first because the component and the default creation extras are
        // read from the created activity.
        super.onCreate(bundle);
        // The holder is taken only when the application is a Hilt component manager; extras are
        // given to it only when it reports itself invalid, which leaves an already valid holder as
        // it is.
        if ((getApplication() instanceof GeneratedComponentManager) && (delegate = getActivityComponent().getSavedStateHandleHolder()).isInvalid()) {
            delegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Validates one scanned value, then acts on it by source. It reads a field label and a length
     * limit (default 100), and an over-long code shows an error naming both. "scan_code" returns
     * the code as the result and finishes. "for_asset_loan" and "scan_assets" look the code up as
     * an asset. Any other source adds the code as a chip. Null or blank codes are ignored.
     */
    public final void handleScannedCode(String code) {
        if (code != null && !StringsKt.isBlank(code)) {
            Pair pair;
            if (Intrinsics.areEqual(getViewModel().scanSource, "scan_code")) {
                Intent intent = getIntent();
                String stringExtra;
                // The label and limit come from the intent only in "scan_code" mode; for example,
                // with limit 20 and a 25-character code, the message shows the field name and 20.
                // A missing field name falls back to the generic label 2131887386.
                if (intent == null || (stringExtra = intent.getStringExtra("scanning_field_name")) == null) {
                    stringExtra = getString(2131887386);
                    Intrinsics.checkNotNullExpressionValue(stringExtra, "getString(...)");
                }
                pair = new Pair(stringExtra, Integer.valueOf(getIntent().getIntExtra("maximum_character_limit", 100)));
            } else {
                pair = new Pair(getString(2131887386), 100);
            }
            String fieldLabel = (String) pair.getFirst();
            int maxLength = ((Number) pair.getSecond()).intValue();
            // Length is measured before trimming, so surrounding whitespace counts toward the
            // limit.
            if (code.length() > maxLength) {
                String string = getString(2131886303);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                showErrorSnackbar(String.format(string, Arrays.copyOf(new Object[]{fieldLabel, String.valueOf(maxLength)}, 2)));
            } else if (Intrinsics.areEqual(getViewModel().scanSource, "scan_code")) {
                getUiUtils().vibrate();
                // A fresh intent carries just the caller's "field_key" and the code under
                // "scanned_code", returned with RESULT_OK (-1).
                Intent intent2 = new Intent();
                intent2.putExtra("field_key", getIntent().getStringExtra("field_key"));
                intent2.putExtra("scanned_code", code);
                setResult(-1, intent2);
                finish();
            } else {
                // isScanLimitReached shows its own snackbar when it returns true. In that case the
                // scan is dropped and the current snackbar is left in place, but the accessibility
                // announcement below still runs.
                if (!isScanLimitReached()) {
                    if (!StringsKt.isBlank(code)) {
                        String trimmedCode = StringsKt.trim(code).toString();
                        // Duplicates are checked against the trimmed code, so " A1 " counts as the
                        // same code as "A1" and is dropped without any message.
                        if (!getViewModel().containsScannedValue(trimmedCode)) {
                            // Sources other than the two asset-lookup ones keep raw codes, adding
                            // each as a chip with the current mode's icon and updating the count
                            // from getResultCount.
                            if (!Intrinsics.areEqual(getViewModel().scanSource, "for_asset_loan") && !Intrinsics.areEqual(getViewModel().scanSource, "scan_assets")) {
                                getViewModel().addScannedAsset(trimmedCode, getViewModel().scanningMode);
                                SearchListBinding searchListBinding = this.binding;
                                if (searchListBinding != null) {
                                    ScanningMode scanningMode = getViewModel().scanningMode;
                                    Chip chip = new Chip(this, null);
                                    chip.setText(trimmedCode);
                                    chip.setCloseIconVisible(true);
                                    chip.setChipIconResource(getScanModeIcon(scanningMode));
                                    chip.setOnCloseIconClickListener(new DispatchingClickListener(6, this, chip));
                                    ((ChipGroup) searchListBinding.headerView).addView(chip);
                                    updateScannedCountText();
                                    getUiUtils().vibrate();
                                    scrollChipsToEnd();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // Looks for an already selected asset whose barcode equals the
                                // code, ignoring case but using the untrimmed code; a match means
                                // no new lookup is started.
                                ArrayList arrayList = getViewModel().selectedAssets;
                                Iterator it = arrayList.iterator();
                                Object existingAsset;
                                while (true) {
                                    if (!it.hasNext()) {
                                        existingAsset = null;
                                        break;
                                    }
                                    existingAsset = it.next();
                                    if (StringsKt.equals(((ScannedAssetModel) existingAsset).getBarcode(), code, true)) {
                                        break;
                                    }
                                }
                                if (existingAsset == null) {
                                    long j = this.lastLookupTime;
                                    // Lookups are throttled to one every 2.5 seconds
                                    if (j == 0 || System.currentTimeMillis() >= j + 2500) {
                                        ScannerViewModel viewModel = getViewModel();
                                        boolean isReturnLoanAsset = getIntent().getBooleanExtra("is_return_loan_asset", false);
                                        String hrefUrl = getIntent().getStringExtra("href_url");
                                        // The lookup runs in the view model's scope on the IO
                                        // dispatcher, so it is cancelled when the view model is
                                        // cleared. It gets the trimmed code, the return-loan flag
                                        // and "href_url" from the intent.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadAssetTask(viewModel, trimmedCode, isReturnLoanAsset, hrefUrl).execute(continuation));
                                        // The time is taken when the lookup is launched, not when
                                        // it finishes, so a slow lookup does not extend the
                                        // throttle window.
                                        this.lastLookupTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                    }
                    Snackbar snackbar = this.snackbar;
                    if (snackbar != null) {
                        // Any scan handled below the limit, including duplicates and throttled
                        // lookups, dismisses the last error so it does not stay on screen after a
                        // successful scan.
                        snackbar.dismiss();
                    }
                }
                SearchListBinding searchListBinding2 = this.binding;
                if (searchListBinding2 != null) {
                    String string2 = getString(2131886279);
                    // Announced on the root layout after every scan that passed the length check
                    // in a list mode, including duplicates and scans dropped at the limit.
                    searchListBinding2.rootLayout.announceForAccessibility(string2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Returns true and shows the limit error once getResultCount reaches 25. Because it has this
     * side effect, calling it also shows the snackbar. For example, 24 results return false and 25
     * return true.
     */
    public final boolean isScanLimitReached() {
        if (getViewModel().getResultCount() < 25) {
            return false;
        }
        String string = getString(2131887350);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        getMaxScanLimit();
        showErrorSnackbar(String.format(string, Arrays.copyOf(new Object[]{25}, 1)));
        return true;
    }

    /**
     * Posts DeferredTask to the chip scroll view's queue to run after 300 ms. It returns
     * View.postDelayed's result, which is true when the task was queued.
     */
    public final boolean scrollChipsToEnd() {
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            return ((HorizontalScrollView) searchListBinding.headerArea).postDelayed(new DeferredTask(this, 3), 300L);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows the number of looked-up assets held in selectedAssets, using the same format resource
     * and label as updateScannedCountText; for example, two selected assets yield "2".
     */
    public final void updateAssetCountText() {
        SearchListBinding searchListBinding = this.binding;
        if (searchListBinding != null) {
            String string = getString(2131887189);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(getViewModel().selectedAssets.size())}, 1));
            AppCompatTextView appCompatTextView = (AppCompatTextView) searchListBinding.toolbarArea;
            appCompatTextView.setText(format);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /** Reports a failure while editing the scanned list with the generic error snackbar. */
    public final void handleError() {
        showErrorSnackbar(getString(com.calvodex.sdp.R.string.sdp_unknown_error));
    }

    /** The most codes or assets one scan session takes. */
    public final int getMaxScanLimit() {
        return 25;
    }
}
