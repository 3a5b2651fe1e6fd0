/*
 * Binds an AboutBottomSheetFragmentKotlin instance to its views. The constructor finds the version
 * TextView and the rate-us button in the source view, and it sends debounced button clicks to
 * onRateUsClicked. unbind clears those references and removes the listener.
 */
package com.calvodex.assetexplorer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutBottomSheetFragment_ViewBinding implements Unbinder {
  private AboutBottomSheetFragmentKotlin target;

  /**
   * Kept so that unbind can remove the click listener it set, since the target holds no reference
   * to this button.
   */
  private View btnRateUsView;

  public AboutBottomSheetFragment_ViewBinding(final AboutBottomSheetFragmentKotlin target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rate_us, "method 'onRateUsClicked'");
    btnRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutBottomSheetFragmentKotlin target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    btnRateUsView.setOnClickListener(null);
    btnRateUsView = null;
  }
}
