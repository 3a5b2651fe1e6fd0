/*
 * Binds the fragment_dialog_single_selection layout: a LinearLayout root holding a ViewFlipper, a
 * searchable BottomSheetListViewKotlin list with a progress bar and no-matches text, and a
 * product-name entry area with add and back buttons. An included row is wrapped in its own
 * ListItemSingleChoiceBinding rather than kept as a plain view, so its children are reached
 * through addProductLayout. The inflate overloads end in bind, which either sets all thirteen
 * public fields or throws a NullPointerException naming the first id not found. The root appears
 * twice, as the private rootView behind getRoot and as the public bottomsheetLayout.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.view.BottomSheetListViewKotlin;

public final class FragmentDialogSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included row rather than a View; that row's own children are reached
   * through this object.
   */
  @NonNull
  public final ListItemSingleChoiceBinding addProductLayout;

  /**
   * The same object as rootView and getRoot(), exposed under a separate name.
   */
  @NonNull
  public final LinearLayout bottomsheetLayout;

  @NonNull
  public final MaterialButton btnAddNewProduct;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextInputEditText etAssociateToAssetSearch;

  @NonNull
  public final RelativeLayout layNewProduct;

  @NonNull
  public final BottomSheetListViewKotlin listview;

  @NonNull
  public final ProgressBar pbAssociateToAsset;

  @NonNull
  public final TextView tvNoMatchesFound;

  /**
   * Typed as an editable TextInputEditText; the TextInputLayout txProductName is a separate field
   * found by its own id.
   */
  @NonNull
  public final TextInputEditText tvProductName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputLayout txProductName;

  @NonNull
  public final ViewFlipper viewflipper;

  private FragmentDialogSingleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemSingleChoiceBinding addProductLayout,
      @NonNull LinearLayout bottomsheetLayout, @NonNull MaterialButton btnAddNewProduct,
      @NonNull MaterialButton btnBack, @NonNull TextInputEditText etAssociateToAssetSearch,
      @NonNull RelativeLayout layNewProduct, @NonNull BottomSheetListViewKotlin listview,
      @NonNull ProgressBar pbAssociateToAsset, @NonNull TextView tvNoMatchesFound,
      @NonNull TextInputEditText tvProductName, @NonNull TextView tvTitle,
      @NonNull TextInputLayout txProductName, @NonNull ViewFlipper viewflipper) {
    this.rootView = rootView;
    this.addProductLayout = addProductLayout;
    this.bottomsheetLayout = bottomsheetLayout;
    this.btnAddNewProduct = btnAddNewProduct;
    this.btnBack = btnBack;
    this.etAssociateToAssetSearch = etAssociateToAssetSearch;
    this.layNewProduct = layNewProduct;
    this.listview = listview;
    this.pbAssociateToAsset = pbAssociateToAsset;
    this.tvNoMatchesFound = tvNoMatchesFound;
    this.tvProductName = tvProductName;
    this.tvTitle = tvTitle;
    this.txProductName = txProductName;
    this.viewflipper = viewflipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params and is never attached during inflation. The
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSingleSelectionBinding bind(@NonNull View rootView) {
    // id holds the id of the most recent lookup, so after a break it names the failing view. For
    // example, if add_product_layout, btn_add_new_product and btn_back are present but
    // et_associate_to_asset_search is not, the message names et_associate_to_asset_search.
    int id;
    missingId: {
      id = R.id.add_product_layout;
      // Found as a plain View because it is not stored directly; it is wrapped by another binding
      // on the next step.
      View addProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (addProductLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before any later id is
      // checked. The constructor receives this wrapper, not the raw view.
      ListItemSingleChoiceBinding binding_addProductLayout = ListItemSingleChoiceBinding.bind(addProductLayout);

      // No lookup is done here: this field is the root itself, so it can never be the missing id
      // and id keeps its previous value. A root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      LinearLayout bottomsheetLayout = (LinearLayout) rootView;

      id = R.id.btn_add_new_product;
      MaterialButton btnAddNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewProduct == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_associate_to_asset_search;
      TextInputEditText etAssociateToAssetSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAssociateToAssetSearch == null) {
        break missingId;
      }

      id = R.id.lay_new_product;
      RelativeLayout layNewProduct = ViewBindings.findChildViewById(rootView, id);
      if (layNewProduct == null) {
        break missingId;
      }

      id = R.id.listview;
      BottomSheetListViewKotlin listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pb_associate_to_asset;
      ProgressBar pbAssociateToAsset = ViewBindings.findChildViewById(rootView, id);
      if (pbAssociateToAsset == null) {
        break missingId;
      }

      id = R.id.tv_no_matches_found;
      TextView tvNoMatchesFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchesFound == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextInputEditText tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_product_name;
      TextInputLayout txProductName = ViewBindings.findChildViewById(rootView, id);
      if (txProductName == null) {
        break missingId;
      }

      id = R.id.viewflipper;
      ViewFlipper viewflipper = ViewBindings.findChildViewById(rootView, id);
      if (viewflipper == null) {
        break missingId;
      }

      // rootView and bottomsheetLayout both receive the same root object.
      return new FragmentDialogSingleSelectionBinding((LinearLayout) rootView,
          binding_addProductLayout, bottomsheetLayout, btnAddNewProduct, btnBack,
          etAssociateToAssetSearch, layNewProduct, listview, pbAssociateToAsset, tvNoMatchesFound,
          tvProductName, tvTitle, txProductName, viewflipper);
    }
    // Reached only through a break; the resource name of the last assigned id goes into the
    // NullPointerException message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
