package com.zoho.apptics.feedback.ui;

import B0.C0_2;
import B0.D0_2;
import B0.E0_2;
import B0.K_2;
import B0.U_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.V6_2;
import app.support.l7;

import app.activity.j;
import app.activity.l_2;

import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.LocaleContextWrapper;
import com.zoho.apptics.feedback.AppticsLogs;
import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.data.LogData;

import e1.L_2;
import e1.j0_2;

import h.h_2;

import j6.k_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

import W0.c_2;

import y6.i;
import y6.p_2;

/**
 * Shows either the app logs or the diagnostics list, depending on the boolean extra "isLogs". When
 * the extra is absent it defaults to true, which means logs.
 */
public final class IZAFeedbackDiagnosticsActivity extends h_2 {
    public static final int DEFAULT_FLAG;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView toolbarBackAction;
    public RecyclerView diagnosisActivityListView;
    public final k_2 viewModel;

    /**
     * Reads the view model's logs on every call, so counts and rows always reflect the list as it
     * stands when they are bound.
     */
    public final class LogsAdapter extends L_2 {
        public LogsAdapter() {
        }

        @Override // e1.L_2
        public final int c() {
            return ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.size();
        }

        @Override // e1.L_2
        public final int e(int position) {
            // Heading rows use view type 0 and all other rows use 1. m() inflates the layout that
            // matches each type.
            return ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).isHeading ? 0 : 1;
        }

