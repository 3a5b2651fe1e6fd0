package app.assets.ui2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.sdp.common.FormDataFactory;

import kotlin.text.StringsKt;

/**
 * Result of the scanner opened for one form field: the scanned code becomes that field's text
 * value and the field is redrawn. A cancelled scan or a blank code changes nothing.
 */
public final class ScanResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BaseEditAssetActivity activity;
    public final int kind;

    public ScanResultCallback(BaseEditAssetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1 || data == null) {
            return;
        }
        String fieldKey = data.getStringExtra("field_key");
        String scannedCode = data.getStringExtra("scanned_code");
        if (fieldKey == null || scannedCode == null || StringsKt.isBlank(scannedCode)) {
            return;
        }
        activity.setFormData(fieldKey, FormDataFactory.instance.create(null, scannedCode, null, null, null, null, null));
        activity.refreshField(fieldKey);
    }
}
