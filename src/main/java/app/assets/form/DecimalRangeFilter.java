/*
 * Checks each edit to a text field before it is applied. It rebuilds the full text the edit would
 * produce, tests it first against the given pattern and then against a byte limit. On either
 * failure it shows a message through the activity and drops the edit; otherwise it keeps the edit
 * unchanged.
 */
package app.assets.form;

import android.text.InputFilter;
import android.text.Spanned;

import app.assets.ui2.BaseEditAssetActivity;
import app.support.KeyboardUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Rejects input that is not a number with up to three decimals, or whose value
 * in bytes (value * multiplier) exceeds the maximum.
 */
public final class DecimalRangeFilter implements InputFilter {

    /**
     * Bytes per unit of the typed value, for example 1024.0 when the field is in KB.
     */
    public final double multiplier;

    public final BigDecimal max;

    public final Regex pattern;

    public final TextInputLayout inputLayout;

    public final BaseEditAssetActivity activity;

    /**
     * Text formatted into the over-limit message, for example "10 PB".
     */
    public final String unitLabel;

    public DecimalRangeFilter(double multiplier, BigDecimal max, Regex pattern, TextInputLayout inputLayout, BaseEditAssetActivity activity, String unitLabel) {
        this.multiplier = multiplier;
        this.max = max;
        this.pattern = pattern;
        this.inputLayout = inputLayout;
        this.activity = activity;
        this.unitLabel = unitLabel;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is the destination before the replaced range [dstart, dend), then the
        // inserted source, then the destination after that range.
        String before = dest != null ? (dest.subSequence(0, dstart)) != null ? dest.subSequence(0, dstart).toString() : null : null;

        String after = dest != null ? (dest.subSequence(dend, dest.length())) != null ? dest.subSequence(dend, dest.length()).toString() : null : null;

        String newVal = before + source + after;
        // Text that does not parse, such as "" or ".", counts as zero, so it passes the limit
        // check and only the pattern check can reject it.
        BigDecimal input = StringsKt.toBigDecimalOrNull(newVal);

        if (input == null) {
            input = BigDecimal.valueOf(0L);
        }

        // The multiplier goes through its decimal string, so for "2.5" in KB the bytes are 2.5 ×
        // 1024.0 = 2560.00, compared with max.
        boolean isValueFit = this.max.compareTo((input.multiply(new BigDecimal(String.valueOf(this.multiplier))))) >= 0;

        // A blank result, such as after deleting everything, skips the pattern check and is
        // accepted.
        if (!StringsKt.isBlank(newVal)) {
            // The format is checked before the limit, so text that is both malformed and too large
            // gets the format message.
            if (!this.pattern.matches(newVal)) {
                KeyboardUtils.clearError(this.inputLayout, this.activity);
                String template = this.activity.getString(2131886903);
                this.activity.showMessage(String.format(template, 3));
                return "";
            }
        }

        if (!isValueFit) {
            KeyboardUtils.clearError(this.inputLayout, this.activity);
            String template = this.activity.getString(2131886919);
            this.activity.showMessage(String.format(template, this.unitLabel));
            return "";
        }
        // Null tells the framework to keep the inserted text as typed, while "" above discards it.
        return null;
    }
}
