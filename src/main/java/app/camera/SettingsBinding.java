/*
 * Holds typed references to a settings screen's views so callers reach them without lookups. These
 * include a toolbar, a card, a seek bar, three switches, a toggle group, text labels and values,
 * and four nested SettingItemBinding objects. The constructor stores its twenty-six arguments
 * exactly as given. getRoot returns the root ConstraintLayout.
 */
package app.camera;

import androidx.viewbinding.ViewBinding;

import app.camera.SettingItemBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final MaterialTextView titleText;

  /**
   * Holds a SettingItemBinding object rather than a View; the four such fields are passed in
   * alongside the plain views.
   */
  @NonNull public final SettingItemBinding firstSettingItem;

  @NonNull public final AppCompatSeekBar seekBar;

  @NonNull public final MaterialCardView settingsCard;

  @NonNull public final SettingItemBinding secondSettingItem;

  /**
   * SwitchMaterial extends SwitchCompat, so code written against SwitchCompat can handle all three
   * switch fields.
   */
  @NonNull public final SwitchMaterial primarySwitch;

  @NonNull public final SettingItemBinding thirdSettingItem;

  @NonNull public final SettingItemBinding fourthSettingItem;

  @NonNull public final SwitchMaterial secondarySwitch;

  @NonNull public final SwitchCompat compatSwitch;

  /**
   * A MaterialButtonToggleGroup, so callers read and change its checked buttons through the group
   * rather than through each button.
   */
  @NonNull public final MaterialButtonToggleGroup toggleGroup;

  @NonNull public final Toolbar toolbar;

  @NonNull public final MaterialTextView labelOne;

  @NonNull public final MaterialTextView labelTwo;

  @NonNull public final MaterialTextView labelThree;

  /**
   * MaterialTextView extends AppCompatTextView, so every label and value field can be handled as
   * an AppCompatTextView.
   */
  @NonNull public final AppCompatTextView valueOne;

  @NonNull public final MaterialTextView labelFour;

  @NonNull public final AppCompatTextView valueTwo;

  @NonNull public final MaterialTextView labelFive;

  @NonNull public final MaterialTextView labelSix;

  @NonNull public final MaterialTextView labelSeven;

  @NonNull public final MaterialTextView labelEight;

  @NonNull public final MaterialTextView labelNine;

  @NonNull public final MaterialTextView labelTen;

  @NonNull public final MaterialTextView labelEleven;

  /**
   * Assigns each argument to the field at the same position without checks; callers must keep to
   * this order, because many neighbouring arguments share a type and a swap would still compile.
   */
  public SettingsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleText,
      @NonNull SettingItemBinding firstSettingItem,
      @NonNull AppCompatSeekBar seekBar,
      @NonNull MaterialCardView settingsCard,
      @NonNull SettingItemBinding secondSettingItem,
      @NonNull SwitchMaterial primarySwitch,
      @NonNull SettingItemBinding thirdSettingItem,
      @NonNull SettingItemBinding fourthSettingItem,
      @NonNull SwitchMaterial secondarySwitch,
      @NonNull SwitchCompat compatSwitch,
      @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull Toolbar toolbar,
      @NonNull MaterialTextView labelOne,
      @NonNull MaterialTextView labelTwo,
      @NonNull MaterialTextView labelThree,
      @NonNull AppCompatTextView valueOne,
      @NonNull MaterialTextView labelFour,
      @NonNull AppCompatTextView valueTwo,
      @NonNull MaterialTextView labelFive,
      @NonNull MaterialTextView labelSix,
      @NonNull MaterialTextView labelSeven,
      @NonNull MaterialTextView labelEight,
      @NonNull MaterialTextView labelNine,
      @NonNull MaterialTextView labelTen,
      @NonNull MaterialTextView labelEleven) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.firstSettingItem = firstSettingItem;
    this.seekBar = seekBar;
    this.settingsCard = settingsCard;
    this.secondSettingItem = secondSettingItem;
    this.primarySwitch = primarySwitch;
    this.thirdSettingItem = thirdSettingItem;
    this.fourthSettingItem = fourthSettingItem;
    this.secondarySwitch = secondarySwitch;
    this.compatSwitch = compatSwitch;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueOne = valueOne;
    this.labelFour = labelFour;
    this.valueTwo = valueTwo;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root ConstraintLayout given to the constructor.
    return rootLayout;
  }

}
