/*
 * Handles clicks for four kinds of form and asset actions, chosen by the kind passed at
 * construction: starting a field search, toggling asset selection in a scan list, resetting an
 * asset form field, and opening a colour picker. The four Object fields are untyped slots whose
 * meaning depends on kind. onClick casts them to the types each branch expects, so the creator
 * must pass matching objects or a ClassCastException follows on click. Kinds 0 and 1 share one
 * branch, and any kind other than 0 to 3 opens the colour picker.
 */
package app.forms;

import android.content.Context;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import app.support.KeyboardUtils;

import com.google.android.material.chip.Chip;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;

import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.assets.ui2.BaseEditAssetActivity;
import app.core.SdpUtil;
import app.assets.form.ColorPickedCallback;
import app.assets.form.DefaultColorCallback;
import app.camera.ImageBinding;
import app.camera.ListItemBinding;
import app.sytabex.support.SytaBexAdapter;
import app.sytabex.support.AssetViewHolder;
import app.assets.picker.PickAssetHandler;
import app.inject.DialogOptionListener;

import java.util.ArrayList;


/**
 * Click listener shared by several form and asset screens; {@code kind} selects the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 behave the same, and every value other than 0, 1, 2
     * or 3 opens the colour picker.
     */
    public final int kind;
    /**
     * Per kind: a FormFieldBinder for 0 and 1, a SytaBexAdapter for 2, otherwise a
     * BaseEditAssetActivity.
     */
    public final Object owner;
    /**
     * Per kind: the search query String for 0 and 1, the AssetViewHolder for 2, the field key
     * String for 3, and the initial colour Integer, which may be null, for the picker.
     */
    public final Object data;
    /**
     * Per kind: the FieldProperties for 0 and 1, the ScannedAssetModel for 2, the View hidden in
     * 3, and the ImageBinding handed to both colour callbacks.
     */
    public final Object extra;
    /**
     * Per kind: a View whose Context supplies the fallback label for 0 and 1, the row's
     * ListItemBinding for 2, the Chip shown in 3, and the AssetDetailsUIModel handed to both
     * colour callbacks.
     */
    public final Object holder;

    public ActionClickListener(Object owner, Object data, Object extra, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1: {
                FormFieldBinder formFieldBinder = (FormFieldBinder) this.owner;
                FieldProperties fd = (FieldProperties) this.extra;
                String displayName = fd.getDisplayName();
                // Without a display name, the search is labelled with the search icon description
                // string from the holder view's resources.
                if (displayName == null) {
                    displayName = ((View) this.holder).getContext().getString(R.string.search_icon_desc);
                }
                FieldProperties.Constraints fc = fd.getConstraints();
                String searchQuery = (String) this.data;
                // The maximum length is taken from the field constraints only when both they and
                // their maxLength are present, otherwise 100. For example, a field limited to 40
                // characters passes 40, and one without constraints passes 100.
                formFieldBinder.interactions.onSearchResult(fc != null && fc.getMaxLength() != null ? fc.getMaxLength().intValue() : 100, searchQuery, displayName);
                return;
            }

            case 2: {
                SytaBexAdapter sytaBexAdapter = (SytaBexAdapter) this.owner;
                boolean z = sytaBexAdapter.selectionEnabled;
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) this.extra;
                AssetViewHolder viewHolder = (AssetViewHolder) this.data;
                // Outside selection mode, a tap only reports the asset to longClickListener and
                // leaves the selection unchanged.
                if (z) {
                    // NO_POSITION (-1) means the holder is no longer bound to an item, so the tap
                    // is ignored entirely.
                    if (viewHolder.getBindingAdapterPosition() != -1) {
                        ArrayList list = sytaBexAdapter.selectedAssets;
                        // Tapping an already selected asset deselects it: the check image goes
                        // GONE (8) and the label returns to colorOnSurface.
                        if (list.contains(scannedAssetModel)) {
                            list.remove(scannedAssetModel);
                            ListItemBinding b = (ListItemBinding) this.holder;
                            b.image.setVisibility(8);
                            View itemView = viewHolder.itemView;
                            Context context = itemView.getContext();
                            int color = KeyboardUtils.getThemeColor(context, R.attr.colorOnSurface);
                            b.label.setTextColor(color);
                        } else if (list.size() < 25) {
                            list.add(scannedAssetModel);
                            ListItemBinding b = (ListItemBinding) this.holder;
                            // VISIBLE (0) shows the check image, and the label switches to
                            // colorOnSurfaceVariant to mark the row as selected.
                            b.image.setVisibility(0);
                            View itemView = viewHolder.itemView;
                            Context context = itemView.getContext();
                            int color = KeyboardUtils.getThemeColor(context, R.attr.colorOnSurfaceVariant);
                            b.label.setTextColor(color);
                        } else {
                            PickAssetHandler pickAssetHandler = sytaBexAdapter.clickListener;
                            if (pickAssetHandler != null) {
                                String string = viewHolder.binding.root.getContext().getString(R.string.asset_error_msg, String.valueOf(25));
                                pickAssetHandler.invoke(string);
                            }
                        }
                        // Runs after every bound tap in selection mode, including a rejected one,
                        // so the row's accessibility description is refreshed and
                        // longClickListener is told about the asset each time.
                        View itemView1 = viewHolder.itemView;
                        SytaBexAdapter.updateContentDescription(sytaBexAdapter, scannedAssetModel, itemView1);
                        PickAssetHandler pickAssetHandler2 = sytaBexAdapter.longClickListener;
                        if (pickAssetHandler2 != null) {
                            pickAssetHandler2.invoke(scannedAssetModel);
                        }
                    }
                } else {
                    PickAssetHandler pickAssetHandler3 = sytaBexAdapter.longClickListener;
                    if (pickAssetHandler3 != null) {
                        pickAssetHandler3.invoke(scannedAssetModel);
                    }
                }
                return;
            }

            case 3: {
                // Builds a form data value from the companion with all seven nullable arguments
                // left null and the flag value 127, then stores it under the key from data before
                // hiding the view and showing the chip.
                FormFieldData fd = FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
                ((BaseEditAssetActivity) this.owner).setFormData((String) this.data, fd);
                ((View) this.extra).setVisibility(8);
                ((Chip) this.holder).setVisibility(0);
                return;
            }
            default: {
                BaseEditAssetActivity baseEditAssetActivity = (BaseEditAssetActivity) this.owner;
                // Focus is cleared first so that no form field remains focused while the dialog is
                // open.
                View currentFocus = baseEditAssetActivity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                SdpUtil sdpUtil = baseEditAssetActivity.getSdpUtil();
                // Both callbacks receive the same ImageBinding, activity and model, so choosing a
                // colour and choosing the default act on the same image and asset details.
                ColorPickedCallback colorPickedCallback = new ColorPickedCallback((ImageBinding) this.extra, baseEditAssetActivity, (AssetDetailsUIModel) this.holder);
                DefaultColorCallback defaultColorCallback = new DefaultColorCallback((ImageBinding) this.extra, baseEditAssetActivity, (AssetDetailsUIModel) this.holder);
                ColorPickerDialogBuilder colorPickerAlert = ColorPickerDialogBuilder.with(baseEditAssetActivity, R.style.Sdp_DialogStyle_SingleButton);
                Context context = sdpUtil.getContext();
                String string = context.getString(R.string.dialog_color_picker_body);
                colorPickerAlert.setTitle(string);
                Integer num = (Integer) this.data;
                // Without an initial colour, the builder keeps its own default.
                if(num != null) {
                    colorPickerAlert.initialColor(num);
                }
                colorPickerAlert.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
                // The circular wheel is drawn with the builder's density set to 12.
                colorPickerAlert.density(12);
                String buttonText = context.getString(R.string.dialog_cancel);
                // The positive button forwards the chosen colour int to ColorPickedCallback; the
                // allColors argument is not used.
                colorPickerAlert.setPositiveButton(buttonText, (dialog, selectedColor, allColors) -> colorPickedCallback.invoke(selectedColor));
                // The negative button applies the default colour through a DialogOptionListener in
                // mode 1 that wraps DefaultColorCallback.
                colorPickerAlert.setNegativeButton(context.getString(R.string.dialog_button_default), new DialogOptionListener(defaultColorCallback, 1));
                colorPickerAlert.build().show();
                return;
            }
        }
    }
}
