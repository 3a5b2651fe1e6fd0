/*
 * Shows the details of one loan, picked by the "loan_id" intent extra, on a tabbed pager screen
 * whose views are bound by hand in onCreate. onCreate stores the id in the lazily created view
 * model, asks it to fetch the loan, and observes its resultLiveData. bindLoanDetails fills the
 * detail page and builds the loaned-asset list, grouped by returned state under header rows. The
 * first bind of a loan with assets also creates the list adapter and a string-keyed
 * SelectionTracker. The tracker's observer swaps the toolbar for a count bar while items are
 * selected; resetList and a successful child activity clear that selection.
 */
package com.calvodex.sdp.assets.sytabex.loandetail;

import app.chain.TaskRunner;

import app.inject.ActivityCallback;
import app.inject.ActivityMembersInjector;
import app.inject.OnBackPressedHandler;

import app.handlers.DispatchingClickListener;
import app.inject.LiveDataObserver;
import app.handlers.ResourceHandler;

import app.assets.picker.ClickActionListener;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.SessionHelper;

import app.sytabex.ui.SytaBexDetailClickListener;
import app.sytabex.ui.SytaBexDetailPageListener;
import app.sytabex.ui.SytaBexDetailAccessor;
import app.sytabex.ui.LoanedAssetAdapter;
import app.sytabex.ui.LoanedAssetDetailHolder;
import app.sytabex.ui.LoanedAssetKeyProvider;
import app.sytabex.ui.RecyclerTouchListener;
import app.sytabex.ui.SelectionPredicate;

import app.camera.TabbedBinding;
import app.camera.TaggedHolder;

import app.crypto.ScannerResultBinding;

import app.prompt.ActionPromptBinding;

import app.sdp.common.SdpBaseActivity;

import androidx.appcompat.app.ActionBar;
import app.support.LoanDetailBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.calvodex.sdp.assets.sytabex.SytaBexViewModel;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.CustomLinearLayoutManager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import androidx.activity.result.ActivityResultLauncher;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBinding;


import app.layouts.EmptyStateBinding;
import androidx.lifecycle.ViewModelLazy;

import kotlin.text.StringsKt;

import app.util.DateFormatter;


