/*
 * Handles a click on one asset form field by opening the editor that suits the action code given
 * at construction. Action 0 opens an attachment source sheet, 1 and 3 hand the field's metadata to
 * the host through setFieldProperties, 2 opens a date picker, and any other code launches the rich
 * text editor through the host's pickerLauncher. Each branch works on the same host activity and
 * model, reading the field's current value from the host's form data where needed.
 */
package app.assets.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.assets.ui2.BaseEditAssetActivity;
import app.attachments.UploadSourceFragment;
import datetime.DatePickerDialogFragment;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FieldClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 3 falls to the rich text editor.
     */
    public final int action;
    public final BaseEditAssetActivity host;
    public final AssetDetailsUIModel model;

    public FieldClickListener(BaseEditAssetActivity baseEditAssetActivity, AssetDetailsUIModel assetDetailsUIModel, int action) {
        this.action = action;
        this.host = baseEditAssetActivity;
        this.model = assetDetailsUIModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseEditAssetActivity baseEditAssetActivity = this.host;
                // Dropping focus first means no text field keeps focus while the sheet is shown.
                View currentFocus = baseEditAssetActivity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                String propertyKey = this.model.getPropertyKey();
                UploadSourceFragment uploadSourceFragment = new UploadSourceFragment();
                // Records on the host's intent which field the sheet was opened for; the same key
                // is also the sheet's fragment tag.
                baseEditAssetActivity.getIntent().putExtra("current_add_attachment_field", propertyKey);
                uploadSourceFragment.show(baseEditAssetActivity.getSupportFragmentManager(), propertyKey);
                break;
            case 1:
                AssetDetailsUIModel assetDetailsUIModel = this.model;
                String propertyKey2 = assetDetailsUIModel.getPropertyKey();
                FieldProperties fieldMetaInfo = assetDetailsUIModel.getFieldMetaInfo();
                // Same update as action 3; both forward the key and possibly null metadata to
                // setFieldProperties.
                this.host.setFieldProperties(propertyKey2, fieldMetaInfo);
                break;
            case 2:
                AssetDetailsUIModel assetDetailsUIModel2 = this.model;
                String propertyKey3 = assetDetailsUIModel2.getPropertyKey();
                FieldProperties fieldMetaInfo2 = assetDetailsUIModel2.getFieldMetaInfo();
                // Time is hidden only when metadata exists and isDateField returns true; with null
                // metadata the picker is told to show time.
                boolean hideTime = fieldMetaInfo2 != null && fieldMetaInfo2.isDateField();
                BaseEditAssetActivity baseEditAssetActivity2 = this.host;
                View currentFocus2 = baseEditAssetActivity2.getCurrentFocus();
                if (currentFocus2 != null) {
                    currentFocus2.clearFocus();
                }
                SDPBaseFormData formData2 = baseEditAssetActivity2.getFormData(propertyKey3);
                SDPUDfItem udfDataItem = formData2 != null ? formData2.getUdfDataItem() : null;
                // Stays 0 when there is no saved value or StringsKt.toLongOrNull returns null for it.
                long defaultTime = 0;
                if (udfDataItem != null) {
                    String value = udfDataItem.getValue();
                    // A saved value of "1234" gives a default of 1234; "abc", a blank string or a
                    // null value keeps 0.
                    Long parsedTime = value != null ? StringsKt.toLongOrNull(value) : null;
                    if (parsedTime != null) {
                        defaultTime = parsedTime.longValue();
                    }
                }
                DatePickerDialogFragment datePickerFragment = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("field_key", propertyKey3);
                bundle.putLong("default_time", defaultTime);
                // Zero for both bounds and false for disable_past_date are fixed values here, not
                // taken from the field's metadata.
                bundle.putLong("max_date", 0L);
                bundle.putLong("min_date", 0L);
                bundle.putBoolean("disable_past_date", false);
                bundle.putBoolean("is_need_to_hide_time", hideTime);
                datePickerFragment.setArguments(bundle);
                // The fragment tag is the fixed string "javaClass", shared by every date picker
                // opened from this branch.
                datePickerFragment.show(baseEditAssetActivity2.getSupportFragmentManager(), "javaClass");
                break;
            case 3:
                SDPBaseDetailsUIModel sDPBaseDetailsUIModel = this.model;
                String propertyKey4 = sDPBaseDetailsUIModel.getPropertyKey();
                FieldProperties fieldMetaInfo3 = sDPBaseDetailsUIModel.getFieldMetaInfo();
                this.host.setFieldProperties(propertyKey4, fieldMetaInfo3);
                break;
            default:
                BaseEditAssetActivity baseEditAssetActivity3 = this.host;
                View currentFocus3 = baseEditAssetActivity3.getCurrentFocus();
                if (currentFocus3 != null) {
                    currentFocus3.clearFocus();
                }
                AssetDetailsUIModel assetDetailsUIModel3 = this.model;
                // The current text is forwarded so the editor opens with the field's saved
                // content; it stays null when the host has no form data for the key.
                SDPBaseFormData formData = baseEditAssetActivity3.getFormData(assetDetailsUIModel3.getPropertyKey());
                String inputString = formData != null ? formData.getString() : null;
                ActivityResultLauncher activityResultLauncher = baseEditAssetActivity3.pickerLauncher;
                String displayName = assetDetailsUIModel3.getDisplayName();
                // The title falls back from the model's display name to the metadata's, then to
                // the sdp_edit string, so tool_bar_title is never null.
                if (displayName == null) {
                    FieldProperties fieldMetaInfo4 = assetDetailsUIModel3.getFieldMetaInfo();
                    displayName = fieldMetaInfo4 != null ? fieldMetaInfo4.getDisplayName() : null;
                    if (displayName == null) {
                        displayName = baseEditAssetActivity3.getString(R.string.sdp_edit);
                        Intrinsics.checkNotNullExpressionValue(displayName, "getString(...)");
                    }
                }
                String propertyKey5 = assetDetailsUIModel3.getPropertyKey();
                Intent intent = new Intent(baseEditAssetActivity3, (Class<?>) RichTextEditorActivity.class);
                intent.putExtra("input_string", inputString);
                intent.putExtra("is_editable", true);
                intent.putExtra("tool_bar_title", displayName);
                intent.putExtra("is_mandatory", false);
                intent.putExtra("show_alpha_slider", false);
                intent.putExtra("inline_image_upload_url", "");
                intent.putExtra("is_need_to_show_inline_image", true);
                intent.putExtra("entity_name", "request_module");
                // The cast picks the String overload of putExtra, since a bare null would match
                // several overloads.
                intent.putExtra("image_key", (String) null);
                intent.putExtra("field_key", propertyKey5);
                intent.putExtra("is_user_mention_supported", false);
                intent.putExtra("is_show_to_requester_selected", false);
                intent.putExtra("is_restrict_image_upload_option", true);
                // The edited result comes back through whatever callback was registered with
                // pickerLauncher on the host; this listener does not receive it.
                activityResultLauncher.launch(intent);
                break;
        }
    }
}
