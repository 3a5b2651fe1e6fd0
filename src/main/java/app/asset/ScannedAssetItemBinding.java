package app.asset;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of item_scanned_asset, one scanned code in a list: the card, the scanned code, the
 * scan-mode icon and the options (remove) button.
 */
public final class ScannedAssetItemBinding implements ViewBinding {
    public final MaterialCardView host;
    public final AppCompatImageView sharedData;
    public final AppCompatImageView icon;
    public final AppCompatTextView cachedValue;

    public ScannedAssetItemBinding(MaterialCardView host, AppCompatImageView sharedData, AppCompatImageView icon, AppCompatTextView cachedValue) {
        this.host = host;
        this.sharedData = sharedData;
        this.icon = icon;
        this.cachedValue = cachedValue;
    }

    @Override
    public View getRoot() {
        return this.host;
    }
}
