/*
 * Binds the software-details fragment's view fields to views found by id in its inflated layout.
 * ButterKnife.bind creates this class and returns it as the fragment's Unbinder. Each lookup is
 * required and typed, so a missing id or a view of the wrong class fails during binding. unbind
 * clears the same fields and the target, and it can run only once.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class OtherDetailsFragment_ViewBinding implements Unbinder {
  private OtherDetailsFragment target;

  @UiThread
  public OtherDetailsFragment_ViewBinding(OtherDetailsFragment target, View source) {
    this.target = target;

    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollview'", RelativeLayout.class);
    target.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", LinearLayout.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty_view, "field 'emptyLay'", LinearLayout.class);
    target.rvSoftwareInformation = Utils.findRequiredViewAsType(source, R.id.rv_software_details, "field 'rvSoftwareInformation'", RecyclerView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDetailsFragment target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollview = null;
    target.layProgress = null;
    target.emptyLay = null;
    target.rvSoftwareInformation = null;
    target.txtMessage = null;
  }
}
