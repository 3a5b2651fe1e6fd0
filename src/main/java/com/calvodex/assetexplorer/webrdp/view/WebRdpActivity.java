/*
 * Screen that lists Web RDP workstations and opens a remote session for one. onCreate creates the
 * WebRdpPresenter and starts a load, and a swipe starts a refresh; the presenter reports back
 * through the IWebRdpView methods, and a non-empty result builds a new WorkStationAdapter. Search
 * text filters that adapter. A tapped row opens a dialog asking for a required comment, after
 * which a web view is launched with a URL carrying the token, workstation name and comment.
 * onDestroy cancels outstanding requests.
 */
package com.calvodex.assetexplorer.webrdp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.model.HardwareInformationKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin;
import com.calvodex.assetexplorer.webrdp.presenter.WebRdpPresenter;
import com.calvodex.assetexplorer.webrdp.presenter.WorkStationAdapter;

import java.util.List;

/**
 * This class represent a view for webrdp and handles the view operations of it
 */

public class WebRdpActivity extends BaseActivity implements WorkStationAdapter.OnItemClicked, IWebRdpView {

    /**
     * These fields are assigned by WebRdpActivity_ViewBinding when ButterKnife.bind runs, so they
     * are usable only after setContentView and bind in onCreate.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.parent_lay)
    LinearLayout parentlay;
    @BindView(R.id.rv_search_asset)
    RecyclerView rvRecentlyViewed;
    @BindView(R.id.lay_empty_view)
    LinearLayout layEmptyView;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.web_rdb_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private WebRdpPresenter presenter;
    /**
     * Null until the first non-empty list arrives; search input before that is ignored.
     */
    private WorkStationAdapter workstationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_rdp);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        getSupportActionBar().setTitle(getString(R.string.web_rpd));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        // The activity serves as both the view and the context for the presenter.
        presenter = new WebRdpPresenter(this, this);
        // The first load passes false so a progress dialog is shown; a swipe passes true so the
        // swipe indicator is stopped instead.
        presenter.getWebRdpList(false);
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getWebRdpList(true));

    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.web_rdp_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Lifts the SearchView's default width limit so the expanded field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each text change, including clearing the text, reruns the filter; an empty
                // string brings back the full list.
                if (workstationAdapter != null) {
                    workstationAdapter.getFilter().filter(s);
                }
                // Returning false leaves the SearchView's own handling of the event in place.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Attaches the adapter with a vertical LinearLayoutManager; it is called for each new list and
     * replaces the previous adapter.
     */
    public void setupRecyclerView(WorkStationAdapter workStationAdapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvRecentlyViewed.setLayoutManager(layoutManager);
        rvRecentlyViewed.setAdapter(workStationAdapter);
    }


    /**
     * Without network only a snackbar is shown. Otherwise a non-cancelable dialog asks for a
     * comment, and Connect stays disabled until the comment has non-blank text.
     */
    @Override
    public void askCommentDialog(HardwareInformationKotlin information) {
        if (isNetworkAvailable()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_web_rdp, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            EditText etComment = view.findViewById(R.id.et_comments);
            builder.setView(view);
            builder.setCancelable(false)
                    .setPositiveButton(getString(R.string.web_rdb_dialog_connect_button), (dialogInterface, i) -> {
                        // The trimmed text is checked here as well; a blank comment marks the
                        // field with an error instead of connecting.
                        if (!TextUtils.isEmpty(etComment.getText().toString().trim())) {
                            dialogInterface.dismiss();
                            redirectToWebView(information, etComment);
                        } else {
                            etComment.setError(getString(R.string.web_rdp_dialog_comments));
                        }

                    })
                    .setNegativeButton(getString(R.string.web_rdp_dialog_cancel_button), (dialogInterface, i) -> {
                        dialogInterface.cancel();
                    });
            AlertDialog alertDialog = builder.create();
            // Dialog buttons exist only once the dialog is shown, so disabling Connect and
            // watching the text happen in the show listener.
            alertDialog.setOnShowListener(dialogInterface -> {
                Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setEnabled(false);
                etComment.requestFocus();
                showKeyboard(etComment);
                etComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Whitespace alone counts as empty: typing three spaces keeps Connect
                        // disabled, and one letter enables it.
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        } else {
                            ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        }
                    }
                });
            });
            alertDialog.show();
        } else {
            showSnackBar(getString(R.string.network_unavailable));

        }
    }


    /**
     * Network is checked again, since it may have dropped while the dialog was open.
     */
    private void redirectToWebView(HardwareInformationKotlin information, EditText etComment) {
        if (isNetworkAvailable()) {
            // The web_rdp_url placeholders are filled in order with the encoded auth token, the
            // encoded workstation name and the encoded, trimmed comment, and the result is appended to
            // the server URL.
            String url = AssetApplication.instance.getServerUrl() + String.format(getString(R.string.web_rdp_url), AssetUtilsKotlin.enCodeString(AssetApplication.instance.authToken), AssetUtilsKotlin.enCodeString(information.getName()), AssetUtilsKotlin.enCodeString(etComment.getText().toString().trim()));
            // The workstation name becomes the page title and the built URL the page to load,
            // passed under the keys webview_title and webview_url.
            Intent intent = new Intent(this, WebViewActivityKotlin.class);
            intent.putExtra("webview_title", information.getName());
            intent.putExtra("webview_url", url);
            startActivity(intent);
        } else {
            showSnackBar(getString(R.string.network_unavailable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with RESULT_OK triggers recreate, which reruns onCreate and
        // therefore loads the list again.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the presenter's requests stops late responses from calling back into this
        // destroyed screen.
        presenter.destroyService();
    }

    @Override
    public void showSnackBar(String message) {
        // Anchors the message to the root layout through the two-argument overload.
        showSnackBar(parentlay, message);
    }


    @Override
    public void onWorkstationListFetched(List<HardwareInformationKotlin> workstations) {
        // An empty list shows the no-workstation message in place of the list.
        if (workstations.isEmpty()) {
            txtMessage.setText(getString(R.string.web_rdb_no_workstation_available));
            layEmptyView.setVisibility(View.VISIBLE);
            rvRecentlyViewed.setVisibility(View.GONE);
        } else {
            layEmptyView.setVisibility(View.GONE);
            rvRecentlyViewed.setVisibility(View.VISIBLE);
            // A new adapter is created on every fetch, so the new list is shown unfiltered even if
            // search text is still entered.
            workstationAdapter = new WorkStationAdapter(WebRdpActivity.this, workstations, WebRdpActivity.this);
            setupRecyclerView(workstationAdapter);
        }
    }

    @Override
    public void apiErrorOccured(String message) {
        // Errors appear in two places, a snackbar and the empty-view message, and the list is
        // hidden.
        showSnackBar(message);
        txtMessage.setText(message);
        layEmptyView.setVisibility(View.VISIBLE);
        rvRecentlyViewed.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshProgress() {
        // Stops the swipe-to-refresh indicator; the presenter calls it after a refresh finishes or
        // when a refresh finds no network.
        swipeRefreshLayout.setRefreshing(false);
    }
}
