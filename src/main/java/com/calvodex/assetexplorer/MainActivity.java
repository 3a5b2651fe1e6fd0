/*
 * Hosts the signed-in main screen in one frame container, or sends the user to login when
 * AssetApplication reports no session. On a fresh launch, onCreate picks the start fragment. A
 * settings refresh stacks SettingsActivity over the dashboard; otherwise the dashboard gets the
 * shortcut flag and action as arguments. Every fragment swap goes through
 * addFragmentToFrameLayout, and back-stack changes are watched so the back-button state can follow
 * the visible fragment.
 */
package com.calvodex.assetexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.dashboard.AssetDashboardFragment;
import com.calvodex.assetexplorer.dashboard.adapter.DashBoardViewPagerAdapter;
import com.calvodex.assetexplorer.login.view.LoginActivityKotlin;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;

import java.util.Objects;

public class MainActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    private boolean mToolBarNavigationListenerIsRegistered = false;
    private DashBoardViewPagerAdapter dashBoardViewPagerAdapter;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setSupportActionBar, because the toolbar field stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));

        if (AssetApplication.instance.isLoggedIn){
           // A logged-in session for which isModifyWSPermissionKeyPresent returns false is logged
           // out through logoutUser with code 333.
           if (!AssetApplication.instance.isModifyWSPermissionKeyPresent()) {
                logoutUser(333);
            }

            // Fragments are added only on a fresh start, because after recreation the
            // FragmentManager restores them, and a new replace would swap out the restored
            // fragment.
            if (savedInstanceState == null) {
                // Set by refreshSettings. The dashboard goes in without a back-stack entry and
                // settings replace it with one, so Back pops settings and returns to the
                // dashboard.
                if (getIntent().getBooleanExtra("is_settings_refresh", false)) {
                    addFragmentToFrameLayout(new AssetDashboardFragment(), false);
                    addFragmentToFrameLayout(new SettingsActivity(), true);
                    showBackButton(true);
                } else {
                    addDashboardFragment();
                }
            }

            // Runs on every onCreate of a logged-in user, whether or not there is saved state.
            // Both the app_shortcut extra and the search_asset action are needed, so a shortcut
            // intent with any other action opens only the dashboard.
            if (getIntent().getBooleanExtra("app_shortcut", false) && Objects.equals(getIntent().getAction(), "search_asset")) {
                startActivity(new Intent(this, SearchAssetActivityKotlin.class));
            }
        } else {
            redirectToLogin();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();

        return true;
    }

    /**
     * Login starts in a new task that clears this one. NO_HISTORY keeps login off the back stack
     * once the user moves on, and finish ends this activity.
     */
    private void redirectToLogin(){
        Intent intent = new Intent(MainActivity.this, LoginActivityKotlin.class);
        intent.putExtra("app_shortcut", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This put overwrites the false set above, so login receives the incoming shortcut flag.
        // It receives the action only when that flag is true.
        intent.putExtra("app_shortcut", getIntent().getBooleanExtra("app_shortcut", false));
        if (getIntent().getBooleanExtra("app_shortcut", false)) {
            intent.setAction(getIntent().getAction());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * Passes the shortcut flag to the dashboard, and also the intent action under key action, but
     * only when the flag is true. For example, a plain launch gives app_shortcut=false and no
     * action.
     */
    private void addDashboardFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("app_shortcut", getIntent().getBooleanExtra("app_shortcut", false));

        if (getIntent().getBooleanExtra("app_shortcut", false)) {
            bundle.putString("action", getIntent().getAction());
        }
        AssetDashboardFragment assetDashboardFragment = new AssetDashboardFragment();
        assetDashboardFragment.setArguments(bundle);
        addFragmentToFrameLayout(assetDashboardFragment, false);
        showBackButton(false);
    }


    private Handler mHandler;
    private Runnable mPendingRunnable;

    private void loadFragment(final Fragment fragment, final boolean isAddTostack) {
        mPendingRunnable = () -> addFragmentToFrameLayout(fragment, isAddTostack);
        invalidateOptionsMenu();
    }

    /**
     * Replaces whatever is in R.id.frame and tags the fragment with its class name. With
     * isAddToStack, Back restores the replaced fragment.
     */
    private void addFragmentToFrameLayout(Fragment fragment, boolean isAddToStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The listener is added on each call, before the commit whose back-stack change it
        // observes.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        transaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.frame, fragment,
                fragment.getClass().getName());
        if (isAddToStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // Allows the commit even after state has been saved, at the cost that the change can be
        // lost if the activity state is restored.
        transaction.commitAllowingStateLoss();
        invalidateOptionsMenu();
    }

    /**
     * Reads the fragment now in the frame after a push or pop. Any other fragment type leaves the
     * back button as it is.
     */
    @Override
    public void onBackStackChanged() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(
                R.id.frame);
        if (fragment instanceof AssetDashboardFragment) {
            showBackButton(false);
        } else if (fragment instanceof SettingsActivity) {
            showBackButton(true);
        }
    }

    private void showBackButton(boolean show) {
    }

    /**
     * Restarts this activity without animation and with is_settings_refresh set, so onCreate
     * rebuilds the dashboard plus settings. CLEAR_TOP removes any activities above an existing
     * MainActivity in the task.
     */
    public void refreshSettings() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("is_settings_refresh", true);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
