/*
 * Renders loans as cards in a RecyclerView list whose updates are diffed by the shared
 * DIFF_CALLBACK. onCreateViewHolder inflates the card and builds its binding, failing with the
 * name of the first missing child. onBindViewHolder fills in the id, the status colour, the people
 * and the date range, adding a day count for expired and on-loan items. It also gives each value
 * view an accessibility description that includes a label. The date formatter is reached through
 * the view holder's adapter reference, and each bind attaches a new click listener carrying that
 * row's item.
 */
package app.asset.loan;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;

import app.binding.SytaBexListBinding;
import app.util.DateFormatter;
import app.forms.AssetDiffCallbacks;
import app.handlers.DispatchingClickListener;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;

public final class SytaBexListAdapter extends ListAdapter {
    /**
     * Static, so every adapter instance shares one diff callback instance.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(11);
    public SytaBexListHandler clickListener;
    public final DateFormatter dateFormatter;

    public SytaBexListAdapter(DateFormatter dateFormatter2) {
        super(DIFF_CALLBACK);
        this.dateFormatter = dateFormatter2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SytaBexViewHolder sytaBexViewHolder = (SytaBexViewHolder) viewHolder;
        SytaBex sytaBex = (SytaBex) getItem(position);
        // A null item at this position throws here, so the submitted list must not contain nulls.
        Intrinsics.checkNotNull(sytaBex);
        SytaBexListBinding sytaBexListBinding = sytaBexViewHolder.binding;
        Context context = ((MaterialCardView) sytaBexListBinding.root).getContext();
        // The visible id is the custom id with a hash prefix; for example, a custom id of 42 shows
        // as "# 42".
        String idText = "# " + sytaBex.getCustomId();
        MaterialTextView idView = (MaterialTextView) sytaBexListBinding.loanIdText;
        idView.setText(idText);
        String string = context.getString(2131886571);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Object[] formatArgs = new Object[2];
        formatArgs[0] = context.getString(2131886272);
        formatArgs[1] = sytaBex.getCustomId();
        // The description comes from a two-argument format string filled with a label string and
        // the raw custom id, without the hash prefix.
        idView.setContentDescription(String.format(string, Arrays.copyOf(formatArgs, 2)));
        String status = sytaBex.getStatus();
        MaterialTextView statusView = (MaterialTextView) sytaBexListBinding.statusText;
        // Statuses are matched against exact English strings. areEqual is null-safe, so a null
        // status or any other status falls to the third colour. Each branch shows the status text
        // unchanged.
        if (Intrinsics.areEqual(status, "On Loan")) {
            statusView.setText(sytaBex.getStatus());
            statusView.setTextColor(context.getColor(2131099867));
        } else if (Intrinsics.areEqual(status, "Expired")) {
            statusView.setText(sytaBex.getStatus());
            statusView.setTextColor(context.getColor(2131100558));
        } else {
            statusView.setText(sytaBex.getStatus());
            statusView.setTextColor(context.getColor(2131100577));
        }
        // Each description joins a label string and the value with two spaces, reading the value
        // back from the view.
        statusView.setContentDescription(context.getString(2131887580) + "  " + statusView.getText());
        String loanedToName = sytaBex.getLoanedTo().getName();
        MaterialTextView loanedToView = (MaterialTextView) sytaBexListBinding.loanedToText;
        loanedToView.setText(loanedToName);
        View loanedToLabel = (MaterialTextView) sytaBexListBinding.loanedToLabel;
        loanedToLabel.setContentDescription(null);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the label; the value view's
        // description already carries a label string.
        loanedToLabel.setImportantForAccessibility(2);
        loanedToView.setContentDescription(context.getString(2131886783) + "  " + loanedToView.getText());
        String createdByName = sytaBex.getCreatedBy().getName();
        MaterialTextView createdByView = (MaterialTextView) sytaBexListBinding.createdByText;
        createdByView.setText(createdByName);
        View createdByLabel = (MaterialTextView) sytaBexListBinding.createdByLabel;
        createdByLabel.setContentDescription(null);
        createdByLabel.setImportantForAccessibility(2);
        createdByView.setContentDescription(context.getString(2131886766) + "  " + createdByView.getText());
        SytaBexListAdapter sytaBexListAdapter = sytaBexViewHolder.adapter;
        DateFormatter prefData = sytaBexListAdapter.dateFormatter;
        String value = sytaBex.getStartTime().getValue();
        // A missing start value is formatted as 0L, the Unix epoch. A non-numeric value throws
        // NumberFormatException.
        String startText = prefData.format(value != null ? Long.parseLong(value) : 0L);
        String extendedValue = sytaBex.getExtendedTo().getValue();
        Long endMillis;
        // An extension date takes precedence over the original end time. With neither, endMillis
        // is null, the end text is empty and the range reads as the start followed by " - ".
        if (extendedValue != null) {
            endMillis = Long.parseLong(extendedValue);
        } else {
            String endValue = sytaBex.getEndTime().getValue();
            endMillis = endValue != null ? Long.valueOf(Long.parseLong(endValue)) : null;
        }
        DateFormatter prefData2 = sytaBexListAdapter.dateFormatter;
        String endText = endMillis != null ? prefData2.format(endMillis) : "";
        String range = startText + " - " + endText;
        if (endMillis != null) {
            long endTime = endMillis.longValue();
            // Today and the end date both pass through format and then DateFormatter.toMillis with
            // the same pattern string, so both are reduced to the same precision before they are
            // compared.
            String today = prefData2.format(System.currentTimeMillis());
            Context formatterContext = prefData2.getContext();
            long todayMillis = DateFormatter.toMillis(today, formatterContext.getString(2131886474));
            long offset = 720000;
            // whole days between today and the loan's end date
            long hours = (todayMillis + offset - (DateFormatter.toMillis(prefData2.format(endTime), formatterContext.getString(2131886474)) + offset)) / 3600000;
            // The absolute value makes the count positive for both past and future end dates, and
            // the cast truncates, so 72 hours gives 3 days and 47 hours gives 1.
            int days = (int) ((double) (hours < 0L ? hours * -1 : hours) / 24);
            MaterialTextView loanDateView = (MaterialTextView) sytaBexListBinding.loanDateText;
            if (Intrinsics.areEqual(sytaBex.getStatus(), "Expired")) {
                String string3 = context.getString(2131886611);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The expired day count is inserted into a one-argument format string, which is
                // appended to the range in red.
                String format = String.format(string3, Arrays.copyOf(new Object[]{String.valueOf(days)}, 1));
                // Html.fromHtml with flag 0 (legacy mode) renders the font tag as coloured text.
                // This branch's text starts with two spaces, unlike the on-loan branch.
                loanDateView.setText(Html.fromHtml("  " + range + " - <font color='red'> " + format + "</font>", 0));
                loanDateView.setContentDescription(context.getString(2131886778) + "  " + startText + "  " + context.getString(2131886768) + "  " + endText + "  " + format);
            } else if (Intrinsics.areEqual(sytaBex.getStatus(), "On Loan")) {
                String dueText;
                int color;
                // A count of 0 means the end is less than 24 hours from today in either direction;
                // it gets its own string and colour instead of a number.
                if (days == 0) {
                    dueText = context.getString(2131886613);
                    color = context.getColor(2131100559);
                } else {
                    dueText = days + " " + context.getString(2131886478);
                    color = context.getColor(2131099866);
                }
                // The colour is the int returned by getColor, written into the font tag as decimal
                // text.
                loanDateView.setText(Html.fromHtml(range + " - <font color='" + color + "'> " + dueText + "</font>", 0));
                loanDateView.setContentDescription(context.getString(2131886778) + "  " + startText + "  " + context.getString(2131886768) + "  " + endText + "  " + dueText);
            } else {
                // Any other status shows the plain range with no day count.
                loanDateView.setText(range);
                loanDateView.setContentDescription(context.getString(2131886778) + "  " + startText + "  " + context.getString(2131886768) + "  " + endText);
            }
        } else {
            // Without an end time no day count is computed, whatever the status.
            MaterialTextView loanDateView = (MaterialTextView) sytaBexListBinding.loanDateText;
            loanDateView.setText(range);
            loanDateView.setContentDescription(context.getString(2131886778) + "  " + startText + "  " + context.getString(2131886768) + "  " + endText);
        }
        // A new listener is built on every bind, so a recycled card dispatches the item it
        // currently shows, together with the adapter.
        DispatchingClickListener listener = new DispatchingClickListener(11, sytaBexListAdapter, sytaBex);
        sytaBexViewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493070, parent, false);
        // missingId follows each lookup, so the exception below names the first absent child.
        int missingId = 2131297354;
        // This child and the guideline checked last must exist but are not kept in the binding.
        if (ViewBindings.findChildViewById(inflate, 2131297354) != null) {
            missingId = 2131297672;
            MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297672);
            if (statusText != null) {
                missingId = 2131297708;
                MaterialTextView createdByLabel = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297708);
                if (createdByLabel != null) {
                    missingId = 2131297709;
                    MaterialTextView createdByText = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297709);
                    if (createdByText != null) {
                        missingId = 2131297739;
                        MaterialTextView loanDateText = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297739);
                        if (loanDateText != null) {
                            missingId = 2131297774;
                            MaterialTextView loanIdText = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297774);
                            if (loanIdText != null) {
                                missingId = 2131297779;
                                MaterialTextView loanedToLabel = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297779);
                                if (loanedToLabel != null) {
                                    missingId = 2131297780;
                                    MaterialTextView loanedToText = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297780);
                                    if (loanedToText != null) {
                                        missingId = 2131297933;
                                        if ((Guideline) ViewBindings.findChildViewById(inflate, 2131297933) != null) {
                                            // The inflated root must be a MaterialCardView;
                                            // SytaBexViewHolder later uses the binding's root as
                                            // its item view.
                                            SytaBexListBinding sytaBexListBinding = new SytaBexListBinding((MaterialCardView) inflate, statusText, createdByLabel, createdByText, loanDateText, loanIdText, loanedToLabel, loanedToText, 7);
                                            return new SytaBexViewHolder(this, sytaBexListBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
