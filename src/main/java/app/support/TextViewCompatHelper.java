/*
 * Backports text layout settings to older Android versions. It builds text measuring parameters,
 * places the first and last baselines through padding, sets line height through extra spacing, and
 * wraps action-mode callbacks. From API 28 some of this goes to B0.k_2; below it, values come from
 * the view's paint, font metrics and direction settings.
 */
package app.support;

import android.graphics.Paint;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class TextViewCompatHelper {
    /**
     * Below API 28 the parameters are built from a copy of the view's paint, its break strategy,
     * its hyphenation frequency and a direction heuristic; password fields always get LTR.
     */
    public static z0.c_2 createTextDirection(AppCompatTextView appCompatTextView) {
        TextDirectionHeuristic textDirectionHeuristic;
        int i = Build.VERSION.SDK_INT;
        if (i >= 28) {
            return new z0.c_2(B0.k_2.k(appCompatTextView));
        }
        // Copying the paint keeps the returned parameters from changing with later edits to the
        // view's paint.
        TextPaint textPaint = new TextPaint(appCompatTextView.getPaint());
        TextDirectionHeuristic textDirectionHeuristic2 = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = appCompatTextView.getBreakStrategy();
        int hyphenationFrequency = appCompatTextView.getHyphenationFrequency();
        if (appCompatTextView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (i >= 28 && (appCompatTextView.getInputType() & 15) == 3) {
            byte directionality = Character.getDirectionality(B0.k_2.c(DecimalFormatSymbols.getInstance(appCompatTextView.getTextLocale()))[0].codePointAt(0));
            textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            boolean z = appCompatTextView.getLayoutDirection() == 1;
            // Text direction 2 maps to ANYRTL_LTR, 3 to LTR, 4 to RTL, 5 to LOCALE, 6 keeps
            // FIRSTSTRONG_LTR and 7 to FIRSTSTRONG_RTL; any other value follows the layout, so
            // layout direction 1 gives FIRSTSTRONG_RTL.
            switch (appCompatTextView.getTextDirection()) {
                case 2:
                    textDirectionHeuristic2 = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDirectionHeuristic2 = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDirectionHeuristic2 = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDirectionHeuristic2 = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    textDirectionHeuristic2 = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (z) {
                        textDirectionHeuristic2 = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
            textDirectionHeuristic = textDirectionHeuristic2;
        }
        return new z0.c_2(textPaint, textDirectionHeuristic, breakStrategy, hyphenationFrequency);
    }

    /**
     * Below API 28 the top padding becomes i + top, where top is the negative font top or ascent
     * depending on font padding; e.g. i = 30 and ascent -24 give padding 6. If i does not exceed
     * that distance, the padding is left unchanged.
     */
    public static void setFirstBaselineToTop(TextView textView, int i) {
        F.d_2.d(i);
        if (Build.VERSION.SDK_INT >= 28) {
            B0.k_2.o(textView, i);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int top = textView.getIncludeFontPadding() ? fontMetricsInt.top : fontMetricsInt.ascent;
        if (i > Math.abs(top)) {
            textView.setPadding(textView.getPaddingLeft(), i + top, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * There is no API split here: the bottom padding becomes i - bottom, where bottom is the
     * positive font bottom or descent; e.g. i = 20 and descent 6 give 14. If i does not exceed the
     * metric, the padding is unchanged.
     */
    public static void setLastBaselineToBottom(TextView textView, int i) {
        F.d_2.d(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int bottom = textView.getIncludeFontPadding() ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (i > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - bottom);
        }
    }

    /**
     * getFontMetricsInt(null) returns the font's recommended line spacing, and the difference is
     * added as extra spacing with multiplier 1; e.g. i = 40 and spacing 33 add 7, and equal values
     * change nothing.
     */
    public static void setLineHeight(TextView textView, int i) {
        F.d_2.d(i);
        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (i != fontMetricsInt) {
            textView.setLineSpacing(i - fontMetricsInt, 1.0f);
        }
    }

    /**
     * Returns the callback stored in the a field of an E0.k_2 wrapper, or the argument itself when
     * it is not wrapped.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        return callback instanceof E0.k_2 ? ((E0.k_2) callback).a : callback;
    }

    /**
     * Only on API 27 and below is a non-null callback wrapped, and never twice, since an existing
     * E0.k_2 is returned as is; this lets unwrapCallback restore the original.
     */
    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        return (Build.VERSION.SDK_INT > 27 || (callback instanceof E0.k_2) || callback == null) ? callback : new E0.k_2(callback, textView);
    }
}
