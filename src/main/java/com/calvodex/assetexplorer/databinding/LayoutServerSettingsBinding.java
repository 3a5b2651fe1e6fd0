/*
 * Wraps the server settings form in typed view references. inflate builds the tree from
 * R.layout.layout_server_settings and passes its root to bind. bind looks up six required
 * descendants by id and either returns them in a new instance together with the root or throws,
 * naming the first view it did not find. The instance only holds references, so callers read and
 * write the fields such as domain, port and toggleHttps, and show getRoot() on screen.
 */
package com.calvodex.assetexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.calvodex.assetexplorer.R;

public final class LayoutServerSettingsBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView because bind casts the view it is given to that class,
   * and it is exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText domain;

  @NonNull
  public final EditText port;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final RelativeLayout serverSettingsFormLayout;

  @NonNull
  public final MaterialCheckBox toggleHttps;

  private LayoutServerSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText domain, @NonNull EditText port,
      @NonNull TextView protocol, @NonNull RelativeLayout serverSettingsFormLayout,
      @NonNull MaterialCheckBox toggleHttps) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.domain = domain;
    this.port = port;
    this.protocol = protocol;
    this.serverSettingsFormLayout = serverSettingsFormLayout;
    this.toggleHttps = toggleHttps;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params during inflation, while attaching
    // happens only through the flag below. Setting attachToParent to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_server_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was
    // missing. For example, if btn_save and domain are found but port is not, id holds R.id.port
    // and the message names port.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.domain;
      EditText domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.port;
      EditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.server_settings_form_layout;
      RelativeLayout serverSettingsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverSettingsFormLayout == null) {
        break missingId;
      }

      id = R.id.toggle_https;
      MaterialCheckBox toggleHttps = ViewBindings.findChildViewById(rootView, id);
      if (toggleHttps == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a NestedScrollView, even
      // if all six children were found.
      return new LayoutServerSettingsBinding((NestedScrollView) rootView, btnSave, domain, port,
          protocol, serverSettingsFormLayout, toggleHttps);
    }
    // getResourceName gives the full package:type/entry name for the id, and that name is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
