/*
 * Shows either the system log or the diagnostic info list on a full-screen page with its own
 * toolbar. onCreate picks the theme, lays out edge to edge and pads the content and toolbar for
 * the system bars. It then copies the chosen list from AppticsLogs into the view model's logs.
 * LogsAdapter reads that list for every count, view type and bind. The isLogs intent extra selects
 * both the title and the list that is loaded, and it defaults to the system log when absent.
 */
package com.zoho.apptics.feedback.ui;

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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.DynamicColors;

import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.LocaleContextWrapper;
import com.zoho.apptics.feedback.AppticsLogs;
import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.data.LogData;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class IZAFeedbackDiagnosticsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView toolbarBackAction;
    public RecyclerView diagnosisActivityListView;
    /**
     * Resolved on first read, which here happens in onCreate after super.onCreate, so the view
     * model store is ready by then.
     */
    public final Lazy viewModel;

    /**
     * Adapter with no data of its own: it reads the view model's logs list on every call, so that
     * list must not change without notifying the adapter.
     */
    public final class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LogsAdapter() {
        }

        @Override
        public final int getItemCount() {
            // Matches the logs list size. onCreate fills the list before attaching the adapter, so
            // the first layout sees the full count.
            return ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Heading rows use view type 0 and all other rows use 1. onCreateViewHolder()
            // inflates the layout that matches each type.
            return ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).isHeading ? 0 : 1;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both holder types fill the same tvLog view, so a heading and a plain row differ only
            // in their inflated layout.
            if (holder instanceof LogsViewholder) {
                LogsViewholder viewholder = (LogsViewholder) holder;
                final String log = ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).log;
                Intrinsics.checkNotNullParameter(log, "log");
                ((TextView) viewholder.itemView.findViewById(R.id.tvLog)).setText(log);
            } else if (holder instanceof LogsHeadingViewholder) {
                LogsHeadingViewholder headingViewholder = (LogsHeadingViewholder) holder;
                final String headingLog = ((LogData) ((IZADiagnosticsViewmodel) IZAFeedbackDiagnosticsActivity.this.viewModel.getValue()).logs.get(position)).log;
                Intrinsics.checkNotNullParameter(headingLog, "log");
                ((TextView) headingViewholder.itemView.findViewById(R.id.tvLog)).setText(headingLog);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // viewType 0 comes from a heading row in getItemViewType; any other value gets the
            // plain list-item layout.
            if (viewType == 0) {
                // Inflating with attachToRoot false lets RecyclerView add the view itself while
                // still using the parent's layout parameters.
                View headingView = LayoutInflater.from(IZAFeedbackDiagnosticsActivity.this).inflate(R.layout.zuia_diagnostics_heading_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(headingView, "from(this@IZAFeedbackDia\u2026ding_item, parent, false)");
                return new LogsHeadingViewholder(headingView);
            }
            View logView = LayoutInflater.from(IZAFeedbackDiagnosticsActivity.this).inflate(R.layout.zuia_diagnostics_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(logView, "from(this@IZAFeedbackDia\u2026list_item, parent, false)");
            return new LogsViewholder(logView);
        }
    }

    /**
     * Separate holder types let onBindViewHolder tell heading rows from plain rows with
     * instanceof.
     */
    public final class LogsHeadingViewholder extends RecyclerView.ViewHolder {
        public final View itemView;

        public LogsHeadingViewholder(View view) {
            super(view);
            this.itemView = view;
        }
    }

    public final class LogsViewholder extends RecyclerView.ViewHolder {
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
        this.viewModel = LazyKt.lazy(() -> {
            IZAFeedbackDiagnosticsActivity owner = this;
            Intrinsics.checkNotNullParameter(owner, "owner");
            // The default key of ViewModelProvider, so any other default lookup of this class in
            // the same store returns this instance.
            return new ViewModelProvider(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(),
                    owner.getDefaultViewModelCreationExtras()).get(IZADiagnosticsViewmodel.class);
        });
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        // Passes the override configuration on to the platform unchanged.
        Intrinsics.checkNotNullParameter(configuration, "overrideConfiguration");
        AppticsModule.Companion.getClass();
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        // The base context is set before onCreate, so every resource this activity loads goes
        // through the context that LocaleContextWrapper.wrap returns.
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with it. A zero value is not a valid resource id, and in that case AppticsSettings.init
        // is called instead.
        int themeResId = AppticsModule.Companion.getThemeRes();
        if (themeResId != 0) {
            setTheme(themeResId);
            if (AppticsModule.Companion.isEnabled()) {
                // Dynamic colors are applied on top of the chosen theme only when the module
                // reports that it is enabled.
                DynamicColors.applyToActivityIfAvailable(this);
            }
        } else {
            AppticsSettings.init();
        }
        super.onCreate(bundle);
        // Edge-to-edge drawing puts the content under the system bars, which is why the insets
        // listeners below add padding back.
        EdgeToEdge.enable(this);
        setContentView(R.layout.zuia_activity_diagnostics);
        View listView = findViewById(R.id.diagnosisActivityListView);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(R.id.diagnosisActivityListView)");
        this.diagnosisActivityListView = (RecyclerView) listView;
        // The layout must contain this view, because the insets calls below use it without a
        // check.
        View contentView = findViewById(R.id.clAppticsDiagnostics);
        Toolbar toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(R.id.toolbar)");
        this.toolbar = toolbarView;
        View titleView = findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.toolbar_title)");
        this.toolbarTitle = (TextView) titleView;
        View backActionView = findViewById(R.id.toolbar_back_action);
        Intrinsics.checkNotNullExpressionValue(backActionView, "findViewById(R.id.toolbar_back_action)");
        this.toolbarBackAction = (ImageView) backActionView;
        Window window = getWindow();
        // The insets controller picks the variant the running API level supports.
        WindowCompat.getInsetsController(window, contentView).setAppearanceLightStatusBars(false);
        // setNavigationBarContrastEnforced exists from API 29 (Q), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiCompat.disableNavigationBarContrastEnforced(getWindow());
        }
        // The content takes the navigation bar insets as left, right and bottom padding and keeps
        // its own top padding, which the toolbar handles. Example: a 48 px bottom navigation bar
        // gives 48 px of bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
            // Returning the insets unconsumed lets child views, including the toolbar, still
            // receive them.
            return insets;
        });
        Toolbar insetsToolbar = this.toolbar;
        if (insetsToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // The toolbar takes only the status bar height as top padding, so its content sits below
        // the status bar while its other sides keep their padding.
        ViewCompat.setOnApplyWindowInsetsListener(insetsToolbar, (view, insets) -> {
            view.setPadding(view.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
        ImageView imageView = this.toolbarBackAction;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarBackAction");
            throw null;
        }
        // The custom back icon finishes the screen directly.
        imageView.setOnClickListener(view -> finish());
        // Defaults to true, so an intent without the extra shows the system logs.
        boolean booleanExtra = getIntent().getBooleanExtra("isLogs", true);
        if (booleanExtra) {
            TextView textView = this.toolbarTitle;
            if (textView != null) {
                textView.setText(getString(R.string.zuia_system_logs));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                throw null;
            }
        } else {
            TextView textView = this.toolbarTitle;
            if (textView != null) {
                textView.setText(getString(R.string.zuia_diagnostic_info));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                throw null;
            }
        }
        Toolbar supportToolbar = this.toolbar;
        if (supportToolbar != null) {
            setSupportActionBar(supportToolbar);
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            // The title is shown through toolbarTitle, so the action bar's own title is hidden to
            // avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
            ArrayList logs = ((IZADiagnosticsViewmodel) this.viewModel.getValue()).logs;
            // Clearing before adding keeps rows from piling up when onCreate runs again with the
            // same retained view model, such as after a rotation.
            logs.clear();
            if (booleanExtra) {
                logs.addAll(AppticsLogs.getLogsList());
            } else {
                logs.addAll(AppticsLogs.getDiagnosticsList());
            }
            RecyclerView recyclerView = this.diagnosisActivityListView;
            if (recyclerView != null) {
                // A vertical, non-reversed layout shows the rows top to bottom in list order.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                RecyclerView adapterRecyclerView = this.diagnosisActivityListView;
                if (adapterRecyclerView != null) {
                    adapterRecyclerView.setAdapter(new LogsAdapter());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("diagnosisActivityListView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("diagnosisActivityListView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The home item is the action-bar up button; it goes through back handling before the
        // default handling runs.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
