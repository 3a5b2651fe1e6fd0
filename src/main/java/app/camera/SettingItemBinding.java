package app.camera;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.sdp.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one row of the settings screen: a label and the value shown beside it.
 */
public final class SettingItemBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final MaterialTextView labelText;

  @NonNull public final MaterialTextView valueText;

  public SettingItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView labelText, @NonNull MaterialTextView valueText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Binds a row already in the view tree; a missing label or value view throws with its name.
   */
  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id = R.id.setting_item_label;
    MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText != null) {
      id = R.id.setting_item_value;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText != null) {
        return new SettingItemBinding((ConstraintLayout) rootView, labelText, valueText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
