package app.assets.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.listbinding.FailedAssetBinding;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.assets.FailedAssetModel;

/**
 * Lists failed assets, one card each, showing the error together with the field it failed on.
 */
public final class FailedAssetAdapter extends e1.F_2 {

    // Shows the name or the code row depending on the failed field and the values present
    @Override
    public final void l(e1.j0_2 viewHolder, int i) {
        FailedAssetViewHolder failedAssetViewHolder = (FailedAssetViewHolder) viewHolder;
        FailedAssetModel failedAssetModel = (FailedAssetModel) u(i);
        y6.i.b(failedAssetModel);
        FailedAssetBinding binding = failedAssetViewHolder.binding;
        String fieldKey = failedAssetModel.getFieldKey();
        // A failed name or barcode shows only that row. Other keys pick a row by precedence: name
        // first, then code, then id.
        if (y6.i.a(fieldKey, "name")) {
            ((AppCompatTextView) binding.nameValue).setVisibility(0);
            ((AppCompatTextView) binding.codeValue).setVisibility(8);
            ((AppCompatTextView) binding.nameLabel).setVisibility(0);
            ((AppCompatTextView) binding.codeLabel).setVisibility(8);
        } else if (y6.i.a(fieldKey, "barcode")) {
            ((AppCompatTextView) binding.codeValue).setVisibility(0);
            ((AppCompatTextView) binding.nameValue).setVisibility(8);
            ((AppCompatTextView) binding.codeLabel).setVisibility(0);
            ((AppCompatTextView) binding.nameLabel).setVisibility(8);
        } else {
            String assetName = failedAssetModel.getAssetName();
            if (assetName != null && !G6.g_2.w(assetName)) {
                ((AppCompatTextView) binding.nameValue).setVisibility(0);
                ((AppCompatTextView) binding.nameLabel).setVisibility(0);
                ((AppCompatTextView) binding.codeLabel).setVisibility(8);
                ((AppCompatTextView) binding.codeValue).setVisibility(8);
            } else {
                String code = failedAssetModel.getCode();
                if (code != null && !G6.g_2.w(code)) {
                    ((AppCompatTextView) binding.nameValue).setVisibility(8);
                    ((AppCompatTextView) binding.nameLabel).setVisibility(8);
                    ((AppCompatTextView) binding.codeLabel).setVisibility(0);
                    ((AppCompatTextView) binding.codeValue).setVisibility(0);
                } else {
                    String assetId = failedAssetModel.getAssetId();
                    // With only an id, the name row is shown, and its label text is replaced.
                    if (assetId != null && !G6.g_2.w(assetId)) {
                        ((AppCompatTextView) binding.nameValue).setVisibility(0);
                        ((AppCompatTextView) binding.codeValue).setVisibility(8);
                        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.nameLabel;
                        appCompatTextView.setVisibility(0);
                        appCompatTextView.setText(failedAssetViewHolder.a.getContext().getString(2131886708));
                        ((AppCompatTextView) binding.codeLabel).setVisibility(8);
                    }
                }
            }
        }
        ((AppCompatTextView) binding.nameValue).setText(failedAssetModel.getAssetName());
        ((AppCompatTextView) binding.codeValue).setText(failedAssetModel.getCode());
        // Example: error "Duplicate", key "barcode" and no display name give "Duplicate [ barcode
        // ]". A null key shows the error alone.
        String fieldKey2 = failedAssetModel.getFieldKey();
        String str;
        if (fieldKey2 == null || G6.g_2.w(fieldKey2)) {
            str = failedAssetModel.getError();
        } else {
            String error = failedAssetModel.getError();
            String fieldDisplayName = failedAssetModel.getFieldDisplayName();
            // Without a display name, the raw key is shown in the brackets.
            if (fieldDisplayName == null || G6.g_2.w(fieldDisplayName)) {
                String fieldKey3 = failedAssetModel.getFieldKey();
                fieldDisplayName = fieldKey3 == null ? "" : fieldKey3;
            }
            str = error + " [ " + fieldDisplayName + " ]";
        }
        ((AppCompatTextView) binding.errorText).setText(str);
    }

    @Override
    public final e1.j0_2 m(ViewGroup parent, int viewType) {
        // Each lookup sets i first, so the exception names the first view missing from the layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493088, parent, false);
        int i = 2131296895;
        // The image view is only checked for presence. The binding does not keep it.
        if (((AppCompatImageView) G.h_2.a(inflate, 2131296895)) != null) {
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            i = 2131297662;
            AppCompatTextView appCompatTextView = (AppCompatTextView) G.h_2.a(inflate, 2131297662);
            if (appCompatTextView != null) {
                i = 2131297667;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) G.h_2.a(inflate, 2131297667);
                if (appCompatTextView2 != null) {
                    i = 2131297681;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) G.h_2.a(inflate, 2131297681);
                    if (appCompatTextView3 != null) {
                        i = 2131297731;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) G.h_2.a(inflate, 2131297731);
                        if (appCompatTextView4 != null) {
                            i = 2131297792;
                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) G.h_2.a(inflate, 2131297792);
                            if (appCompatTextView5 != null) {
                                return new FailedAssetViewHolder(new FailedAssetBinding(materialCardView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, 6));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public FailedAssetAdapter(e1.c_2 diffCallback) {
        super(diffCallback);
    }
}
