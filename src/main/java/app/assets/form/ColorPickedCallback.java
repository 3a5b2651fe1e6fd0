/*
 * Applies a color chosen in a picker to one asset form field: the field's preview image shows the
 * color as its background, and the host activity stores the color as a hex string under the
 * model's property key.
 */
package app.assets.form;

import androidx.appcompat.widget.AppCompatImageView;

import app.assets.ui2.BaseEditAssetActivity;
import app.camera.ImageBinding;
import app.sdp.common.FormDataFactory;

import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ColorPickedCallback implements Function1 {
    public final ImageBinding binding;
    public final BaseEditAssetActivity host;
    public final AssetDetailsUIModel model;

    public ColorPickedCallback(ImageBinding imageBinding, BaseEditAssetActivity baseEditAssetActivity, AssetDetailsUIModel assetDetailsUIModel) {
        this.binding = imageBinding;
        this.host = baseEditAssetActivity;
        this.model = assetDetailsUIModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer; anything else throws ClassCastException. Example:
        // 0xFF3366CC is stored as "#3366CC", and 0xFF0000FF as "#0000FF" because %06X pads to six
        // digits.
        int color = ((Integer) obj).intValue();
        AppCompatImageView appCompatImageView = this.binding.imageView;
        appCompatImageView.setBackgroundColor(color);
        appCompatImageView.setImageDrawable(null);
        // stored as #RRGGBB without the alpha byte
        this.host.setFormData(this.model.getPropertyKey(), FormDataFactory.create$default(SDPBaseFormData.Companion, null, String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 16777215)}, 1)), null, null, null, null, null, 125));
        return Unit.INSTANCE;
    }
}