import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public final class SytaBexDetailActivity extends SdpBaseActivity implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches the created state. A result code of -1 (Activity.RESULT_OK) clears the
     * selection through resetList and refetches the loan.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Volatile so the double-checked locking in getActivityComponentManager sees a fully built
     * manager from any thread without taking the lock again.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Set in inject only when the application is a GeneratedComponentManager, so it can still be
     * null in onDestroy; that is why onDestroy null-checks it.
     */
    public SavedStateHandleHolder pendingCallback;

    /**
     * Builds SytaBexViewModel on its first getValue. The three SytaBexDetailAccessor instances are
     * passed as the store, factory and extras producers of ViewModelLazy.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Assigned once in onCreate after every child view is found; every reader fails through
     * Intrinsics.throwUninitializedPropertyAccessException before then.
     */
    public TabbedBinding binding;

    /**
     * Stays null until bindLoanDetails first sees a loan with at least one asset. Its null state
     * is what makes that call build the adapter, layout manager and tracker exactly once.
     */
    public LoanedAssetAdapter loanDetailsAdapter;

    /**
     * Read by bindLoanDetails for every date it shows; if it is still unset there, the Kotlin
     * uninitialized-property exception is thrown.
     */
    public DateFormatter dateUtil;

    /**
     * Built together with loanDetailsAdapter and shared with it. resetList and
     * onAssetSelectionChanged null-check it because neither may run after a bind.
     */
    public SelectionTracker<String> tracker;

    /**
     * Created in onCreate before any bind. bindLoanDetails and setExtendedDateVisibility reach the
     * detail views and the asset list through it.
     */
    public LoanedAssetDetailHolder loanDetailsViewPagerAdapter;
    /**
     * Added to the tracker right after it is built, so every selection change reaches
     * onAssetSelectionChanged.
     */
    public final SelectionTracker.SelectionObserver<String> selectionObserver;

    /**
     * Reused buffer of (asset, isHeader) pairs, cleared at the start of each bind. Only a copy of
     * it is handed to the adapter.
     */
    public final ArrayList loanedAssetItems;

    /**
     * Returned state of the last asset placed in loanedAssetItems. Null means no header has been
     * written yet for the current bind.
     */
    public Boolean lastReturnedState;
    public SytaBexDetailActivity() {
        // Queued before onCreate runs, so it acts once the activity has a context, ahead of the
        // code in onCreate.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 15));
        this.loanedAssetItems = new ArrayList();
        SytaBexDetailAccessor factoryProducer = new SytaBexDetailAccessor(this, 0);
        // Nothing is built here; the view model is first created by the first getViewModel call.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SytaBexViewModel.class), new SytaBexDetailAccessor(this, 1), factoryProducer, new SytaBexDetailAccessor(this, 2));

        // A cancelled or failed result (any code other than -1) leaves the list and the loaded
        // loan untouched.
        ActivityResultLauncher registerForActivityResult = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { if (result.getResultCode() == -1) { resetList(); getViewModel().fetchLoanDetails(); } });
        this.resultLauncher = registerForActivityResult;

        // Kept as a field so the same observer instance is the one added to the tracker.
        selectionObserver = new SelectionTracker.SelectionObserver<String>() {
            @Override
            public void onSelectionChanged() {
                onAssetSelectionChanged();
            }
        };
    }

    /**
     * Hands the shared base class the binding built in onCreate; calling it before then throws.
     */
    @Override
    public final ViewBinding getViewBinding() {
        TabbedBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Hilt's entry point; delegates to the lazily created ActivityComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first: inject calls super.onCreate and prepares the saved-state holder before
        // any view model is touched below.
        inject(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131492906, null, false);
        // Holds the id of the view being looked up. If a lookup returns null the chain falls
        // through to the end, where the id is turned into a resource name for the thrown
        // exception. For example, a layout without the tab layout ends the method with "Missing
        // required view with ID: " plus that view's resource name.
        int id = 2131296727;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131296727);
        if (fab != null) {
            id = 2131296844;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131296844);
            if (titleView != null) {
                id = 2131296852;
                MaterialTextView toolbarMarkAsReturnedBtn = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131296852);
                if (toolbarMarkAsReturnedBtn != null) {
                    id = 2131296854;
                    AppCompatImageButton toolbarBackBtn = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131296854);
                    if (toolbarBackBtn != null) {
                        id = 2131297038;
                        ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297038);
                        if (toolbarLayout != null) {
                            id = 2131297061;
                            View sytaBexDetailPreloader = ViewBindings.findChildViewById(inflate, 2131297061);
                            if (sytaBexDetailPreloader != null) {
                                EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(sytaBexDetailPreloader);
                                id = 2131297062;
                                View detailPage = ViewBindings.findChildViewById(inflate, 2131297062);
                                if (detailPage != null) {
                                    TaggedHolder pageBinding = TaggedHolder.bind(detailPage);
                                    id = 2131297447;
                                    View tabLayoutDivider = ViewBindings.findChildViewById(inflate, 2131297447);
                                    if (tabLayoutDivider != null) {
                                        id = 2131297553;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, 2131297553);
                                        if (tabLayout != null) {
                                            id = 2131297619;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297619);
                                            if (toolbar != null) {
                                                id = 2131297853;
                                                MaterialTextView toolbarTitle = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297853);
                                                if (toolbarTitle != null) {
                                                    id = 2131297953;
                                                    ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(inflate, 2131297953);
                                                    if (viewFlipper != null) {
                                                        id = 2131297956;
                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, 2131297956);
                                                        if (viewPager != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the inflated root is cast to ConstraintLayout and
                                                            // becomes binding.root.
                                                            this.binding = new TabbedBinding((ConstraintLayout) inflate, fab, titleView, toolbarMarkAsReturnedBtn, toolbarBackBtn, emptyStateBinding, pageBinding, tabLayoutDivider, tabLayout, toolbar, toolbarTitle, viewFlipper, viewPager);
                                                            // Back presses are routed through
                                                            // OnBackPressedHandler, tied to this activity's
                                                            // lifecycle as the owner.
                                                            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 6));

                                                            TabbedBinding binding = this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            this.setContentView(binding.root);

                                                            SytaBexViewModel viewModel = this.getViewModel();
                                                            // A missing extra becomes an empty string, so the
                                                            // view model never holds a null loanId. The title
                                                            // below then reads "#" followed by a space and the
                                                            // label.
                                                            String stringExtra = this.getIntent().getStringExtra("loan_id");
                                                            String loanId = stringExtra == null ? "" : stringExtra;
                                                            viewModel.loanId = loanId;

                                                            TabbedBinding binding2 = this.binding;
                                                            if (binding2 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Tabs, divider and pager start visible;
                                                            // handleResourceState and setContentVisibility later
                                                            // hide them in the error and loading states.
                                                            binding2.tabLayout.setVisibility(View.VISIBLE);
                                                            ViewPager tabPager = binding2.viewPager;
                                                            tabPager.setVisibility(0);
                                                            binding2.tabLayoutDivider.setVisibility(0);

                                                            // Creates the pager adapter and keeps it in the
                                                            // field, which bindLoanDetails and
                                                            // setExtendedDateVisibility rely on.
                                                            tabPager.setAdapter(this.loanDetailsViewPagerAdapter = new LoanedAssetDetailHolder(this));

                                                            TabbedBinding binding3 = this.binding;
                                                            if (binding3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Page changes are reported to
                                                            // SytaBexDetailPageListener, which holds this
                                                            // activity.
                                                            SytaBexDetailPageListener viewPagerStateListener = new SytaBexDetailPageListener(this);
                                                            ViewPager pager = binding3.viewPager;
                                                            pager.addOnPageChangeListener(viewPagerStateListener);

                                                            TabbedBinding binding4 = this.binding;
                                                            if (binding4 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Must follow setAdapter so the tab layout can build
                                                            // its tabs from the pager's adapter.
                                                            binding4.tabLayout.setupWithViewPager(binding4.viewPager);

                                                            TabbedBinding binding5 = this.binding;
                                                            if (binding5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Toolbar supportToolbar = binding5.toolbar;
                                                            // Installs the bound toolbar as the action bar;
                                                            // getSupportActionBar below returns null if this
                                                            // step is skipped.
                                                            this.setSupportActionBar(supportToolbar);

                                                            ActionBar actionBar = this.getSupportActionBar();
                                                            if (actionBar != null) {
                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                                Drawable backArrow = this.getDrawable(2131230939);
                                                                actionBar.setHomeAsUpIndicator(backArrow);
                                                                // For a loanId of "42" the title becomes "#42 "
                                                                // followed by the string resource.
                                                                String actionBarTitle = "#" + getViewModel().loanId + " " + this.getString(2131886779);
                                                                actionBar.setTitle(actionBarTitle);
                                                            }
                                                            // The toolbar's navigation icon, the fab, the back
                                                            // button, the title text and the mark-as-returned
                                                            // text each get their own listener. The integer
                                                            // passed to SytaBexDetailClickListener differs for
                                                            // each view.
                                                            View.OnClickListener toolbarBackBtnAction = new SytaBexDetailClickListener(this, 3);
                                                            supportToolbar.setNavigationOnClickListener(toolbarBackBtnAction);

                                                            TabbedBinding binding6 = this.binding;
                                                            if (binding6 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            TabbedBinding binding7 = binding6;

                                                            FloatingActionButton fabButton = binding7.fab;
                                                            View.OnClickListener fabAction = new SytaBexDetailClickListener(this, 0);
                                                            fabButton.setOnClickListener(fabAction);

                                                            AppCompatImageButton backButton = binding7.toolbarBackButton;
                                                            // Unlike the others, this listener also receives the
                                                            // binding.
                                                            View.OnClickListener backBtnAction = new DispatchingClickListener(13, this, binding7);
                                                            backButton.setOnClickListener(backBtnAction);

                                                            MaterialTextView titleButton = binding7.titleText;
                                                            View.OnClickListener titleAction = new SytaBexDetailClickListener(this, 1);
                                                            titleButton.setOnClickListener(titleAction);

                                                            MaterialTextView markAsReturnedButton = binding7.markAsReturnedText;
                                                            View.OnClickListener markAsReturnedAction = new SytaBexDetailClickListener(this, 2);
                                                            markAsReturnedButton.setOnClickListener(markAsReturnedAction);

                                                            // The observer is bound to this activity's
                                                            // lifecycle, so it only delivers while the activity
                                                            // is at least started and is removed on destroy.
                                                            LiveData mLoanLiveData = this.getViewModel().resultLiveData;
                                                            ResourceHandler loanResourceHandler = new ResourceHandler(this, 20);
                                                            LiveDataObserver loanObserver = new LiveDataObserver(15, loanResourceHandler);
                                                            mLoanLiveData.observe(this, loanObserver);

                                                            // A fresh launch fetches the loan. On re-creation
                                                            // the view model survives with the loaded loan, so
                                                            // no fetch is made.
                                                            if (savedInstanceState == null) {
                                                                this.getViewModel().fetchLoanDetails();
                                                            } else {
                                                                // When the kept loan is non-null, a task holding it
                                                                // is posted to the main looper after 100 ms; a null
                                                                // loan leaves the screen as it is.
                                                                SytaBex mLoan = this.getViewModel().sytaBex;
                                                                if (mLoan != null) {
                                                                    handler = new Handler(Looper.getMainLooper());
                                                                    handler.postDelayed(new TaskRunner(27, this, mLoan), 100L);
                                                                }
                                                            }

                                                            return;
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

        // Reached only when a lookup above returned null; id names the first view that was
        // missing.
        String layoutName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(layoutName));
    }

    /**
     * Clears the saved-state holder taken in inject once the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder mPendingCallback = this.pendingCallback;
        if (mPendingCallback != null) {
            mPendingCallback.clear();
        }
    }

    /**
     * The item is null-checked first, as Kotlin requires for a non-null parameter.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The one handled item id finishes the activity. Every item, that one included, is still
        // passed to super, and its result is returned.
        switch (item.getItemId()) {
            case 16908332:
            {
                this.finish();
                break;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the flipper to its first child and clears selection in both the tracker and the view
     * model. The tracker is cleared only if it exists, and one is built only by the first
     * bindLoanDetails call for a loan that has assets.
     */
    public final void resetList() {
        TabbedBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.viewFlipper.setDisplayedChild(0);
        if (this.tracker != null) {
            this.tracker.clearSelection();
        }
        this.getViewModel().selectedAssetIds.clear();
    }

    /**
     * Wraps the default factory in Hilt's activity factory so the view models this activity asks
     * for can be built by Hilt.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the check inside the
     * lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;

            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Throws the Kotlin uninitialized-property exception when no tracker has been built, so
     * callers that may run earlier read the field directly instead.
     */
    public final SelectionTracker<String> getTracker() {
        SelectionTracker<String> mTracker = this.tracker;
        if (mTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tracker");
            throw null;
        } else {
            return mTracker;
        }
    }

    /**
     * The first call builds the view model through viewModelLazy; later calls return the same
     * instance.
     */
    public final SytaBexViewModel getViewModel() {
        return (SytaBexViewModel) viewModelLazy.getValue();
    }

    /**
     * Calls super.onCreate itself, so onCreate must not call it again.
     */
    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is used only when the application hosts Hilt's generated components;
        // otherwise pendingCallback stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            pendingCallback = getActivityComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given the default view model creation extras before any view
            // model is created from it.
            if (pendingCallback.isInvalid()) {
                pendingCallback.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }


    /**
     * true shows both the extended-to label and its value (0 is View.VISIBLE); false sets both to
     * 8 (View.GONE). It needs the pager adapter and its detail binding; if either is missing, the
     * Kotlin uninitialized-property exception is thrown.
     */
    public final void setExtendedDateVisibility(boolean showExtendedDate) {
        LoanedAssetDetailHolder loanDetailsViewPagerAdapter = this.loanDetailsViewPagerAdapter;
        if (loanDetailsViewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
            throw null;
        }
        LoanDetailBinding binding = loanDetailsViewPagerAdapter.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loanDetailBinding");
            throw null;
        }
        ((MaterialTextView) binding.extendedToText).setVisibility(showExtendedDate ? 0 : 8);
        ((MaterialTextView) binding.extendedToLabel).setVisibility(showExtendedDate ? 0 : 8);
    }

    /**
     * Needs onCreate, dateUtil and the pager adapter's detail binding to be ready, or the Kotlin
     * uninitialized-property exception is thrown. Each call rewrites the text fields and rebuilds
     * the asset rows. Start, end and extended times are parsed with Long.parseLong, so a
     * non-numeric value throws NumberFormatException.
     */
    public final void bindLoanDetails(SytaBex loan) {
        LoanedAssetDetailHolder loanDetailsViewPagerAdapter = this.loanDetailsViewPagerAdapter;
        if (loanDetailsViewPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
            throw null;
        }
        LoanDetailBinding binding = loanDetailsViewPagerAdapter.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loanDetailBinding");
            throw null;
        }
        String status = loan.getStatus();
        ((MaterialTextView) binding.statusText).setText(status);
        DateFormatter startFormatter = this.dateUtil;
        if (startFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
            throw null;
        }
        String startValue = loan.getStartTime().getValue();
        // A null start value is formatted as 0L, and the end value is handled the same way, so a
        // loan with neither time still shows a period string.
        String dateText = startFormatter.format(startValue != null ? Long.parseLong(startValue) : 0L);
        DateFormatter endFormatter = this.dateUtil;
        if (endFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
            throw null;
        }
        String endValue = loan.getEndTime().getValue();
        dateText = dateText + " - " + endFormatter.format(endValue != null ? Long.parseLong(endValue) : 0L);
        ((MaterialTextView) binding.loanPeriodText).setText(dateText);

        String loanedToName = loan.getLoanedTo().getName();
        ((MaterialTextView) binding.loanedToText).setText(loanedToName);

        // A missing site and a site without a name both fall through to the fallback text below.
        SDPItem site = loan.getSite();

        String siteName;
        if (site == null) {
            siteName = null;
        } else {
            siteName = site.getName();
        }

        if (siteName == null) {
            // Server build 7700 or newer uses one string resource as the fallback; older servers
            // use the other.
            if (this.getSharedPreference().getServerBuildNumber() >= 7700) {
                siteName = this.getString(2131887070);
            } else {
                siteName = this.getString(2131887069);
            }
            Intrinsics.checkNotNull(siteName);
        }

        ((MaterialTextView) binding.siteText).setText(siteName);

        // A null comment shows the same string resource that the newer-server site fallback uses.
        String comments = loan.getComments();
        if (comments == null) {
            comments = this.getString(2131887070);
            Intrinsics.checkNotNullExpressionValue(comments, "getString(...)");
        }

        ((MaterialTextView) binding.commentsText).setText(comments);


        String createdByName = loan.getCreatedBy().getName();
        ((MaterialTextView) binding.createdByText).setText(createdByName);

        // The extended row appears only when extendedTo is set and differs from endTime. For
        // example, "5000" and "5000" hide it, "5000" and "6000" show it, and a null extendedTo also
        // hides it.
        String endTimeValue = loan.getEndTime().getValue();
        Long endTime = endTimeValue != null ? Long.valueOf(Long.parseLong(endTimeValue)) : null;

        String extendedValue = loan.getExtendedTo().getValue();

        Long extendTo = extendedValue != null ? Long.valueOf(Long.parseLong(extendedValue)) : null;
        if (extendTo != null && !Intrinsics.areEqual(endTime, extendTo)) {
            this.setExtendedDateVisibility(true);

            DateFormatter extendedFormatter = this.dateUtil;
            if (extendedFormatter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                throw null;
            }
            String extendedToValue = loan.getExtendedTo().getValue();
            Long mExtendedDate = extendedToValue != null ? Long.valueOf(Long.parseLong(extendedToValue)) : null;
            String extendedText = extendedFormatter.format(mExtendedDate);

            ((MaterialTextView) binding.extendedToText).setText(extendedText);
        } else {
            this.setExtendedDateVisibility(false);
        }

        // A null returnedOn leaves the returned-on label and value as they were; only a non-null
        // value makes them visible and sets the display value.
        SDPUDfItem mReturnTime = loan.getReturnedOn();

        if (mReturnTime != null) {
            ((MaterialTextView) binding.returnedOnLabel).setVisibility(0);
            MaterialTextView returnedOnField = (MaterialTextView) binding.returnedOnText;
            returnedOnField.setVisibility(0);
            returnedOnField.setText(mReturnTime.getDisplayValue());
        }

        // A loan with no assets skips the whole list build and shows the empty state on the asset
        // page instead.
        if (!loan.getLoanedAssets().isEmpty()) {
            // Resetting here makes the first asset of every bind start a header row.
            this.lastReturnedState = null;

            LoanedAssetDetailHolder pagerAdapter = this.loanDetailsViewPagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
                throw null;
            }
            ((RecyclerView) pagerAdapter.getLoanedAssetDetailBinding().loanedAssetList).setVisibility(0);

            ArrayList loanedAssetItems = this.loanedAssetItems;
            loanedAssetItems.clear();

            // Boolean.compare orders false before true, so assets not yet returned come first. For
            // assets [returned, not, returned] the sorted order is [not, returned, returned], and
            // the loop below yields five rows: header, not, header, returned, returned.
            List sortedAssets = CollectionsKt.sortedWith(loan.getLoanedAssets(), (first, second) -> Boolean.compare(first.isReturned(), second.isReturned()));
            int size = sortedAssets.size();

            for (int index = 0; index < size; ++index) {
                // A header row is added whenever the returned state changes between consecutive assets.
                if (!Intrinsics.areEqual(this.lastReturnedState, ((LoanedAsset) sortedAssets.get(index)).isReturned())) {
                    loanedAssetItems.add(new Pair(sortedAssets.get(index), Boolean.TRUE));
                    this.lastReturnedState = ((LoanedAsset) sortedAssets.get(index)).isReturned();
                }

                // Sorts the same input again with the same comparator. sortedWith is stable, so
                // index i here is the asset at index i of sortedAssets.
                List returnedAssets = CollectionsKt.sortedWith(loan.getLoanedAssets(), (first, second) -> Boolean.compare(first.isReturned(), second.isReturned()));
                loanedAssetItems.add(new Pair(returnedAssets.get(index), Boolean.FALSE));
            }

            // Null means this is the first bind with assets: build the adapter, layout manager,
            // selection tracker and the action prompt. Otherwise the existing adapter is only
            // emptied.
            ListAdapter currentAdapter = this.loanDetailsAdapter;
            if (currentAdapter == null) {
                EncryptedAppPreferences prefs = this.getSharedPreference();
                DateFormatter dateFormatter = this.dateUtil;
                if (dateFormatter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                    throw null;
                }

                // Permission is read once, when the adapter is built, and passed to it; later
                // permission changes do not reach an existing adapter.
                boolean hasManageLoanPermission = this.getViewModel().permissionChecker.hasPermission();

                LoanedAssetAdapter adapter = new LoanedAssetAdapter(prefs, this, dateFormatter, hasManageLoanPermission);
                // The adapter's click handler holds both the adapter and this activity.
                adapter.clickHandler = new ActivityCallback(4, adapter, this);
                this.loanDetailsAdapter = adapter;

                LoanedAssetDetailHolder listPagerAdapter = this.loanDetailsViewPagerAdapter;
                if (listPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
                    throw null;
                }

                ScannerResultBinding binding1 = listPagerAdapter.getLoanedAssetDetailBinding();
                LoanedAssetAdapter loanedAssetAdapter = this.loanDetailsAdapter;

                if (loanedAssetAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loanDetailsAdapter");
                    throw null;
                }

                ((RecyclerView) binding1.loanedAssetList).setAdapter(loanedAssetAdapter);

                LoanedAssetDetailHolder layoutPagerAdapter = this.loanDetailsViewPagerAdapter;
                if (layoutPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
                    throw null;
                }

                ScannerResultBinding binding2 = layoutPagerAdapter.getLoanedAssetDetailBinding();
                // Sets a vertical layout manager on the asset RecyclerView.
                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(1);
                RecyclerView recyclerView = (RecyclerView) binding2.loanedAssetList;
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);

                EncryptedAppPreferences prefsForKeys = this.getSharedPreference();
                // The key provider is tied to this RecyclerView and, along with the touch
                // listener, is handed to the selection builder below.
                LoanedAssetKeyProvider keyProvider = new LoanedAssetKeyProvider(recyclerView, prefsForKeys);

                RecyclerTouchListener touchListener = new RecyclerTouchListener(recyclerView);

                StorageStrategy<String> selectionStorage = StorageStrategy.createStringStorage();

                // Selection keys are strings and are saved with string storage;
                // "request_list_selection" is the id the tracker uses.
                SelectionTracker.Builder<String> mSelectionBuilder = new SelectionTracker.Builder<>("request_list_selection", recyclerView, keyProvider, touchListener, selectionStorage);
                mSelectionBuilder.withSelectionPredicate(new SelectionPredicate(this, 0));

                // The tracker is built only after the adapter and layout manager are set on the
                // RecyclerView.
                this.tracker = mSelectionBuilder.build();
                // The observer is attached before the adapter gets the tracker, so no selection
                // change is missed.
                this.getTracker().addObserver(this.selectionObserver);
                LoanedAssetAdapter trackedAdapter = this.loanDetailsAdapter;
                if (trackedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loanDetailsAdapter");
                    throw null;
                }

                // Adapter and activity share this one tracker.
                trackedAdapter.tracker = this.getTracker();

                LoanedAssetDetailHolder promptPagerAdapter = this.loanDetailsViewPagerAdapter;
                if (promptPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
                    throw null;
                }

                ScannerResultBinding binding3 = promptPagerAdapter.getLoanedAssetDetailBinding();

                // Read once per adapter build, like the permission check.
                final boolean restrictedUser = this.getSharedPreference().isLoginRestricted();

                ActionPromptBinding actionPromptBinding = (ActionPromptBinding) binding3.actionPrompt;
                View loanedAssetEmpty = (ConstraintLayout) actionPromptBinding.root;

                // The action prompt shows only for a user whose login is not restricted, who has
                // the permission, and whose loan is not closed. In every other case it is set to
                // GONE.
                if (!restrictedUser && this.getViewModel().permissionChecker.hasPermission()) {
                    SytaBex mLoan1 = this.getViewModel().sytaBex;
                    String loanStatus = mLoan1 == null ? null : mLoan1.getStatus();
                    // The status comes from the view model's stored loan, not the loan argument.
                    // The check ignores case, so "closed" also hides the prompt, while a null
                    // status counts as not closed and shows it.
                    if (!StringsKt.equals(loanStatus, "Closed", true)) {
                        loanedAssetEmpty.setVisibility(0);
                        ((RecyclerView) binding3.loanedAssetList).setEnabled(false);

                        String mGetYourAssets = this.getString(2131886796);
                        AppCompatTextView mEmptyText = (AppCompatTextView) actionPromptBinding.messageText;
                        mEmptyText.setText(mGetYourAssets);

                        AppCompatTextView mEmptyBtn = (AppCompatTextView) actionPromptBinding.actionButton;
                        View.OnClickListener getAssetOnClick = new ClickActionListener(actionPromptBinding, this, binding3, 8);
                        mEmptyBtn.setOnClickListener(getAssetOnClick);
                    } else {
                        loanedAssetEmpty.setVisibility(View.GONE);
                    }
                } else {
                    loanedAssetEmpty.setVisibility(View.GONE);
                }
            } else {
                // Clearing first makes the next submitList diff against an empty list, so every
                // row is inserted again rather than matched with old rows.
                currentAdapter.submitList(null);
            }

            LoanedAssetAdapter mAdapter2 = this.loanDetailsAdapter;
            if (mAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loanDetailsAdapter");
                throw null;
            }

            // The adapter gets the current status on every bind, not only when it is first built.
            String mstatus = loan.getStatus();
            mAdapter2.status = mstatus;
            ListAdapter listAdapter = this.loanDetailsAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loanDetailsAdapter");
                throw null;
            }

            // A fresh copy is submitted because ListAdapter ignores a list it already holds, and
            // loanedAssetItems is cleared and refilled on the next bind.
            listAdapter.submitList(new ArrayList(loanedAssetItems));
        } else {
            // Empty-asset branch: only the empty state's container, image and message are set; the
            // asset list's visibility is not changed here.
            LoanedAssetDetailHolder emptyPagerAdapter = this.loanDetailsViewPagerAdapter;
            if (emptyPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loanDetailsViewPagerAdapter");
                throw null;
            }

            EmptyStateBinding emptyLoanedAssetBinding = (EmptyStateBinding) emptyPagerAdapter.getLoanedAssetDetailBinding().emptyState;
            View mEmptyLayout1 = emptyLoanedAssetBinding.containerView;
            mEmptyLayout1.setVisibility(0);

            AppCompatImageView mImage = emptyLoanedAssetBinding.imageView;
            mImage.setImageResource(2131231052);

            String emptyMessage = this.getString(2131887030);
            MaterialTextView emptyMessageView = emptyLoanedAssetBinding.messageView;
            emptyMessageView.setText(emptyMessage);
        }
    }

    /**
     * When showEmptyState is true, the error layout shows and the tabs, divider and pager are
     * hidden; when false, the reverse. Returns UnitValue.INSTANCE when a resource is given and
     * null otherwise.
     */
    public final Unit handleResourceState(boolean showEmptyState, NetWorkResponseResource resource) {
        TabbedBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        EmptyStateBinding mEmptyLayout = binding.statusLayout;
        // Passing true shows the status layout and sets the tabs, divider and pager to GONE;
        // passing false does the opposite. This part runs whether or not a resource is given.
        mEmptyLayout.containerView.setVisibility(showEmptyState ? 0 : 8);
        binding.tabLayout.setVisibility(!showEmptyState ? 0 : 8);
        binding.tabLayoutDivider.setVisibility(!showEmptyState ? 0 : 8);
        ViewPager viewPager = binding.viewPager;
        viewPager.setVisibility(!showEmptyState ? 0 : 8);

        Unit result;
        // A null resource changes only visibility and leaves the image and message as they were.
        if (resource != null) {
            AppCompatImageView mResponseStatusLogo = mEmptyLayout.imageView;

            // An image resource of 0 means none was given, so a default drawable is used instead.
            if (resource.getImageRes() == 0) {
                mResponseStatusLogo.setImageResource(2131231157);
            } else {
                mResponseStatusLogo.setImageResource(resource.getImageRes());
            }

            TextView mResponseStatusTitle = mEmptyLayout.messageView;

            Throwable exception = resource.getException();
            String message;
            // Falls back to a string resource when there is no exception or its message is null.
            if (exception == null || (message = exception.getMessage()) == null) {
                message = this.getString(2131887227);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            mResponseStatusTitle.setText(message);

            // An auth error also opens a message dialog with the exception's message, which may be
            // null.
            if (this.getSdpUtil().isAuthError(resource.getException())) {
                String mResponseStatusMessage = null;

                SdpUtil databaseHelper = this.getSdpUtil();

                Throwable dialogException = resource.getException();
                if (dialogException != null) {
                    mResponseStatusMessage = dialogException.getMessage();
                }
                SessionHelper.showMessageDialog(databaseHelper, this, false, mResponseStatusMessage,
                                                        false);
            }

            // Kotlin's Unit singleton marks that a resource was applied; callers can tell the two
            // cases apart by null.
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * true shows the loading container and sets the tabs, divider and pager to GONE; false does
     * the reverse. Unlike handleResourceState, it does not touch the status layout.
     */
    public final void setContentVisibility(boolean showEmptyState) {
        TabbedBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.tabLayout.setVisibility(!showEmptyState ? 0 : 8);
        binding.tabLayoutDivider.setVisibility(!showEmptyState ? 0 : 8);
        binding.viewPager.setVisibility(!showEmptyState ? 0 : 8);

        // The binding's loadingLayout is a pair whose first element is the loading container.
        RelativeLayout loadingContainer = (RelativeLayout) binding.loadingLayout.first;
        int visibility;
        if (showEmptyState) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        loadingContainer.setVisibility(visibility);
    }

    /** The selection bar (count) replaces the toolbar while loaned assets are selected. */
    public final void onAssetSelectionChanged() {
        // Returns early if the binding is not set yet, so an early selection event cannot throw.
        TabbedBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // A missing tracker counts as zero selected. For three selected assets the flipper shows
        // child 1 and the count text reads "3"; at zero it goes back to child 0.
        int count = this.tracker != null ? this.tracker.getSelection().size() : 0;
        if (count > 0) {
            binding.viewFlipper.setDisplayedChild(1);
            binding.countText.setText(String.valueOf(count));
        } else {
            binding.viewFlipper.setDisplayedChild(0);
        }
    }

    /** The page listener's name for {@link #resetList}. */
    public final void resetFlipperView() {
        resetList();
    }

    /**
     * Exposes the base class's shared preferences under another name; nothing else is added.
     */
    public final EncryptedAppPreferences getAppPreferences() {
        return getSharedPreference();
    }
}
