/*
 * Bottom-sheet dialog for picking a product, with a second page for typing the name of a new
 * product. newInstance stores the list, the selected position, a prefill name and the callback in
 * static fields, and onViewCreated reads them to fill a ViewFlipper whose child 0 is the list and
 * child 1 the name entry. Choosing an entry whose id is "-1" flips to the name page; any other
 * entry is reported through selectedProductItem and closes the sheet. The add button sends the
 * trimmed name back through the callback, picking addNewProduct or selectedProductItem by the
 * running build number, and btn_back returns to the list.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.adapter.IOnProductSelected;
import com.calvodex.assetexplorer.addasset.adapter.ProductListAdapter;
import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment;
import com.calvodex.assetexplorer.basesetup.BuildVersions;

import java.util.ArrayList;
import java.util.Objects;

public class ProductFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.listView)
    BottomSheetListViewKotlin listView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_new_product)
    RelativeLayout layNewProduct;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;

    /**
     * Static, so these values are shared by every ProductFragment instance and live only as long
     * as the process; newInstance must run before the sheet is shown.
     */
    private static ArrayList<ProductKotlin> products;
    /**
     * A list position, not a product id; -1 means no row is selected.
     */
    private static int selectedProductId;
    private static String productName;

    @BindView(R.id.tv_product_name)
    TextInputEditText tvProductName;

    @BindView(R.id.tx_product_name)
    TextInputLayout txProductName;

    private static IOnProductSelected onListItemSelected;

    /**
     * Each call overwrites the static fields, so the most recent call decides what any instance
     * shows.
     */
    public static ProductFragment newInstance(ArrayList<ProductKotlin> siteArrayList, int selectedPosition, String selectedProductName, IOnProductSelected onProductSelected) {
        products = siteArrayList;
        selectedProductId = selectedPosition;
        productName = selectedProductName;
        onListItemSelected = onProductSelected;
        return new ProductFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored by the system without newInstance (the process was killed): nothing to show.
        if (products == null) {
            dismiss();
            return;
        }
        // requireNonNull throws NullPointerException if the fragment has no dialog at this point.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, view);
        // With measureAllChildren off, the flipper measures only the page being shown, so the
        // sheet's height follows the current page.
        viewflipper.setMeasureAllChildren(false);
        ProductListAdapter adapter = new ProductListAdapter(getActivity(), products, selectedProductId);
        listView.setAdapter(adapter);
        // setItemChecked needs a real position, so -1 leaves every row unchecked.
        if (selectedProductId != -1) {
            listView.setItemChecked(selectedProductId, true);
        }
        tvTitle.setText(getString(R.string.add_asset_select_product_bottom_sheet_title));
        // The handler reads the list's checked position rather than the position argument, so it
        // relies on the tap having checked that row first.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // A product whose id equals "-1", compared ignoring case, is the new-product entry: it
            // opens the name page instead of returning a selection.
            if (products.get(listView.getCheckedItemPosition()).getId().equalsIgnoreCase("-1")) {
                viewflipper.setDisplayedChild(1);
                tvTitle.setText(getString(R.string.add_asset_enter_product_name));
                tvProductName.requestFocus();
            } else {
                onListItemSelected.selectedProductItem(listView.getCheckedItemPosition(), products.get(listView.getCheckedItemPosition()).getName());
                dismiss();
            }
        });
        // Picks the first page. Example: selectedProductId 2 with products.get(2).getId() "-1"
        // shows page 1 with productName filled in; with id "17" it stays on page 0; with -1 it
        // shows the list.
        if (selectedProductId == -1) {
            tvTitle.setText(getString(R.string.add_asset_select_product_bottom_sheet_title));
            viewflipper.setDisplayedChild(0);
        } else {
            // Focus goes to the name field in both branches, even when the list page ends up
            // shown.
            tvProductName.requestFocus();
            if (products.get(selectedProductId).getId().equalsIgnoreCase("-1")) {
                tvProductName.setText(productName);
                viewflipper.setDisplayedChild(1);
                tvTitle.setText(getString(R.string.add_asset_enter_product_name));
            } else {
                viewflipper.setDisplayedChild(0);
            }
        }
    }

    /**
     * Returns to the list page; the typed name is left in the field.
     */
    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        tvTitle.setText(getString(R.string.add_asset_select_product_bottom_sheet_title));
        viewflipper.setDisplayedChild(0);
        hideKeyboard();
    }

    @OnClick(R.id.btn_add_new_product)
    public void onAddNewProductButtonClicked() {
        // Blank or whitespace-only names take the error path; any other name is trimmed before it
        // is sent.
        if (!Objects.requireNonNull(tvProductName.getText()).toString().trim().isEmpty()) {
            // From build 6703 on, a new product is added by name
            if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.V3_API_CRUD) {
                onListItemSelected.addNewProduct(tvProductName.getText().toString().trim());
            } else {
                // On older builds the name is reported through selectedProductItem together with
                // the currently checked list position.
                onListItemSelected.selectedProductItem(listView.getCheckedItemPosition(), tvProductName.getText().toString().trim());
            }
            dismiss();

        } else {
            showProductNameError(getString(R.string.add_asset_new_product_error_msg));
        }
    }

    /**
     * Shows the message on the layout and registers a watcher that turns the error off once the
     * field holds non-blank text; each call adds one more watcher with the same check.
     */
    private void showProductNameError(String message) {
        txProductName.setErrorEnabled(true);
        txProductName.setError(message);
        Objects.requireNonNull(txProductName.getEditText()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the error only when the trimmed text is not empty and an error is
                // currently enabled.
                if (!tvProductName.getText().toString().trim().equalsIgnoreCase("") && txProductName.isErrorEnabled()) {
                    txProductName.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * requireNonNull throws if the fragment is detached from its activity or has no view yet.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
    }

    /**
     * Flags 0 asks the input method to show the keyboard for the given view with no extra request.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).showSoftInput(view, 0);

    }
}
