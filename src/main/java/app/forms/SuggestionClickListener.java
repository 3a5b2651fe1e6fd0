package app.forms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvodex.sdp.ui.SuggestionTextView;

/**
 * The buttons of a chip's detail popup. With a detail it writes a mail to the chip's address;
 * without one it removes the chip from the field.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionTextView view;
    public final ChipImageSpan chip;
    public final ChipDetail detail;

    public SuggestionClickListener(SuggestionTextView view, ChipImageSpan chip, ChipDetail detail) {
        this.view = view;
        this.chip = chip;
        this.detail = detail;
    }

    public SuggestionClickListener(SuggestionTextView view, ChipImageSpan chip) {
        this(view, chip, null);
    }

    @Override
    public final void onClick(View v) {
        this.view.dismissChipPopup();
        if (this.detail != null) {
            this.view.clearPendingChip();
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.detail.emailId));
            if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
                v.getContext().startActivity(intent);
            }
            return;
        }
        this.view.removeChip(this.chip);
    }
}
