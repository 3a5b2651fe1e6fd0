/*
 * Wraps the list_item_technicians layout, whose root is itself the only TextView, so getRoot and
 * the technician field return the same view. Both inflate methods end in bind, which searches for
 * no children and only casts the root.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.assetexplorer.R;

public final class ListItemTechniciansBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView technician;

  private ListItemTechniciansBinding(@NonNull TextView rootView, @NonNull TextView technician) {
    this.rootView = rootView;
    this.technician = technician;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTechniciansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTechniciansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it is added to by hand when attachToParent is true,
    // and in that case it must not be null.
    View root = inflater.inflate(R.layout.list_item_technicians, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTechniciansBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, with the argument's name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place: a root that is not a TextView fails here with a
    // ClassCastException.
    TextView technician = (TextView) rootView;

    return new ListItemTechniciansBinding((TextView) rootView, technician);
  }
}
