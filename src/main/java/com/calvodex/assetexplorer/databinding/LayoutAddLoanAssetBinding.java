/*
 * Gives typed, non-null access to the views of a form whose root is a scroll view. inflate turns
 * the layout resource into a view tree and passes it to bind. bind resolves fifteen child views by
 * id in a fixed order, leaves its labeled block at the first one that is absent, and reports that
 * id in a NullPointerException. The private constructor runs only once every lookup has succeeded,
 * so each public field is set exactly once and is never null in a returned binding.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public final class LayoutAddLoanAssetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton chipsEdittext;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final ChipGroup chipsView;

  @NonNull
  public final TextInputLayout comments;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etLoanEndDate;

  @NonNull
  public final TextInputEditText etLoanStartDate;

  @NonNull
  public final TextInputEditText etLoanedUser;

  @NonNull
  public final TextInputEditText etSites;

  @NonNull
  public final TextInputLayout layoutSiteListSpinner;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputLayout loanEndDate;

  @NonNull
  public final TextInputLayout loanStartDate;

  @NonNull
  public final TextInputLayout loanedUser;

  @NonNull
  public final ImageView scanAsset;

  private LayoutAddLoanAssetBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton chipsEdittext, @NonNull LinearLayout chipsLayout,
      @NonNull ChipGroup chipsView, @NonNull TextInputLayout comments,
      @NonNull TextInputEditText etComments, @NonNull TextInputEditText etLoanEndDate,
      @NonNull TextInputEditText etLoanStartDate, @NonNull TextInputEditText etLoanedUser,
      @NonNull TextInputEditText etSites, @NonNull TextInputLayout layoutSiteListSpinner,
      @NonNull LinearLayout linearLayout, @NonNull TextInputLayout loanEndDate,
      @NonNull TextInputLayout loanStartDate, @NonNull TextInputLayout loanedUser,
      @NonNull ImageView scanAsset) {
    this.rootView = rootView;
    this.chipsEdittext = chipsEdittext;
    this.chipsLayout = chipsLayout;
    this.chipsView = chipsView;
    this.comments = comments;
    this.etComments = etComments;
    this.etLoanEndDate = etLoanEndDate;
    this.etLoanStartDate = etLoanStartDate;
    this.etLoanedUser = etLoanedUser;
    this.etSites = etSites;
    this.layoutSiteListSpinner = layoutSiteListSpinner;
    this.linearLayout = linearLayout;
    this.loanEndDate = loanEndDate;
    this.loanStartDate = loanStartDate;
    this.loanedUser = loanedUser;
    this.scanAsset = scanAsset;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddLoanAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against any container,
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddLoanAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent rather than the new root that bind
    // needs. Attaching is therefore done by hand below, and the parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_add_loan_asset, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddLoanAssetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error code after it; the return at its end
    // is the only way to leave it normally.
    missingId: {
      id = R.id.chips_edittext;
      // findChildViewById is generic, so this assignment casts its result. A view with this id but
      // the wrong type throws ClassCastException instead of taking the break.
      AppCompatButton chipsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (chipsEdittext == null) {
        break missingId;
      }

      id = R.id.chips_layout;
      LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = R.id.chips_view;
      ChipGroup chipsView = ViewBindings.findChildViewById(rootView, id);
      if (chipsView == null) {
        break missingId;
      }

      id = R.id.comments;
      TextInputLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.et_comments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      // The order of lookups decides what is reported. If both et_loan_end_date and et_sites are
      // absent, the break happens here first and the message names et_loan_end_date.
      id = R.id.et_loan_end_date;
      TextInputEditText etLoanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etLoanEndDate == null) {
        break missingId;
      }

      id = R.id.et_loan_start_date;
      TextInputEditText etLoanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etLoanStartDate == null) {
        break missingId;
      }

      id = R.id.et_loaned_user;
      TextInputEditText etLoanedUser = ViewBindings.findChildViewById(rootView, id);
      if (etLoanedUser == null) {
        break missingId;
      }

      id = R.id.et_sites;
      TextInputEditText etSites = ViewBindings.findChildViewById(rootView, id);
      if (etSites == null) {
        break missingId;
      }

      id = R.id.layout_site_list_spinner;
      TextInputLayout layoutSiteListSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSiteListSpinner == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loan_end_date;
      TextInputLayout loanEndDate = ViewBindings.findChildViewById(rootView, id);
      if (loanEndDate == null) {
        break missingId;
      }

      id = R.id.loan_start_date;
      TextInputLayout loanStartDate = ViewBindings.findChildViewById(rootView, id);
      if (loanStartDate == null) {
        break missingId;
      }

      id = R.id.loaned_user;
      TextInputLayout loanedUser = ViewBindings.findChildViewById(rootView, id);
      if (loanedUser == null) {
        break missingId;
      }

      id = R.id.scan_asset;
      // scan_asset is the last check; reaching the next line means all fifteen fields are
      // non-null.
      ImageView scanAsset = ViewBindings.findChildViewById(rootView, id);
      if (scanAsset == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups, so a root that is not a ScrollView fails
      // with ClassCastException rather than the missing-view error.
      return new LayoutAddLoanAssetBinding((ScrollView) rootView, chipsEdittext, chipsLayout,
          chipsView, comments, etComments, etLoanEndDate, etLoanStartDate, etLoanedUser, etSites,
          layoutSiteListSpinner, linearLayout, loanEndDate, loanStartDate, loanedUser, scanAsset);
    }
    // id still holds the value set just before the failed lookup. For scan_asset, getResourceName
    // yields a name of the form package:id/scan_asset, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
