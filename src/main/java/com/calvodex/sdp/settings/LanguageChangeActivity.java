/*
 * Lists the languages that the view model provides, marks the one in effect and lets the list be
 * searched. The mark comes from getSelectedLanguageTag, which reads the app's locale list and
 * matches it against fixed two-letter prefixes; when none match, it falls back to the system
 * language or to "en". onResume recomputes the mark every time the activity resumes. When the
 * screen is built and again when the search is closed, a new ArrayList is stored in the view
 * model's languages field and the same list is submitted to the adapter. Item callbacks go to a
 * ResourceHandler, and search queries go to an ActivityCallback.
 */
package com.calvodex.sdp.settings;

import androidx.viewbinding.ViewBinding;

import app.layouts.EmptyStateBinding;
import app.layouts.LanguageListBinding;

import app.inject.ActivityMembersInjector;
import app.inject.ActivityCallback;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.handlers.ResourceHandler;
import kotlin.Unit;
import app.forms.SelectableAssetAdapter;
import app.sdp.common.SdpBaseActivity;
import androidx.appcompat.app.ActionBar;
import kotlin.LazyKt;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBindings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.ui.SDPSearchView;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class LanguageChangeActivity extends SdpBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public static final int DEFAULT_RESULT_CODE;
    /**
     * Set in inject only when the application is a GeneratedComponentManager and null otherwise,
     * which is why onDestroy checks it.
     */
    public SavedStateHandleHolder lockHelper;
    public LanguageListBinding binding;
    /**
     * One adapter, built on first access with SelectableAssetAdapter.DIFF_CALLBACK;
     * getChangeLanguageAdapter always returns this instance.
     */
    public final Lazy adapterLazy;
    /**
     * Resolves LanguageChangeViewModel through the Hilt-wrapped factory on the first getValue
     * call, then returns the cached instance.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_RESULT_CODE = 0;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding;
    }

    /**
     * Created lazily by componentManager(); volatile for its double-checked creation.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean isInjected = false;

    public LanguageChangeActivity() {
        // Registered before onCreate, so it runs when ComponentActivity.onCreate dispatches
        // context availability inside inject.
        this.addOnContextAvailableListener(new ActivityMembersInjector(this, 2));
        adapterLazy = LazyKt.lazy(() -> new SelectableAssetAdapter(new AsyncDifferConfig.Builder(SelectableAssetAdapter.DIFF_CALLBACK).build()));
        kotlin.jvm.functions.Function0<ViewModelProvider.Factory> ownerProducer = this::getDefaultViewModelProviderFactory;
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(LanguageChangeViewModel.class),
                this::getViewModelStore,
                ownerProducer,
                this::getDefaultViewModelCreationExtras
        );
    }

    /**
     * Builds the binding by hand the same way: i tracks the id being looked up, so the final
     * exception names any missing view. The no-data view is an included layout and is bound
     * through EmptyStateBinding.bind.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);

        View view = getLayoutInflater().inflate(2131492915, null, false);
        // The app bar is only checked for existence and is not kept in the binding.
        int i = 2131296949;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131296949) != null) {
            i = 2131296990;
            View noDataView = ViewBindings.findChildViewById(view, 2131296990);
            if (noDataView != null) {
                EmptyStateBinding stateBinding = EmptyStateBinding.bind(noDataView);
                i = 2131297036;
                SDPSearchView searchView = (SDPSearchView) ViewBindings.findChildViewById(view, 2131297036);
                if (searchView != null) {
                    i = 2131297382;
                    RecyclerView view1 = (RecyclerView) ViewBindings.findChildViewById(view, 2131297382);
                    if (view1 != null) {
                        i = 2131297619;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297619);
                        if (toolbar != null) {
                            this.binding = new LanguageListBinding((ConstraintLayout) view, stateBinding, searchView, view1, toolbar);

                            setContentView(view);
                            LanguageListBinding binding = this.binding;
                            setSupportActionBar((Toolbar) binding.toolbar);

                            ActionBar supportActionBar = getSupportActionBar();
                            if (supportActionBar != null) {
                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                supportActionBar.setHomeAsUpIndicator(getDrawable(2131230939));
                                supportActionBar.setTitle(getString(2131886394));
                            }

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

                            RecyclerView listView = (RecyclerView) binding.listView;
                            listView.setLayoutManager(linearLayoutManager);

                            listView.setAdapter(getChangeLanguageAdapter());


                            SelectableAssetAdapter adapter = getChangeLanguageAdapter();
                            // The first mark comes from the locale. A non-null selectedLanguage
                            // below can replace it, and onResume, which runs after onCreate, sets
                            // it from the locale again.
                            String langTag = getSelectedLanguageTag();

                            adapter.selectedId = langTag;


                            SelectableAssetAdapter adapter1 = getChangeLanguageAdapter();
                            LanguageChangeViewModel language = getViewModel();


                            // The view model's languages field and the adapter receive the same
                            // list object, filled with the entries from getLanguages().
                            ArrayList source = new ArrayList();
                            language.languages = source;
                            source.addAll(language.getLanguages());
                            adapter1.submitList(source);

                            // A non-null selectedLanguage in the view model takes precedence over
                            // the locale-derived mark set above.
                            String sItem = getViewModel().selectedLanguage;
                            if (sItem != null) {
                                SelectableAssetAdapter adapter2 = getChangeLanguageAdapter();

                                adapter2.selectedId = sItem;
                            }

                            SelectableAssetAdapter adapter3 = getChangeLanguageAdapter();
                            // Item callbacks reach this handler through the adapter's public
                            // listener field.
                            ResourceHandler resourceHandler = new ResourceHandler(this, 1);
                            adapter3.listener = resourceHandler;

                            LanguageListBinding binding1 = this.binding;
                            SDPSearchView searchBar = (SDPSearchView) binding1.searchView;
                            // The callback receives both the activity and the search view it is
                            // attached to.
                            searchBar.setOnQueryTextListener(new ActivityCallback(2, this, searchBar));

                            // The lambda returns Unit.INSTANCE because the close listener is a
                            // Kotlin function type.
                            searchBar.setOnCloseClickListener(() -> { onSearchClosed(); return Unit.INSTANCE; });

                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (lockHelper != null) {
            lockHelper.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-derives the mark from the current locales and redraws every row. Writing selectedId is a
     * plain field write, so on its own it does not notify the adapter.
     */
    @Override
    public final void onResume() {
        super.onResume();


        SelectableAssetAdapter adapter = getChangeLanguageAdapter();
        String langTag = getSelectedLanguageTag();

        adapter.selectedId = langTag;
        getChangeLanguageAdapter().notifyDataSetChanged();

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The same adapter instance on every call; the first call creates it.
     */
    public final SelectableAssetAdapter getChangeLanguageAdapter() {
        return (SelectableAssetAdapter) adapterLazy.getValue();
    }

    /**
     * From API 33 the app locales come from the platform LocaleManager, and below that from
     * AppCompatDelegate. toLanguageTags joins the list with commas, so the prefix checks below
     * only see the start of the first tag.
     */
    public final String getSelectedLanguageTag() { String tag;
        if (Build.VERSION.SDK_INT >= 33) {


            LocaleManager systemService = getSystemService(LocaleManager.class);

            LocaleList applicationLocales = systemService.getApplicationLocales();

            tag = applicationLocales.toLanguageTags();


        } else {
            tag = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        }

        // Tests two-letter prefixes in order and returns the first hit, so "en-GB" gives "en" and
        // "de-AT" gives "de". Only pt and zh look further, by exact comparison of the whole
        // string. "pt-BR" gives "pt-BR", while "pt" or "pt-BR,en" gives "pt-PT". "zh-TW" gives
        // "zh-TW", while "zh-Hant-TW" gives "zh-CN". A tag that matches no prefix yields null.
        String language = StringsKt.startsWith(tag, "en", false) ? "en": StringsKt.startsWith(tag, "bg", false) ? "bg": StringsKt.startsWith(tag, "bs", false) ? "bs": StringsKt.startsWith(tag, "ar", false) ? "ar": StringsKt.startsWith(tag, "cs", false) ? "cs": StringsKt.startsWith(tag, "cy", false) ? "cy": StringsKt.startsWith(tag, "da", false) ? "da": StringsKt.startsWith(tag, "de", false) ? "de": StringsKt.startsWith(tag, "el", false) ? "el": StringsKt.startsWith(tag, "el", false) ? "el": StringsKt.startsWith(tag, "es", false) ? "es": StringsKt.startsWith(tag, "fi", false) ? "fi": StringsKt.startsWith(tag, "fr", false) ? "fr": StringsKt.startsWith(tag, "he", false) ? "he": StringsKt.startsWith(tag, "hi", false) ? "hi": StringsKt.startsWith(tag, "hr", false) ? "hr": StringsKt.startsWith(tag, "hu", false) ? "hu": StringsKt.startsWith(tag, "hy", false) ? "hy": StringsKt.startsWith(tag, "is", false) ? "is": StringsKt.startsWith(tag, "it", false) ? "it": StringsKt.startsWith(tag, "iw", false) ? "iw": StringsKt.startsWith(tag, "ja", false) ? "ja": StringsKt.startsWith(tag, "ka", false) ? "ka": StringsKt.startsWith(tag, "ko", false) ? "ko": StringsKt.startsWith(tag, "it", false) ? "it": StringsKt.startsWith(tag, "iw", false) ? "iw": StringsKt.startsWith(tag, "ja", false) ? "ja": StringsKt.startsWith(tag, "ka", false) ? "ka": StringsKt.startsWith(tag, "ko", false) ? "ko": StringsKt.startsWith(tag, "it", false) ? "it": StringsKt.startsWith(tag, "mk", false) ? "mk": StringsKt.startsWith(tag, "nb", false) ? "nb": StringsKt.startsWith(tag, "nl", false) ? "nl": StringsKt.startsWith(tag, "pl", false) ? "pl": StringsKt.startsWith(tag, "pt", false) ? tag.equals("pt-BR") ? "pt-BR" : "pt-PT": StringsKt.startsWith(tag, "ro", false) ? "ro": StringsKt.startsWith(tag, "ru", false) ? "ru": StringsKt.startsWith(tag, "sl", false) ? "sl": StringsKt.startsWith(tag, "sr", false) ? "sr": StringsKt.startsWith(tag, "sv", false) ? "sv": StringsKt.startsWith(tag, "th", false) ? "th": StringsKt.startsWith(tag, "tr", false) ? "tr": StringsKt.startsWith(tag, "uk", false) ? "uk": StringsKt.startsWith(tag, "vi", false) ? "vi": StringsKt.startsWith(tag, "zh", false) ? tag.equals("zh-TW") ? "zh-TW" : "zh-CN": null;
        if (language != null) {
            return language;
        }

        // Fall back to the system language when it is one of the offered languages.
        String systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        Iterator iterator = getViewModel().getLanguages().iterator();
        Object match = null;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (Intrinsics.areEqual(((SDPItemWithInternalName) item).getId(), systemLanguage)) {
                match = item;
                break;
            }
        }
        if (match == null) {
            return "en";
        }
        return systemLanguage;
    }



    /**
     * Shows either the empty-state container or the list, never both. Every call also sets the
     * same image and message, even when hiding the container.
     */
    public final void showEmptyState(boolean isVisible) {
        LanguageListBinding binding = this.binding;
        EmptyStateBinding stateBinding = (EmptyStateBinding) binding.noDataView;
        LinearLayout emptyState = (LinearLayout) stateBinding.containerView;
        emptyState.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        RecyclerView listView = (RecyclerView) binding.listView;
        listView.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        AppCompatImageView saveIcon = (AppCompatImageView) stateBinding.imageView;
        saveIcon.setImageResource(2131231052);

        MaterialTextView nsFoundText = (MaterialTextView) stateBinding.messageView;
        String string = getString(2131887052);
        nsFoundText.setText(string);
    }


    /**
     * Calls super.onCreate itself, so onCreate must not call it again. Returns early when the
     * application does not implement GeneratedComponentManager, which leaves lockHelper null.
     */
    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {

            return;
        }
        // When Hilt's holder reports itself invalid, it gets the activity's default creation
        // extras here, before getViewModel is first called later in onCreate.
        SavedStateHandleHolder delegate = componentManager().getSavedStateHandleHolder();

        lockHelper = delegate;
        if (delegate.isInvalid()) {
            delegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /** The search bar was closed: the whole language list shows again. */
    public final void onSearchClosed() {
        LanguageChangeViewModel viewModel = getViewModel();
        // A new list, filled from getLanguages(), replaces whatever the field held and is
        // submitted to the adapter; the empty state is then hidden unconditionally.
        viewModel.languages = new ArrayList();
        viewModel.languages.addAll(viewModel.getLanguages());
        getChangeLanguageAdapter().submitList(viewModel.languages);
        showEmptyState(false);
    }

    /**
     * The first call resolves the view model from this activity's ViewModelStore; later calls
     * return the cached instance.
     */
    public final LanguageChangeViewModel getViewModel() {
        return (LanguageChangeViewModel) viewModelLazy.getValue();
    }
}
