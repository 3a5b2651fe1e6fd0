/*
 * Routes keyboard editor actions from text fields to the screen object held in target, with the
 * behaviour chosen by id: 0 runs a search, 1 finishes an email entry, and 2, 3 and every other id
 * submit a code. Each branch reacts to one specific actionId and casts target to the type it
 * expects. Pairing an id with the wrong target therefore throws ClassCastException, but only when
 * that action fires.
 */
package app.forms;

import android.view.KeyEvent;
import android.widget.TextView;

import app.login.ui.MfaFragment;
import app.support.EmailValidator;

import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.ui.SDPSearchView;
import com.calvodex.sdp.ui.SuggestionTextView;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Fixed at construction; it selects the branch in onEditorAction and so the type target is
     * cast to.
     */
    public final int id;
    public final Object target;

    public EditorActionListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // true tells the TextView that the action was consumed. The first two branches set it to
        // false for other actionIds so the default IME handling still runs.
        boolean z = true;
        Object target = this.target;
        switch (this.id) {
            case 0:
                {
                    int noFlags = SDPSearchView.NO_FLAGS;
                    // actionId 3 is EditorInfo.IME_ACTION_SEARCH. The keyboard is hidden before
                    // the listener runs, and null text is passed as an empty string, so the
                    // listener always gets a non-null query.
                    if (actionId == 3) {
                        SDPSearchView sDPSearchView = (SDPSearchView) target;
                        sDPSearchView.hideKeyboard();
                        Function1 queryListener = sDPSearchView.onQueryTextListener;
                        if (queryListener != null) {
                            CharSequence text = v.getText();
                            String query;
                            if (text != null) {
                                query = text.toString();
                            } else {
                                query = null;
                            }
                            queryListener.invoke(query == null ? "" : query);
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 1:
                {
                    int noFlags = SuggestionTextView.NO_FLAGS;
                    // actionId 2 is EditorInfo.IME_ACTION_GO. The caret is moved to the end first,
                    // so a comma appended below lands after all typed text.
                    if (actionId == 2) {
                        SuggestionTextView suggestionTextView = (SuggestionTextView) target;
                        suggestionTextView.setSelection(suggestionTextView.getText().length());
                        String trailingText = suggestionTextView.getTrailingText();
                        // The length check must come first because StringsKt.last throws
                        // NoSuchElementException on an empty string.
                        if (trailingText.length() > 0 && EmailValidator.isValid(trailingText)
                                && (StringsKt.last(trailingText) != ' ' || StringsKt.last(trailingText) != ',')) {
                            suggestionTextView.getText().append(',');
                        }
                        // Closes the suggestion popup whether or not a comma was appended.
                        suggestionTextView.dismissDropDown();
                    } else {
                        z = false;
                    }
                    return z;
                }
            case 2:
                {
                    // actionId 6 is EditorInfo.IME_ACTION_DONE. This branch and the ones below
                    // return false even after submitting, so the IME's default DONE action still
                    // runs.
                    if (actionId == 6) {
                        ((MFAActivity) target).onVerifyClicked();
                    }
                    return false;
                }
            case 3:
                {
                    String tag = MfaFragment.TAG;
                    if (actionId == 6) {
                        ((MfaFragment) target).submitBackupCode();
                    }
                    return false;
                }
            // Handles id 4 and any id not listed. For these, target must be a BackupCodeFragment.
            // The backup-code sheet is MfaFragment in this tree; submitBackupCode shows the code error
            // for a blank code and sends any other.
            default:
                if (actionId == 6) {
                    ((MfaFragment) target).submitBackupCode();
                }
                return false;
        }
    }
}
