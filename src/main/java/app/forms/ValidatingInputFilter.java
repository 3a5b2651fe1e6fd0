package app.forms;

import android.text.InputFilter;
import android.text.Spanned;

import com.calvodex.sdp.base.model.FieldProperties;

import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An InputFilter that rejects an edit when the resulting text does not match a regex pattern
 * (mode 0) or does not parse to a number inside the field's allowed range (other modes).
 */
public final class ValidatingInputFilter implements android.text.InputFilter {
    /**
     * Accepts or rejects each edit as a whole; the inserted text is never trimmed or altered.
     */
    public final int mode;
    public final Object argument;

    /**
     * @param argument the regex pattern for mode 0, otherwise the field's {@link FieldProperties}
     * @param mode     filter mode
     */
    public ValidatingInputFilter(Object argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0: {
                // Construct the full text that would result from applying the edit
                String updatedText = dest.toString().substring(0, dstart) +
                        source.subSequence(start, end) +
                        dest.toString().substring(dend);
                // Check if the updated text matches the pattern
                String pattern = (String) this.argument;
                // matches() needs the whole resulting text to match, so the pattern must also
                // accept every partial value typed on the way.
                Pattern compiledPattern = Pattern.compile(pattern);
                Matcher matcher = compiledPattern.matcher(updatedText);

                // Returning an empty string drops the inserted characters, so dest stays as it
                // was.
                return matcher.matches() ? source : "";
            }
            default:
            {
                FieldProperties fp = (FieldProperties) this.argument;

                String updatedString = dest.toString().substring(0, dstart) +
                        source.subSequence(start, end) +
                        dest.toString().substring(dend);

                // Blank text becomes "0" only for the checks below; an accepted edit still returns
                // the original source.
                String sourceString = updatedString;

                // A lone minus sign is allowed while typing a negative number
                if(sourceString.equals("-")) { return source; }

                // Blank input counts as 0
                if(StringsKt.isBlank(sourceString)) { sourceString = "0"; }
                // Input that cannot be parsed as a long is rejected
                try { Long.parseLong(sourceString); }
                catch (Exception e) {
                    return "";
                }

                // Only the upper bound comes from the constraints; the lower bound is always
                // -defaultRange. With maxRange 500, "501" is rejected and "-7" is accepted.
                long defaultRange = 999999999999999999L;

                // Upper bound comes from the field constraints when provided
                long range = defaultRange;
                FieldProperties.Constraints fc = fp.getConstraints();
                if(fc != null) {
                    Long tmpRange = fc.getMaxRange();
                    if(tmpRange != null) { range = tmpRange; }
                }

                long value = Long.parseLong(sourceString);
                if(value < -defaultRange || value > range) {
                    return "";
                }
            }
        }

        // Allow the input otherwise
        return source;
    }
}
