/*
 * Wires ProductFragment's views and button handlers from an inflated view. The constructor looks
 * up six required views into the target's fields and attaches click listeners to btn_back and
 * btn_add_new_product that call onBackClicked and onAddNewProductButtonClicked. unbind reverses
 * all of it and may be called only once.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * Held so unbind can remove the click listener it set on this button.
   */
  private View view7f090086;

  private View view7f090085;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", BottomSheetListViewKotlin.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layNewProduct = Utils.findRequiredViewAsType(source, R.id.lay_new_product, "field 'layNewProduct'", RelativeLayout.class);
    target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextInputEditText.class);
    target.txProductName = Utils.findRequiredViewAsType(source, R.id.tx_product_name, "field 'txProductName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view7f090086 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new_product, "method 'onAddNewProductButtonClicked'");
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewProductButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTitle = null;
    target.layNewProduct = null;
    target.viewflipper = null;
    target.tvProductName = null;
    target.txProductName = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
