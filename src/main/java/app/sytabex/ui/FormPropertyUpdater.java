/*
 * Applies a picked time, given as a field key and epoch milliseconds, to a form. Kind 0 works on a
 * SytaBexFragment: for the key "loan_end" it writes the formatted time into the end date field and
 * stores the time in the view model. Other kinds work on a BaseEditAssetActivity: the time is
 * formatted as a date or as a date and time, depending on the field's properties. It is then
 * stored with its raw millis as that field's form data, and the field is refreshed.
 */
package app.sytabex.ui;

import android.widget.TextView;

import app.assets.ui2.BaseEditAssetActivity;
import app.sdp.common.FormDataFactory;

import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPUDfItem;

import app.util.DateFormatter;

import app.layout.FormBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class FormPropertyUpdater implements Function2 {
    public final int kind;
    public final Object owner;

    public FormPropertyUpdater(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                Long l = (Long) obj2;
                // Unboxing here throws a NullPointerException if the time is null.
                long longValue = l;
                // Keys other than "loan_end" are ignored here and just return Unit.INSTANCE.
                if (str.equals("loan_end")) {
                    SytaBexFragment sytaBexFragment = (SytaBexFragment) this.owner;
                    FormBinding formBinding = sytaBexFragment.binding;
                    if (formBinding == null) {
                        // The throw null only keeps the branch from falling through, because the
                        // call before it raises for a binding that is not yet set.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView editText = ((TextInputLayout) formBinding.endDateLayout).getEditText();
                    // With no edit text the display is skipped, but the view model is still
                    // updated below.
                    if (editText != null) {
                        DateFormatter dateFormatter = sytaBexFragment.dateUtil;
                        if (dateFormatter != null) {
                            editText.setText(dateFormatter.formatDateTime(l));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                            throw null;
                        }
                    }
                    // One millisecond is added, so a picked time of 5000 is stored as 5001.
                    sytaBexFragment.getViewModel().loanEndTime = longValue + 1L;
                }
                return Unit.INSTANCE;
            }
            default: {
                String fieldKey = (String) obj;
                Long millis = (Long) obj2;
                long longValue2 = millis;
                BaseEditAssetActivity baseEditAssetActivity = (BaseEditAssetActivity) this.owner;
                FieldProperties fieldProperties = baseEditAssetActivity.getFieldProperties(fieldKey);
                String displayText = null;
                boolean z = true;
                // Fields with no properties are treated as non-date and formatted with formatDateTime.
                if (fieldProperties == null || !fieldProperties.isDateField()) {
                    z = false;
                }
                // Date fields show only the date through formatDate, and all other fields take the
                // date and time branch.
                if (z) {
                    DateFormatter dateFormatter2 = baseEditAssetActivity.dateUtil;
                    if (dateFormatter2 != null) {
                        displayText = dateFormatter2.formatDate(millis);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                        throw null;
                    }
                } else {
                    DateFormatter dateFormatter3 = baseEditAssetActivity.dateUtil;
                    if (dateFormatter3 != null) {
                        displayText = dateFormatter3.formatDateTime(millis);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dateUtil");
                        throw null;
                    }
                }
                // The raw millis become the item's value, so 5000 is stored as "5000" next to the
                // formatted display text.
                String value = String.valueOf(longValue2);
                SDPUDfItem item = new SDPUDfItem(displayText, value, null, 4, null);
                baseEditAssetActivity.setFormData(fieldKey, FormDataFactory.create(SDPBaseFormData.Companion, item, null, null, null, null, null, null, 126));
                // refreshField runs after setFormData, so the field is refreshed once the new data
                // for the same key is set.
                baseEditAssetActivity.refreshField(fieldKey);
                return Unit.INSTANCE;
            }
        }
    }
}
