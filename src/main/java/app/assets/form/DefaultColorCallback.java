/*
 * Resets an asset form's color field to its no-color state: the preview shows the pick-color icon
 * on the primary color background, and the host stores form data built with every optional value
 * null under the model's property key.
 */
package app.assets.form;

import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;

import app.assets.ui2.BaseEditAssetActivity;
import app.camera.ImageBinding;
import app.sdp.common.FormDataFactory;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultColorCallback implements Function0 {
    public final ImageBinding binding;
    public final BaseEditAssetActivity host;
    public final AssetDetailsUIModel model;

    public DefaultColorCallback(ImageBinding imageBinding, BaseEditAssetActivity baseEditAssetActivity, AssetDetailsUIModel assetDetailsUIModel) {
        this.binding = imageBinding;
        this.host = baseEditAssetActivity;
        this.model = assetDetailsUIModel;
    }

    @Override
    public final Object invoke() {
        AppCompatImageView appCompatImageView = this.binding.imageView;
        appCompatImageView.setImageResource(R.drawable.ic_action_pick_color);
        BaseEditAssetActivity baseEditAssetActivity = this.host;
        Resources resources = baseEditAssetActivity.getResources();
        // Passing a null theme resolves the color from resources alone, without theme attributes.
        appCompatImageView.setBackgroundColor(resources.getColor(R.color.sdp_base_primary_color, null));
        // Unlike ColorPickedCallback, no hex string is passed, so the stored form data carries no
        // color value.
        baseEditAssetActivity.setFormData(this.model.getPropertyKey(), FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127));
        return Unit.INSTANCE;
    }
}
