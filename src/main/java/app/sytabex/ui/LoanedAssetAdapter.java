/*
 * Shows a loan's assets as a list of two row types: header rows, bound to HeaderViewHolder with
 * titles from headers, and asset rows, bound to LoanedAssetViewHolder. Asset holders read this
 * adapter's activity, dateUtil and tracker, and AssetItemKeyProvider reads its preferences,
 * editable flag and current list to build selection keys. Items are diffed with
 * LoanedAssetDiff.DIFF_CALLBACK. tracker must be assigned before any asset row is bound.
 */
package app.sytabex.ui;

import app.camera.ItemBinding;
import app.core.EncryptedAppPreferences;
import app.databinding.ActivityAttachmentsBinding;
import app.inject.ActivityCallback;
import app.util.DateFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.recyclerview.widget.ListAdapter;

/**
 * Items are Pair objects whose first holds the LoanedAsset and whose second is a Boolean marking header
 * rows.
 */
public final class LoanedAssetAdapter extends ListAdapter {
    /**
     * Assigned from outside after construction; LoanedAssetViewHolder.bind throws if an asset row
     * is bound while it is still null.
     */
    public androidx.recyclerview.selection.SelectionTracker<String> tracker;
    public final DateFormatter dateUtil;
    public ActivityCallback clickHandler;

    public final SytaBexDetailActivity activity;
    public final EncryptedAppPreferences preferences;
    /**
     * Exactly two titles read from string resources: index 0 is used for the first header while
     * status is not "Closed", and index 1 for every other header.
     */
    public final ArrayList headers;
    public final boolean editable;
    /**
     * Starts empty; header titles change only when it equals "Closed".
     */
    public String status;

    public LoanedAssetAdapter(EncryptedAppPreferences preferences, SytaBexDetailActivity activity, DateFormatter dateUtil, boolean editable) {
        super(LoanedAssetDiff.DIFF_CALLBACK);
        this.preferences = preferences;
        this.activity = activity;
        this.dateUtil = dateUtil;
        this.editable = editable;
        this.status = "";
        this.headers = kotlin.collections.CollectionsKt.arrayListOf(new String[]{activity.getString(2131886782), activity.getString(2131887285)});
    }

    @Override
    public final int getItemViewType(int position) {
        // A true second marks a header row (type 1) and a false one an asset row (type 0); a null
        // second would throw on unboxing.
        return ((Boolean) ((Pair) getItem(position)).getSecond()).booleanValue() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanedAssetViewHolder) {
            LoanedAssetViewHolder assetHolder = (LoanedAssetViewHolder) holder;
            LoanedAsset asset = (LoanedAsset) ((Pair) getItem(position)).getFirst();
            // The returned flag passed to bind comes from the asset itself and selects the
            // end-date label.
            if (asset.isReturned()) {
                assetHolder.bind((LoanedAsset) ((Pair) getItem(position)).getFirst(), true, position);
            } else {
                assetHolder.bind((LoanedAsset) ((Pair) getItem(position)).getFirst(), false, position);
            }
        } else if (holder instanceof HeaderViewHolder) {
            ArrayList headers = this.headers;

            // Example: with status "Open" and headers at positions 0 and 4, position 0 shows title
            // 0 and position 4 shows title 1; with status "Closed" both show title 1.
            if (position == 0) {
                if (Intrinsics.areEqual(status, "Closed")) {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    CharSequence header = (CharSequence) headers.get(1);
                    headerHolder.titleView.setText(header);
                } else {
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    CharSequence header = (CharSequence) headers.get(0);
                    headerHolder.titleView.setText(header);
                }
            } else {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                CharSequence header = (CharSequence) headers.get(1);
                headerHolder.titleView.setText(header);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every view type other than 1 gets an asset card.
        if (viewType != 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(2131493015, parent, false);
            MaterialCardView cardView = (MaterialCardView) root;
            // missingId holds the ID being looked up next, so the exception below names the first
            // child that is absent.
            int missingId = 2131296775;
            if ((Guideline) ViewBindings.findChildViewById(root, 2131296775) != null) {
                missingId = 2131297667;
                MaterialTextView tvAssetEndDate = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297667);
                if (tvAssetEndDate != null) {
                    missingId = 2131297772;
                    MaterialTextView tvAssetName = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297772);
                    if (tvAssetName != null) {
                        missingId = 2131297812;
                        MaterialTextView tvAssetProductType = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297812);
                        if (tvAssetProductType != null) {
                            missingId = 2131297814;
                            MaterialTextView tvAssetProductName = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297814);
                            if (tvAssetProductName != null) {
                                missingId = 2131297816;
                                MaterialTextView tvProductNameLabel = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297816);
                                if (tvProductNameLabel != null) {
                                    missingId = 2131297820;
                                    MaterialTextView tvProductTypeName = (MaterialTextView) ViewBindings.findChildViewById(root, 2131297820);
                                    if (tvProductTypeName != null) {
                                        missingId = 2131297958;
                                        if (ViewBindings.findChildViewById(root, 2131297958) != null) {
                                            // The guideline and the view looked up last are only
                                            // checked for presence; neither is passed to the
                                            // binding.
                                            ActivityAttachmentsBinding binding = new ActivityAttachmentsBinding(cardView, tvAssetEndDate, tvAssetName, tvAssetProductType, tvAssetProductName, tvProductNameLabel, tvProductTypeName, 9);
                                            return new LoanedAssetViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup above returns null.
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        } else {
            // Header rows use their own ItemBinding layout.
            ItemBinding binding2 = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new HeaderViewHolder(binding2);
        }
    }
}
