/*
 * Binds failed asset entries into a RecyclerView list of cards, each with name and code rows and
 * an error text. onCreateViewHolder inflates the card and checks every required child, throwing
 * with the first missing view's resource name. onBindViewHolder picks which row to show from the
 * entry's field key. When the key names neither field, it falls back to the first non-blank of
 * name, code or asset ID. Because holders are recycled, the name label is reset to its layout text
 * on each bind before the asset ID case may replace it. Item storage and diffing come from
 * ListAdapter with the callback passed to the constructor.
 */
package app.assets.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.assets.FailedAssetModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import androidx.recyclerview.widget.DiffUtil;

public final class FailedAssetAdapter extends ListAdapter {

    /**
     * Captured from the first bound holder's label and null before that; every holder inflates the
     * same layout, so this one value can restore any of them.
     */
    private CharSequence defaultNameLabelText;

    // Shows the name or the code row depending on the failed field and the values present
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FailedAssetViewHolder failedAssetViewHolder = (FailedAssetViewHolder) viewHolder;
        FailedAssetModel failedAssetModel = (FailedAssetModel) getItem(i);
        // A null list entry throws here rather than later inside the binding.
        Intrinsics.checkNotNull(failedAssetModel);
        FailedAssetBinding binding = failedAssetViewHolder.binding;
        AppCompatTextView nameLabelView = (AppCompatTextView) binding.nameLabel;
        // The asset ID case below overwrites this label's text, so it is restored on every bind;
        // without that, a recycled holder would keep the ID label for an entry that has a name.
        if (defaultNameLabelText == null) defaultNameLabelText = nameLabelView.getText();
        nameLabelView.setText(defaultNameLabelText);
        // Holds the asset name by default; only the asset ID case replaces it.
        String nameText = failedAssetModel.getAssetName();
        String fieldKey = failedAssetModel.getFieldKey();
        // A key of "name" or "barcode" decides the row even when that value is blank;
        // setVisibility(0) is View.VISIBLE and 8 is View.GONE.
        if (Intrinsics.areEqual(fieldKey, "name")) {
            ((AppCompatTextView) binding.nameValue).setVisibility(0);
            ((AppCompatTextView) binding.codeValue).setVisibility(8);
            ((AppCompatTextView) binding.nameLabel).setVisibility(0);
            ((AppCompatTextView) binding.codeLabel).setVisibility(8);
        } else if (Intrinsics.areEqual(fieldKey, "barcode")) {
            ((AppCompatTextView) binding.codeValue).setVisibility(0);
            ((AppCompatTextView) binding.nameValue).setVisibility(8);
            ((AppCompatTextView) binding.codeLabel).setVisibility(0);
            ((AppCompatTextView) binding.nameLabel).setVisibility(8);
        } else {
            // Any other key, including null, tries name, then code, then asset ID, and the first
            // non-blank one wins.
            String assetName = failedAssetModel.getAssetName();
            if (assetName != null && !StringsKt.isBlank(assetName)) {
                ((AppCompatTextView) binding.nameValue).setVisibility(0);
                ((AppCompatTextView) binding.nameLabel).setVisibility(0);
                ((AppCompatTextView) binding.codeLabel).setVisibility(8);
                ((AppCompatTextView) binding.codeValue).setVisibility(8);
            } else {
                String code = failedAssetModel.getCode();
                if (code != null && !StringsKt.isBlank(code)) {
                    ((AppCompatTextView) binding.nameValue).setVisibility(8);
                    ((AppCompatTextView) binding.nameLabel).setVisibility(8);
                    ((AppCompatTextView) binding.codeLabel).setVisibility(0);
                    ((AppCompatTextView) binding.codeValue).setVisibility(0);
                } else {
                    // When all three are blank, no visibility is set in this pass, so the rows
                    // keep whatever state the holder already had.
                    String assetId = failedAssetModel.getAssetId();
                    if (assetId != null && !StringsKt.isBlank(assetId)) {
                        ((AppCompatTextView) binding.nameValue).setVisibility(0);
                        ((AppCompatTextView) binding.codeValue).setVisibility(8);
                        // The asset ID is shown in the name row under a label taken from a string
                        // resource instead of the default label.
                        nameText = assetId;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.nameLabel;
                        appCompatTextView.setVisibility(0);
                        appCompatTextView.setText(failedAssetViewHolder.itemView.getContext().getString(2131886708));
                        ((AppCompatTextView) binding.codeLabel).setVisibility(8);
                    }
                }
            }
        }
        ((AppCompatTextView) binding.nameValue).setText(nameText);
        ((AppCompatTextView) binding.codeValue).setText(failedAssetModel.getCode());
        // With no key the error is shown alone; otherwise a field name is appended, e.g. error
        // "Invalid", a blank display name and key "barcode" give "Invalid [ barcode ]".
        String fieldKey2 = failedAssetModel.getFieldKey();
        String str;
        if (fieldKey2 == null || StringsKt.isBlank(fieldKey2)) {
            str = failedAssetModel.getError();
        } else {
            String error = failedAssetModel.getError();
            String fieldDisplayName = failedAssetModel.getFieldDisplayName();
            if (fieldDisplayName == null || StringsKt.isBlank(fieldDisplayName)) {
                String fieldKey3 = failedAssetModel.getFieldKey();
                fieldDisplayName = fieldKey3 == null ? "" : fieldKey3;
            }
            str = error + " [ " + fieldDisplayName + " ]";
        }
        ((AppCompatTextView) binding.errorText).setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, which RecyclerView
        // requires of new item views.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493088, parent, false);
        int i = 2131296895;
        // The image view is only checked for presence and is not passed to the binding.
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296895)) != null) {
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            i = 2131297662;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297662);
            if (appCompatTextView != null) {
                i = 2131297667;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297667);
                if (appCompatTextView2 != null) {
                    i = 2131297681;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297681);
                    if (appCompatTextView3 != null) {
                        i = 2131297731;
                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297731);
                        if (appCompatTextView4 != null) {
                            i = 2131297792;
                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131297792);
                            if (appCompatTextView5 != null) {
                                return new FailedAssetViewHolder(new FailedAssetBinding(materialCardView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, 6));
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID whose lookup failed, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The item callback decides when two entries are the same and when their contents changed,
     * which controls how updates are animated.
     */
    public FailedAssetAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
