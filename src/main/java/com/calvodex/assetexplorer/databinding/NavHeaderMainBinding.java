/*
 * Gives typed access to the nav_header_main layout: a RelativeLayout root that also serves as the
 * view container, with a profile ImageView and TextViews for a name and a website. Both inflate
 * methods end in bind. bind finds three children by id and reuses the root for viewContainer. It
 * stops at the first missing id and throws, naming it.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.assetexplorer.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout viewContainer;

  @NonNull
  public final TextView website;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProfile,
      @NonNull TextView name, @NonNull RelativeLayout viewContainer, @NonNull TextView website) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.name = name;
    this.viewContainer = viewContainer;
    this.website = website;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order profile image, name, website, and the first one missing is
      // the one reported.
      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // viewContainer is the root cast, not a lookup, so it has no id that could be reported
      // missing. It throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // viewContainer and rootView are the same object passed twice.
      return new NavHeaderMainBinding((RelativeLayout) rootView, imgProfile, name, viewContainer,
          website);
    }
    // id holds the lookup that failed, so the message names img_profile, name or website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
