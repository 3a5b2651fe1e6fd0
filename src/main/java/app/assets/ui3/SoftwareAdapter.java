/*
 * Shows a list of SoftwareData entries in a RecyclerView, one card per entry. Item comparison
 * comes from the AsyncDifferConfig given to the constructor. onCreateViewHolder inflates a card
 * layout into a SoftwareViewHolder, and onBindViewHolder fills its five text fields, putting a
 * dash wherever a value is missing.
 */
package app.assets.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.KeyboardUtils;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.assets.SoftwareData;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPUDfItem;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.text.StringsKt;

public final class SoftwareAdapter extends ListAdapter<Object, ViewHolder> {

    public SoftwareAdapter(AsyncDifferConfig itemCallback) {
        super(itemCallback);
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493108, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        return new SoftwareViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final SoftwareViewHolder softwareViewHolder = (SoftwareViewHolder) viewHolder;
        // Every item must be a SoftwareData, and a null item throws in the check below.
        final SoftwareData softwareData = (SoftwareData) getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNull(softwareData);
        // Stroke and background are set on every bind, so a recycled holder always ends up with
        // the same card styling.
        softwareViewHolder.cardView.setStrokeColor(0);
        final MaterialCardView cardView = softwareViewHolder.cardView;
        final Context context = softwareViewHolder.itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The background colour is resolved from theme attribute 2130968898 against the item
        // view's context.
        cardView.setCardBackgroundColor(KeyboardUtils.resolveColor(context, 2130968898));
        final SDPItem software = softwareData.getSoftware();
        String name;
        if (software != null) {
            name = software.getName();
            if (name == null) {
                name = "-";
            }
        } else {
            name = "-";
        }
        softwareViewHolder.nameView.setText((CharSequence) name);
        String version = "-";
        final String version2 = softwareData.getVersion();
        // A null or blank version shows a dash: "  " gives "-", while "2.1" is shown as "2.1".
        if (version2 != null) {
            if (!StringsKt.isBlank(version2)) {
                version = "" + softwareData.getVersion();
            }
        }
        softwareViewHolder.versionView.setText((CharSequence) version);
        final String productKey = softwareData.getProductKey();
        String productKey2;
        // Only null maps to a dash here, so an empty or blank key is shown as it is.
        if ((productKey2 = productKey) == null) {
            productKey2 = "-";
        }
        softwareViewHolder.productKeyView.setText((CharSequence) productKey2);
        SDPUDfItem installedOn;
        String displayValue2;
        installedOnBlock:
        {
            installedOn = softwareData.getInstalledOn();
            // A missing installedOn item and a null display value both show a dash. Leaving the
            // block early keeps the real value.
            if (installedOn != null) {
                final String displayValue = installedOn.getDisplayValue();
                if (displayValue != null) {
                    displayValue2 = displayValue;
                    break installedOnBlock;
                }
            }
            displayValue2 = "-";
        }
        softwareViewHolder.installedOnView.setText((CharSequence) displayValue2);
        final SDPItem softwareCategory = softwareData.getSoftwareCategory();
        String name2 = null;
        categoryBlock:
        {
            // The name is read inside the condition, so a category with a null name also falls
            // through to the dash.
            if (softwareCategory != null && (name2 = softwareCategory.getName()) != null) {
                break categoryBlock;
            }
            name2 = "-";
        }
        softwareViewHolder.categoryView.setText((CharSequence) name2);
    }
}
