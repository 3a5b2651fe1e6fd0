package app.forms;

import android.view.View;

import app.support.EmailValidator;

import com.calvodex.sdp.ui.SuggestionTextView;

/**
 * Focus changes of the suggestion field: on leaving it, the popup closes, a highlighted chip is
 * restored and a finished address left as text becomes a chip.
 */
public final class SuggestionFocusListener implements View.OnFocusChangeListener {
    public final SuggestionTextView view;
    public final int kind;

    public SuggestionFocusListener(SuggestionTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        this.view.dismissChipPopup();
        this.view.clearPendingChip();
        String trailing = this.view.getTrailingText();
        if (trailing.length() > 0 && EmailValidator.isValid(trailing)) {
            this.view.getText().append(',');
        }
    }
}
