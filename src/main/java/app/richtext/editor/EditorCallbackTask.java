/*
 * Carries one callback from the JavaScript bridge onto the handler thread and applies it to the
 * bridge's current editor fragment, choosing the action by mode. Modes 1 and 3 convert a CSS color
 * with toHexColor and store it as the background or font color. Mode 2 stores the HTML content,
 * mode 4 selects a paragraph style spinner entry by font family prefix, and mode 5 selects a font
 * size spinner entry by exact text. Any mode outside 0 to 5, such as the 6 the bridge uses for
 * errors, dismisses the loading dialog and shows the value as a toast. Every branch that touches
 * the fragment skips its work when the bridge's editor is null at run time.
 */
package app.richtext.editor;

import android.app.Dialog;
import android.widget.Toast;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditorCallbackTask implements Runnable {
    /**
     * Selects the branch in run; the default label is listed first but still only catches values
     * without a case of their own.
     */
    public final int mode;
    public final String value;
    public final EditorJsBridge owner;

    /**
     * Fixes the mode at 4, the font family action; the bridge uses this constructor from
     * setFontFamily.
     */
    public EditorCallbackTask(String value, EditorJsBridge owner) {
        this.mode = 4;
        this.value = value;
        this.owner = owner;
    }

    public EditorCallbackTask(EditorJsBridge owner, String value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                RichEditorFragment editor = owner.editor;
                if (editor != null) {
                    Dialog dialog = editor.loadingDialog;
                    if (dialog != null) dialog.dismiss();
                    // String.valueOf turns a null message into the text "null"; duration 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(editor.requireContext(), String.valueOf(value), 0).show();
                }
                break;
            case 0:
                EditorJsBridge mentionBridge = owner;
                Intrinsics.checkNotNullParameter(mentionBridge, "this$0");
                Intrinsics.checkNotNullParameter(value, "$id");
                break;
            case 1:
                EditorJsBridge bgBridge = owner;
                Intrinsics.checkNotNullParameter(bgBridge, "this$0");
                Intrinsics.checkNotNullParameter(value, "$backgroundColor");
                // For example, "rgb(255, 0, 0)" becomes "#ffff0000".
                String backgroundColor = EditorJsBridge.toHexColor(value);
                RichEditorFragment editor2 = bgBridge.editor;
                if (editor2 != null) {
                    Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
                    editor2.backgroundColor = backgroundColor;
                }
                break;
            case 2:
                EditorJsBridge htmlBridge = owner;
                Intrinsics.checkNotNullParameter(htmlBridge, "this$0");
                RichEditorFragment editor3 = htmlBridge.editor;
                if (editor3 != null) {
                    // A null HTML string is stored as empty text.
                    editor3.htmlContent = value == null ? "" : value;
                }
                break;
            case 3:
                EditorJsBridge fontBridge = owner;
                Intrinsics.checkNotNullParameter(fontBridge, "this$0");
                Intrinsics.checkNotNullParameter(value, "$fontColor");
                String fontColor = EditorJsBridge.toHexColor(value);
                RichEditorFragment editor4 = fontBridge.editor;
                if (editor4 != null) {
                    Intrinsics.checkNotNullParameter(fontColor, "fontColor");
                    editor4.fontColor = fontColor;
                }
                break;
            case 4:
                Object raw = value;
                Intrinsics.checkNotNullParameter(raw, "$fontFamily");
                EditorJsBridge select = owner;
                Intrinsics.checkNotNullParameter(select, "this$0");
                // Quotes are removed and the text split on commas, so "\"Arial\", sans-serif"
                // gives "Arial" as the first family.
                List items = StringsKt.split(StringsKt.replace((String) raw, "\"", "", false), new String[]{","}, false, 0);
                Object itemStr = "";
                if (!items.isEmpty()) itemStr = items.get(0);
                RichEditorFragment editor5 = select.editor;
                if (editor5 != null) {
                    Intrinsics.checkNotNullParameter(itemStr, "fontFamily");
                    Object source = editor5.lazySecond.getValue();
                    Intrinsics.checkNotNullExpressionValue(source, "getValue(...)");
                    List values = ArraysKt.asList((String[]) source);
                    int idx = -1;
                    int i = 0;
                    for (Object v : values) {
                        String sv = (String) v;
                        // Case-sensitive prefix match; the first spinner entry that starts with
                        // the family wins.
                        if (StringsKt.startsWith(sv, (String) itemStr, false)) {
                            idx = i; break;
                        }
                        i++;
                    }
                    // With no match the spinner keeps its current selection.
                    if (idx >= 0) {
                        editor5.binding.paragraphStyleSpinner.setSelection(idx, true);
                        editor5.binding.paragraphStyleSpinner.postInvalidate();
                    }
                }
                break;
            case 5:
                EditorJsBridge sizeBridge = owner;
                Intrinsics.checkNotNullParameter(sizeBridge, "this$0");
                Intrinsics.checkNotNullParameter(value, "$fontSize");
                RichEditorFragment editor6 = sizeBridge.editor;
                if (editor6 != null) {
                    Object sz = editor6.lazyFirst.getValue();
                    Intrinsics.checkNotNullExpressionValue(sz, "getValue(...)");
                    // Unlike the font family, the size must equal an entry exactly, or the spinner
                    // is left as it is.
                    int field = ArraysKt.asList((String[]) sz).indexOf(value);
                    if (field >= 0) {
                        editor6.binding.fontSizeSpinner.setSelection(field, true);
                        editor6.binding.fontSizeSpinner.invalidate();
                    }
                }
                break;
        }
    }
}
