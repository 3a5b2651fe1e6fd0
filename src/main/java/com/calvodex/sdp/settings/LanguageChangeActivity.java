package com.calvodex.sdp.settings;

import androidx.viewbinding.ViewBinding;

import E.e_2;

import app.inject.ActivityMembersInjector;
import app.inject.ActivityCallback;

import app.handlers.ActivityFactoryProducer;
import app.handlers.LoaderFactory;
import app.handlers.ResourceHandler;
import app.network.ActivityListener;
import app.forms.SelectableAssetAdapter;
import app.sdp.common.SdpBaseActivity;
import app.support.ActionBarDelegate;
import app.support.LazyFactory;
import app.ActivityDelegate;

import concurrency.ViewBinder;

import app.support.F6_2;

import text.StringUtils2;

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
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.ui.SDPSearchView;

import h.l_2;

import util.Lazy2;

import java.util.ArrayList;
import java.util.Iterator;

import y6.i;
import y6.p_2;

/**
 * Lists the offered languages with one selected, plus a search bar and an empty state. The
 * selection comes from the current locale tag, reduced to one of the offered tags.
 */
public final class LanguageChangeActivity extends SdpBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public static final int DEFAULT_RESULT_CODE;
    public ActivityDelegate lockHelper;
    public e_2 binding;
    public final Lazy2 adapterLazy;
    public final e_2 viewModelLazy;

    static {
        DEFAULT_RESULT_CODE = 0;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding;
    }

    public volatile e6.b_2 componentManager;

    public final Object componentLock = new Object();

    public boolean isInjected = false;

    public LanguageChangeActivity() {
        this.N(new ActivityMembersInjector(this, 2));
        adapterLazy = LazyFactory.b(new LoaderFactory(0));
        ActivityFactoryProducer ownerProducer = new ActivityFactoryProducer(this, 0);
        this.viewModelLazy = new e_2(
                p_2.a(LanguageChangeViewModel.class),
                new ActivityFactoryProducer(this, 1),
                ownerProducer,
                new ActivityFactoryProducer(this, 2)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first: it performs super.onCreate and sets lockHelper before any view work.
        inject(savedInstanceState);

        View view = getLayoutInflater().inflate(2131492915, null, false);
        // i holds the ID being looked up, so the exception at the end names the first missing
        // view. The app bar is only checked for presence.
        int i = 2131296949;
        if ((AppBarLayout) ViewBinder.findChildViewById(view, 2131296949) != null) {
            i = 2131296990;
            View noDataView = ViewBinder.findChildViewById(view, 2131296990);
            if (noDataView != null) {
                e_2 stateBinding = e_2.d(noDataView);
                i = 2131297036;
                SDPSearchView searchView = (SDPSearchView) ViewBinder.findChildViewById(view, 2131297036);
                if (searchView != null) {
                    i = 2131297382;
                    RecyclerView view1 = (RecyclerView) ViewBinder.findChildViewById(view, 2131297382);
                    if (view1 != null) {
                        i = 2131297619;
                        Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(view, 2131297619);
                        if (toolbar != null) {
                            this.binding = new e_2((ConstraintLayout) view, stateBinding, searchView, view1, toolbar, 11);

                            setContentView(view);
                            e_2 binding = this.binding;
                            c0((Toolbar) binding.P);

                            ActionBarDelegate supportActionBar = U();
                            if (supportActionBar != null) {
                                supportActionBar.n(true);
                                supportActionBar.r(getDrawable(2131230939));
                                supportActionBar.v(getString(2131886394));
                            }

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);

                            RecyclerView listView = (RecyclerView) binding.T;
                            listView.setLayoutManager(linearLayoutManager);

                            listView.setAdapter(getChangeLanguageAdapter());


                            // The selection from the current locale is set first. A non-null
                            // selectedLanguage in the view model replaces it below.
                            SelectableAssetAdapter adapter = getChangeLanguageAdapter();
                            String langTag = getSelectedLanguageTag();

                            adapter.selectedId = langTag;


                            SelectableAssetAdapter adapter1 = getChangeLanguageAdapter();
                            LanguageChangeViewModel language = getViewModel();


                            // A new list is assigned to the view model before it is filled. The
                            // view model field and the list given to the adapter are therefore the
                            // same object.
                            ArrayList source = new ArrayList();
                            language.languages = source;
                            source.addAll(language.getLanguages());
                            adapter1.v(source);

                            String sItem = getViewModel().selectedLanguage;
                            if (sItem != null) {
                                SelectableAssetAdapter adapter2 = getChangeLanguageAdapter();

                                adapter2.selectedId = sItem;
                            }

                            SelectableAssetAdapter adapter3 = getChangeLanguageAdapter();
                            ResourceHandler resourceHandler = new ResourceHandler(this, 1);
                            adapter3.listener = resourceHandler;

                            e_2 binding1 = this.binding;
                            SDPSearchView searchBar = (SDPSearchView) binding1.S;
                            searchBar.setOnQueryTextListener(new ActivityCallback(2, this, searchBar));

                            searchBar.setOnCloseClickListener(new ActivityListener(this, 2));

                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // lockHelper stays null when inject returned early, so it is checked before undoing the
        // assignment made there.
        if (lockHelper != null) {
            lockHelper.P = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        i.e(item, "item");

        // The up button finishes the activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();


        // Recomputed from the current locale on every resume. This overrides a selection taken
        // from the view model in onCreate.
        SelectableAssetAdapter adapter = getChangeLanguageAdapter();
        String langTag = getSelectedLanguageTag();

        adapter.selectedId = langTag;
        getChangeLanguageAdapter().f();

    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock ensures only one is created.
     */
    public final e6.b_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e6.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final i0_2 r() {
        return F6_2.a(this, super.r());
    }

    public final SelectableAssetAdapter getChangeLanguageAdapter() {
        return (SelectableAssetAdapter) adapterLazy.getValue();
    }

    /**
     * Prefixes are tested in order and the first match wins, e.g. "de-AT" → "de" and "fr-CA" →
     * "fr". Only pt and zh keep a region. "pt-BR" stays and any other pt tag becomes "pt-PT";
     * "zh-TW" stays and any other zh tag becomes "zh-CN".
     */
    public final String getSelectedLanguageTag() { String tag;
        if (Build.VERSION.SDK_INT >= 33) {


            // On API 33 and later, the per-app locales from LocaleManager are used. toLanguageTags
            // joins them with commas, so the prefix tests see only the first tag.
            LocaleManager systemService = getSystemService(LocaleManager.class);

            LocaleList applicationLocales = systemService.getApplicationLocales();

            tag = applicationLocales.toLanguageTags();


        } else {
            tag = l_2.b().d();
        }

        String language = StringUtils2.startsWith(tag, false, "en") ? "en": StringUtils2.startsWith(tag, false, "bg") ? "bg": StringUtils2.startsWith(tag, false, "bs") ? "bs": StringUtils2.startsWith(tag, false, "ar") ? "ar": StringUtils2.startsWith(tag, false, "cs") ? "cs": StringUtils2.startsWith(tag, false, "cy") ? "cy": StringUtils2.startsWith(tag, false, "da") ? "da": StringUtils2.startsWith(tag, false, "de") ? "de": StringUtils2.startsWith(tag, false, "el") ? "el": StringUtils2.startsWith(tag, false, "el") ? "el": StringUtils2.startsWith(tag, false, "es") ? "es": StringUtils2.startsWith(tag, false, "fi") ? "fi": StringUtils2.startsWith(tag, false, "fr") ? "fr": StringUtils2.startsWith(tag, false, "he") ? "he": StringUtils2.startsWith(tag, false, "hi") ? "hi": StringUtils2.startsWith(tag, false, "hr") ? "hr": StringUtils2.startsWith(tag, false, "hu") ? "hu": StringUtils2.startsWith(tag, false, "hy") ? "hy": StringUtils2.startsWith(tag, false, "is") ? "is": StringUtils2.startsWith(tag, false, "it") ? "it": StringUtils2.startsWith(tag, false, "iw") ? "iw": StringUtils2.startsWith(tag, false, "ja") ? "ja": StringUtils2.startsWith(tag, false, "ka") ? "ka": StringUtils2.startsWith(tag, false, "ko") ? "ko": StringUtils2.startsWith(tag, false, "it") ? "it": StringUtils2.startsWith(tag, false, "iw") ? "iw": StringUtils2.startsWith(tag, false, "ja") ? "ja": StringUtils2.startsWith(tag, false, "ka") ? "ka": StringUtils2.startsWith(tag, false, "ko") ? "ko": StringUtils2.startsWith(tag, false, "it") ? "it": StringUtils2.startsWith(tag, false, "mk") ? "mk": StringUtils2.startsWith(tag, false, "nb") ? "nb": StringUtils2.startsWith(tag, false, "nl") ? "nl": StringUtils2.startsWith(tag, false, "pl") ? "pl": StringUtils2.startsWith(tag, false, "pt") ? tag.equals("pt-BR") ? "pt-BR" : "pt-PT": StringUtils2.startsWith(tag, false, "ro") ? "ro": StringUtils2.startsWith(tag, false, "ru") ? "ru": StringUtils2.startsWith(tag, false, "sl") ? "sl": StringUtils2.startsWith(tag, false, "sr") ? "sr": StringUtils2.startsWith(tag, false, "sv") ? "sv": StringUtils2.startsWith(tag, false, "th") ? "th": StringUtils2.startsWith(tag, false, "tr") ? "tr": StringUtils2.startsWith(tag, false, "uk") ? "uk": StringUtils2.startsWith(tag, false, "vi") ? "vi": StringUtils2.startsWith(tag, false, "zh") ? tag.equals("zh-TW") ? "zh-TW" : "zh-CN": null;
        // null means no prefix matched.
        if (language != null) {
            return language;
        }

        // Fall back to the system language when it is one of the offered languages.
        String systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        // The system language alone is used, e.g. "fr" from fr-CA. It is returned only when it
        // equals an offered item's id; otherwise the result is "en".
        Iterator iterator = getViewModel().getLanguages().iterator();
        Object match = null;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (i.a(((SDPItemWithInternalName) item).getId(), systemLanguage)) {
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
     * The list and the empty state are always shown opposite each other. The icon and text are set
     * on every call, even when hiding.
     */
    public final void showEmptyState(boolean isVisible) {
        e_2 binding = this.binding;
        e_2 stateBinding = (e_2) binding.R;
        LinearLayout emptyState = (LinearLayout) stateBinding.Q;
        emptyState.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        RecyclerView listView = (RecyclerView) binding.T;
        listView.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        AppCompatImageView saveIcon = (AppCompatImageView) stateBinding.R;
        saveIcon.setImageResource(2131231052);

        MaterialTextView nsFoundText = (MaterialTextView) stateBinding.P;
        String string = getString(2131887052);
        nsFoundText.setText(string);
    }


    /**
     * Calls super.onCreate itself, so onCreate must not call it again. Returns early when the
     * application does not implement g6.b_2, which leaves lockHelper null.
     */
    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {

            return;
        }
        ActivityDelegate delegate = componentManager().b();

        lockHelper = delegate;
        if (delegate.G()) {
            delegate.P = s();
        }
    }

    public final LanguageChangeViewModel getViewModel() {
        return (LanguageChangeViewModel) viewModelLazy.getValue();
    }
}
