/*
 * Binds the views of the fragment_dialog_associated_to layout into one object with typed
 * references to a title, two item rows with their labels, and two selection images. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or pass
 * an already inflated root straight to bind. bind looks up each required child by id. It either
 * builds the object from all seven children or throws, naming the first id it could not find, so a
 * returned binding never holds a null field.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class FragmentDialogAssociatedToBinding implements ViewBinding {
  /**
   * The root the lookups started from; it stays private and is exposed through getRoot with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirstItemSelected;

  @NonNull
  public final ImageView ivSecondItemSelected;

  @NonNull
  public final LinearLayout layFirstItem;

  @NonNull
  public final LinearLayout laySecondItem;

  @NonNull
  public final TextView tvFirstItem;

  @NonNull
  public final TextView tvFragmentTitle;

  @NonNull
  public final TextView tvSecondItem;

  private FragmentDialogAssociatedToBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFirstItemSelected, @NonNull ImageView ivSecondItemSelected,
      @NonNull LinearLayout layFirstItem, @NonNull LinearLayout laySecondItem,
      @NonNull TextView tvFirstItem, @NonNull TextView tvFragmentTitle,
      @NonNull TextView tvSecondItem) {
    this.rootView = rootView;
    this.ivFirstItemSelected = ivFirstItemSelected;
    this.ivSecondItemSelected = ivSecondItemSelected;
    this.layFirstItem = layFirstItem;
    this.laySecondItem = laySecondItem;
    this.tvFirstItem = tvFirstItem;
    this.tvFragmentTitle = tvFragmentTitle;
    this.tvSecondItem = tvSecondItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAssociatedToBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no container and no attaching, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAssociatedToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Inflation itself never attaches; the addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_associated_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAssociatedToBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block and is reassigned before each lookup, so after a break
    // it still holds the id that failed. For example, if the two images and both rows exist but
    // tv_first_item does not, id is left at R.id.tv_first_item and the exception names that
    // resource.
    int id;
    missingId: {
      id = R.id.iv_first_item_selected;
      ImageView ivFirstItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstItemSelected == null) {
        break missingId;
      }

      id = R.id.iv_second_item_selected;
      ImageView ivSecondItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondItemSelected == null) {
        break missingId;
      }

      id = R.id.lay_first_item;
      LinearLayout layFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (layFirstItem == null) {
        break missingId;
      }

      id = R.id.lay_second_item;
      LinearLayout laySecondItem = ViewBindings.findChildViewById(rootView, id);
      if (laySecondItem == null) {
        break missingId;
      }

      id = R.id.tv_first_item;
      TextView tvFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstItem == null) {
        break missingId;
      }

      id = R.id.tv_fragment_title;
      TextView tvFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_item;
      TextView tvSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException even when every child was found.
      return new FragmentDialogAssociatedToBinding((LinearLayout) rootView, ivFirstItemSelected,
          ivSecondItemSelected, layFirstItem, laySecondItem, tvFirstItem, tvFragmentTitle,
          tvSecondItem);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the
    // NullPointerException message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
