/*
 * Callback bound to one add-and-return activity that takes a string key and a value and always
 * returns Unit. Kind 0 receives an asset id and a Boolean and sets the repair-state check on the
 * matching scanned asset held by the activity's view model. Other kinds receive a property key and
 * a millisecond date. For loan_start and loan_end they write the formatted date into the form's
 * text fields and store it in the view model, keeping the end time after the start.
 */
package app.sytabex.support;

import android.widget.TextView;

import app.camera.FormFieldsBinding;
import app.forms.UiHelper;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SytaBexFieldCallback implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * The activity whose view model and form binding every call reads and changes.
     */
    public final SytaBexAddAndReturnActivity activity;

    public SytaBexFieldCallback(SytaBexAddAndReturnActivity sytaBexAddAndReturnActivity, int kind) {
        this.kind = kind;
        this.activity = sytaBexAddAndReturnActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object match = null;
        Unit unit = Unit.INSTANCE;
        SytaBexAddAndReturnActivity sytaBexAddAndReturnActivity = this.activity;
        int kind = this.kind;
        // Both kinds take a string first argument, so it is cast before the switch.
        String str = (String) first;
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) second;
                int flags = SytaBexAddAndReturnActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(str, "assetId");
                // Linear search over scannedAssets: the first asset with an equal id wins, and
                // later duplicates are left unchanged.
                Iterator it = sytaBexAddAndReturnActivity.getViewModel().scannedAssets.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ScannedAssetModel) next).getId(), str)) {
                        match = next;
                        break;
                    }
                }
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) match;
                // An id with no matching asset is ignored without error.
                if (scannedAssetModel != null) {
                    scannedAssetModel.setRepairStateChecked(bool);
                }
                return unit;
            default:
                Long l = (Long) second;
                // Unboxing means a null date argument throws NullPointerException here.
                long longValue = l.longValue();
                int defaultFlags = SytaBexAddAndReturnActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(str, "propertyKey");
                // Keys other than loan_start and loan_end change nothing.
                if (str.equals("loan_start")) {
                    String startText = sytaBexAddAndReturnActivity.getDateUtil().formatDate(l);
                    FormFieldsBinding formFieldsBinding = sytaBexAddAndReturnActivity.binding;
                    if (formFieldsBinding == null) {
                        // Reaching the form before binding is set throws
                        // UninitializedPropertyAccessException, matching Kotlin lateinit
                        // semantics.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView editText = formFieldsBinding.thirdInputLayout.getEditText();
                    if (editText != null) {
                        editText.setText(startText);
                    }
                    // The start is stored unchanged, whereas end times are stored one millisecond
                    // later.
                    sytaBexAddAndReturnActivity.getViewModel().startTime = l;
                    // A start date after the current end date pushes the end date past the start
                    if (longValue > sytaBexAddAndReturnActivity.getViewModel().loanEndTime) {
                        UiHelper uiHelper = sytaBexAddAndReturnActivity.getUiUtils();
                        FormFieldsBinding formFieldsBinding2 = sytaBexAddAndReturnActivity.binding;
                        if (formFieldsBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        uiHelper.showAccessibleSnackbar(formFieldsBinding2.rootLayout, 2131886683);
                        FormFieldsBinding formFieldsBinding3 = sytaBexAddAndReturnActivity.binding;
                        if (formFieldsBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The end field is filled with the start date itself, and the stored end
                        // becomes start plus one: a start of 5000 against an end of 3000 leaves
                        // loanEndTime at 5001.
                        String endText = sytaBexAddAndReturnActivity.getDateUtil().formatDate(l);
                        formFieldsBinding3.secondEditText.setText(endText);
                        sytaBexAddAndReturnActivity.getViewModel().loanEndTime = longValue + 1;
                    }
                } else if (str.equals("loan_end")) {
                    String loanEndText = sytaBexAddAndReturnActivity.getDateUtil().formatDate(l);
                    FormFieldsBinding formFieldsBinding4 = sytaBexAddAndReturnActivity.binding;
                    if (formFieldsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView editText2 = formFieldsBinding4.secondInputLayout.getEditText();
                    if (editText2 != null) {
                        editText2.setText(loanEndText);
                    }
                    // Stored one millisecond past the chosen value, so picking 7000 records 7001;
                    // a later start of 7001 still passes the check above, since it is not greater.
                    sytaBexAddAndReturnActivity.getViewModel().loanEndTime = longValue + 1;
                }
                return unit;
        }
    }
}
