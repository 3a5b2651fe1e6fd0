package app.chain;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.assets.ui2.BaseEditAssetActivity;
import app.sdp.common.FormDataFactory;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.functions.Function2;

/**
 * Merged listener. Built with a two-argument function it is the colour picker's positive button
 * of the rich-text editor: the picked colour goes to the function (its first argument is unused).
 * Built with a target and a kind it is: 20 the tab titles of the add-asset summary (added,
 * failed); 21 the add-asset screen's scanner result (the scanned list replaces the shown one);
 * 28 the edit screen's rich-text editor result (the edited HTML becomes the field's value).
 */
public final class ClickListenerHelper implements ColorPickerClickListener, ActivityResultCallback<ActivityResult>,
        TabLayoutMediator.TabConfigurationStrategy {
    public final Function2 onColorSelected;
    public final Object target;
    public final int kind;

    public ClickListenerHelper(Function2 onColorSelected) {
        this.onColorSelected = onColorSelected;
        this.target = null;
        this.kind = -1;
    }

    public ClickListenerHelper(Object target, int kind) {
        this.onColorSelected = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.onColorSelected.invoke("", Integer.valueOf(selectedColor));
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != -1) {
            return;
        }
        if (this.kind == 21) {
            ((AddAssetActivity) this.target).loadScannedAssets(data, true);
            return;
        }
        if (data == null) {
            return;
        }
        BaseEditAssetActivity activity = (BaseEditAssetActivity) this.target;
        String fieldKey = data.getStringExtra("field_key");
        if (fieldKey == null) {
            return;
        }
        String html = data.getStringExtra("result_html_string");
        activity.setFormData(fieldKey, FormDataFactory.instance.create(null, html, null, null, null, null, null));
        activity.refreshField(fieldKey);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        android.content.Context context = (android.content.Context) this.target;
        tab.setText(context.getString(position == 0 ? R.string.sdp_added_assets : R.string.sdp_failed_assets));
    }
}
