/*
 * Searchable bottom-sheet list of sites. newInstance stores the site list, the selected site
 * string and the callback in static fields; onViewCreated builds the adapter, and each edit of the
 * search field shows the progress bar and pushes the text into the SiteListPresenter's publish
 * subject. The fragment implements ISiteList, whose methods replace the list contents, show a
 * message, or hide the progress bar. Tapping a row hands the SiteKotlin at the checked position to
 * the callback and dismisses, and onDismiss clears the static state.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.adapter.IOnSiteItemSelected;
import com.calvodex.assetexplorer.addasset.adapter.SiteListAdapter;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.addasset.presenter.SiteListPresenter;
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

public class SiteListFragment extends BaseBottomSheetDialogFragment implements ISiteList {

    @BindView(2131296702)
    BottomSheetListView listView;
    @BindView(2131297024)
    TextView tvTitle;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.search_view)
    TextInputEditText searchView;
    @BindView(R.id.tv_no_matches_found)
    TextView tvNoMatchesFound;

    /**
     * The adapter's source and the list the click handler indexes; updateSiteListAdapter refills
     * it in place.
     */
    private static ArrayList<SiteKotlin> sites;
    private static String selectedSite;
    private SiteListAdapter adapter;
    private static IOnSiteItemSelected onSiteItemSelected;
    /**
     * Static, though a new presenter is created in each onViewCreated.
     */
    private static SiteListPresenter siteListPresenter;

    public static SiteListFragment newInstance(ArrayList<SiteKotlin> siteArrayList, String selectedPosition, IOnSiteItemSelected onOnSiteItemSelected) {
        sites = siteArrayList;
        selectedSite = selectedPosition;
        onSiteItemSelected = onOnSiteItemSelected;
        return new SiteListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_assosiate_to_asset_selection, container, false);
    }

    /**
     * Resets the shared statics so a later sheet does not reuse this one's list or callback;
     * selectedSite is set to "-2", not null.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        sites = null;
        selectedSite = "-2";
        onSiteItemSelected = null;
        siteListPresenter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        // ADJUST_RESIZE lets the window shrink when the keyboard opens for the search field.
        Objects.requireNonNull(getDialog().getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this, view);
        // The fragment is passed as both arguments of the presenter constructor.
        siteListPresenter = new SiteListPresenter(this, this);
        tvTitle.setText(R.string.add_asset_select_site_bottom_sheet_title);
        adapter = new SiteListAdapter(getActivity(), sites, selectedSite);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Indexes the current, possibly filtered, contents of sites by the checked position.
            onSiteItemSelected.selectedSiteItem(sites.get(listView.getCheckedItemPosition()));
            dismiss();
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Progress appears at once on every keystroke, before the presenter has handled
                // the query.
                showProgress();
                // The whole field text, not just the change, is emitted for each edit.
                siteListPresenter.getPublishSubject().onNext(editable.toString());
            }
        });
    }

    @Override
    public void showProgress() {
        // Hides the list and the no-matches text so only the progress bar shows while a search
        // runs.
        tvNoMatchesFound.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSiteListAdapter(ArrayList<SiteKotlin> list) {
        // The contents are replaced rather than the list object, so the adapter and the click
        // handler keep the same list. Example: two matches leave sites with those two and hide the
        // no-matches text; zero matches show no_matches_found.
        sites.clear();
        sites.addAll(list);
        if (sites.isEmpty()) {
            tvNoMatchesFound.setVisibility(View.VISIBLE);
            tvNoMatchesFound.setText(R.string.no_matches_found);
        } else {
            tvNoMatchesFound.setVisibility(View.GONE);
        }
        adapter.setListItem(sites);
    }

    @Override
    public void showSnackBar(String msg) {
        // The message goes into the no-matches TextView; the list's visibility is left as it is.
        tvNoMatchesFound.setVisibility(View.VISIBLE);
        tvNoMatchesFound.setText(msg);
    }

    @Override
    public void dismissProgress() {
        listView.setVisibility(View.VISIBLE);
        // Guards against a null progress bar and hides it only while it is shown.
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
