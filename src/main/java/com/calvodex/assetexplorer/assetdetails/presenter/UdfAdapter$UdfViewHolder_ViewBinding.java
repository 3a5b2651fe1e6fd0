/*
 * Connects UdfAdapter.UdfViewHolder to its row layout by finding its two TextViews in the source
 * view. unbind() sets them back to null.
 */
package com.calvodex.assetexplorer.assetdetails.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class UdfAdapter$UdfViewHolder_ViewBinding implements Unbinder {
  private UdfAdapter.UdfViewHolder target;

  public UdfAdapter$UdfViewHolder_ViewBinding(UdfAdapter.UdfViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The quoted name
    // appears in that message.
    target.tvUdfTitle = Utils.findRequiredViewAsType(source, R.id.tv_udf_title, "field 'tvUdfTitle'", TextView.class);
    target.tvUdfValue = Utils.findRequiredViewAsType(source, R.id.tv_udf_value, "field 'tvUdfValue'", TextView.class);
  }

  @Override
  public void unbind() {
    UdfAdapter.UdfViewHolder target = this.target;
    // Calling unbind() twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUdfTitle = null;
    target.tvUdfValue = null;
  }
}