        /**
         * Both holder types set their text on the same view id; only the surrounding layout
         * differs.
         */
        @Override // e1.L_2
        public final void l(j0_2 holder, int position) {
            if (holder instanceof LogsViewholder) {
                LogsViewholder viewholder = (LogsViewholder) holder;
                final String log = ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).log;
                i.e(log, "log");
                ((TextView) viewholder.itemView.findViewById(2131297106)).setText(log);
            } else if (holder instanceof LogsHeadingViewholder) {
                LogsHeadingViewholder headingViewholder = (LogsHeadingViewholder) holder;
                final String headingLog = ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).log;
                i.e(headingLog, "log");
                ((TextView) headingViewholder.itemView.findViewById(2131297106)).setText(headingLog);
            }
        }

        @Override // e1.L_2
        public final j0_2 m(ViewGroup parent, int viewType) {
            i.e(parent, "parent");
            // Only type 0 gets the heading layout. Any other value falls through to the plain row
            // layout.
            if (viewType == 0) {
                View headingView = LayoutInflater.from(IZAFeedbackDiagnosticsActivity.this).inflate(2131493117, parent, false);
                i.d(headingView, "from(this@IZAFeedbackDia\u2026ding_item, parent, false)");
                return new LogsHeadingViewholder(headingView);
            }
            View logView = LayoutInflater.from(IZAFeedbackDiagnosticsActivity.this).inflate(2131493118, parent, false);
            i.d(logView, "from(this@IZAFeedbackDia\u2026list_item, parent, false)");
            return new LogsViewholder(logView);
        }
    }

    public final class LogsHeadingViewholder extends j0_2 {
        public final View itemView;

        public LogsHeadingViewholder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public final class LogsViewholder extends j0_2 {
        public final View itemView;

        public LogsViewholder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }

    public IZAFeedbackDiagnosticsActivity() {
        // Resolves the view model lazily from this activity's store, default factory and extras
        this.viewModel = l7.b(() -> {
            j owner = this;
            i.e(owner, "owner");
            l0_2 store = owner.D();
            i0_2 factory = owner.r();
            c_2 extras = owner.s();
            i.e(factory, "factory");
            O1.i provider = new O1.i(store, factory, extras);
            y6.d_2 modelClass = p_2.a(IZADiagnosticsViewmodel.class);
            String qualifiedName = modelClass.b();
            // Local and anonymous classes have no qualified name, so no key can be built for them.
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This key matches the default ViewModelProvider key, so any other default lookup of
            // this class in the same store returns this instance.
            return (IZADiagnosticsViewmodel) provider.G(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        });
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        i.e(configuration, "overrideConfiguration");
        AppticsModule.companion.getClass();
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        i.e(context, "newBase");
        LocaleContextWrapper.companion.getClass();
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppticsModule.companion.getClass();
        int themeResId = AppticsModule.themeResId;
        // The theme must be set before super.onCreate and setContentView for inflated views to use
        // it. A themeResId of 0 means no theme was configured, and AppticsSettings is initialised
        // instead.
        if (themeResId != 0) {
            setTheme(themeResId);
            if (AppticsModule.enabled) {
                w3.d_2.a(this);
            }
        } else {
            AppticsSettings.instance.getClass();
            AppticsSettings.init();
        }
        super.onCreate(bundle);
        l_2.a(this);
        setContentView(2131492902);
        View listView = findViewById(R.id.diagnosisActivityListView);
        i.d(listView, "findViewById(R.id.diagnosisActivityListView)");
        this.diagnosisActivityListView = (RecyclerView) listView;
        View contentView = findViewById(2131296619);
        Toolbar toolbarView = findViewById(R.id.toolbar);
        i.d(toolbarView, "findViewById(R.id.toolbar)");
        this.toolbar = toolbarView;
        View titleView = findViewById(R.id.toolbar_title);
        i.d(titleView, "findViewById(R.id.toolbar_title)");
        this.toolbarTitle = (TextView) titleView;
        View backActionView = findViewById(R.id.toolbar_back_action);
        i.d(backActionView, "findViewById(R.id.toolbar_back_action)");
        this.toolbarBackAction = (ImageView) backActionView;
        AppticsSettings.instance.getClass();
        Window window = getWindow();
        N4.a_2 insetsView = new N4.a_2(contentView);
        // Selects the insets controller variant that the running API level supports: 35 and up, 30
        // and up, or older.
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new E0_2(window, insetsView) : sdkInt >= 30 ? new D0_2(window, insetsView) : new C0_2(window, insetsView)).d(false);
        // setNavigationBarContrastEnforced exists only from API 29, which is why the call is
        // guarded and kept in ApiCompat.
        if (Build.VERSION.SDK_INT >= 29) {
            ApiCompat.disableNavigationBarContrastEnforced(getWindow());
        }
        B0.h_2 contentInsetsListener = new B0.h_2(22);
        WeakHashMap viewMap = U_2.a;
        // The content view and the toolbar each get their own inset listener.
        K_2.l(contentView, contentInsetsListener);
        Toolbar insetsToolbar = this.toolbar;
        if (insetsToolbar == null) {
            i.i("toolbar");
            throw null;
        }
        K_2.l(insetsToolbar, new B0.h_2(23));
        ImageView imageView = this.toolbarBackAction;
        if (imageView == null) {
            i.i("toolbarBackAction");
            throw null;
        }
        imageView.setOnClickListener(new H5.c_2(this, 14));
        // This flag drives both the toolbar title and which list is loaded further down.
        boolean booleanExtra = getIntent().getBooleanExtra("isLogs", true);
        if (booleanExtra) {
            TextView textView = this.toolbarTitle;
            if (textView != null) {
                textView.setText(getString(2131886231));
            } else {
                i.i("toolbarTitle");
                throw null;
            }
        } else {
            TextView textView = this.toolbarTitle;
            if (textView != null) {
                textView.setText(getString(2131886228));
            } else {
                i.i("toolbarTitle");
                throw null;
            }
        }
        Toolbar supportToolbar = this.toolbar;
        if (supportToolbar != null) {
            c0(supportToolbar);
            V6_2 actionBar = U();
            i.b(actionBar);
            actionBar.q(false);
            ArrayList logs = ((IZADiagnosticsViewmodel) this.viewModel.getValue()).logs;
            // Clearing first prevents rows from doubling when onCreate runs again against a
            // retained view model.
            logs.clear();
            if (booleanExtra) {
                AppticsLogs.instance.getClass();
                logs.addAll(AppticsLogs.getLogsList());
            } else {
                AppticsLogs.instance.getClass();
                logs.addAll(AppticsLogs.getDiagnosticsList());
            }
            RecyclerView recyclerView = this.diagnosisActivityListView;
            if (recyclerView != null) {
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                RecyclerView adapterRecyclerView = this.diagnosisActivityListView;
                if (adapterRecyclerView != null) {
                    adapterRecyclerView.setAdapter(new LogsAdapter());
                } else {
                    i.i("diagnosisActivityListView");
                    throw null;
                }
            } else {
                i.i("diagnosisActivityListView");
                throw null;
            }
        } else {
            i.i("toolbar");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        i.e(menuItem, "item");
        // 16908332 is android.R.id.home. The toolbar's home item behaves like the back button.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
