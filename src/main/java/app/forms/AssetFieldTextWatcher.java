/*
 * A single TextWatcher whose behaviour depends on kind and on three untyped slots. Kind 0 restarts
 * a search on every change: it cancels the previous Job held in extra and launches a new
 * DelayedSearchJob in the LifecycleCoroutineScope held in target. Kind 1 re-tints the EditText in
 * target and clears the error on the optional TextInputLayout in extra. Other kinds turn the typed
 * number into form data for the BaseEditAssetActivity in owner, stored under the property key of
 * the AssetDetailsUIModel in extra.
 */
package app.forms;

import kotlinx.coroutines.Job;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.assets.ui2.BaseEditAssetActivity;
import app.crypto.EmptyStateBinding;
import app.login.listeners.LoginResponseHandler;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.support.KeyboardUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AssetFieldTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * extra is mutable because kind 0 replaces it with the newest Job. For other kinds the
     * constructor sets it once.
     */
    public Object extra;
    public final Object owner;
    public final Object target;

    /**
     * Arguments come in the order target, owner, extra, kind. The callbacks cast each one to the
     * type its kind expects.
     */
    public AssetFieldTextWatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
        this.extra = obj3;
    }

    private final void onAfterEditInternal(Editable editable) {
    }

    private final void onAfterEditPrivate(Editable editable) {
    }

    private final void onTextEditedInternal(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextEditedPrivate(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:

                return;
            case 1:
                Intrinsics.checkNotNullParameter(editable, "s");
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextInputLayout textInputLayout;
        switch (this.kind) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                ((EditText) this.target).getBackground().setColorFilter(new android.graphics.PorterDuffColorFilter(((UiHelper) this.owner).context.getColor(2131099771), android.graphics.PorterDuff.Mode.SRC_IN));
                // A null extra means the field has no TextInputLayout, so there is no error to
                // clear.
                if (this.extra != null && (textInputLayout = (TextInputLayout) this.extra) != null) {
                    textInputLayout.setError(null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Job job;
        TextInputLayout textInputLayout;
        switch (this.kind) {
            case 0:
                // Cancel the pending search before launching a new one.
                if (this.extra != null && (job = (Job) this.extra) != null) {
                    job.cancel(null);
                }
                // The new Job is stored so the next keystroke can cancel it. Because it runs in
                // the lifecycle scope, it also ends with that lifecycle.
                this.extra = new DelayedSearchJob(charSequence, this).launchIn((LifecycleCoroutineScope) this.target);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(charSequence, "s");
                ((EditText) this.target).getBackground().setColorFilter(new android.graphics.PorterDuffColorFilter(((UiHelper) this.owner).context.getColor(2131099771), android.graphics.PorterDuff.Mode.SRC_IN));
                if (this.extra != null && (textInputLayout = (TextInputLayout) this.extra) != null) {
                    textInputLayout.setError(null);
                    return;
                }
                return;
            default:
                FormFieldData formFieldData;
                // Empty text and text that is not a number both lead to the same empty form data,
                // which clears the field's value in the activity.
                if ((charSequence != null ? charSequence.length() : 0) > 0) {
                    String text;
                    Double decimal;
                    if (charSequence != null && (text = charSequence.toString()) != null) {
                        decimal = StringsKt.toDoubleOrNull(text);
                    } else {
                        decimal = null;
                    }
                    if (decimal == null) {
                        formFieldData = FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
                    } else {
                        // The unit is the item currently selected in the spinner held in the
                        // binding's second field.
                        String unit = ((AppCompatSpinner) ((EmptyStateBinding) this.target).second).getSelectedItem().toString();
                        // The number is stored through Double.toString, so typing "12.50" is saved
                        // as "12.5" and "1e3" as "1000.0".
                        formFieldData = FormDataFactory.create(SDPBaseFormData.Companion,
                                new SDPUDfItem(null, decimal.toString(), unit, 1, null), null, null, null, null, null,
                                null, 126);
                    }
                } else {
                    formFieldData = FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
                }
                String propertyKey = ((AssetDetailsUIModel) this.extra).getPropertyKey();
                ((BaseEditAssetActivity) this.owner).setFormData(propertyKey, formFieldData);
                return;
        }
    }

    /**
     * Builds a kind 0 watcher. extra starts null, so the first change has no Job to cancel.
     */
    public AssetFieldTextWatcher(LifecycleCoroutineScope coroutineScope, LoginResponseHandler loginResponseHandler) {
        this.kind = 0;
        this.target = coroutineScope;
        this.owner = loginResponseHandler;
    }
}
