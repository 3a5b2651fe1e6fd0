/*
 * Forwards values picked in the color picker or the table input to the editor page, by calling a
 * named richeditor function through the fragment's callJs. The target is cast to
 * RichEditorFragment on each call, so a target of another type throws ClassCastException.
 * EditorDialogAction builds kinds 0 and 1 as the color picker's result callback.
 */
package app.richtext.editor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument action. Kinds 0 and 1 send a picked color, with the first argument unused; kind 2
 * inserts a table; any other kind fails.
 */
public final class EditorCommandAction extends Lambda implements Function2 {

    public final int kind;
    public final Object target;

    public EditorCommandAction(Object target, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                String editorNamespace = (String) first;
                Object[] args = new Object[1];
                int intValue = ((Number) second).intValue();
                // The first argument must still be a non-null String even though it is unused: a
                // non-String throws at the cast above, and null throws here.
                Intrinsics.checkNotNullParameter(editorNamespace, "<anonymous parameter 0>");
                RichEditorFragment richTextEditorFragment = (RichEditorFragment) this.target;
                // The picked color int goes through formatColor together with the fragment's
                // showAlphaSlider flag, and that result through hexToCssColor; the single string
                // that comes out is the script argument.
                args[0] = RichEditorFragment.hexToCssColor(richTextEditorFragment, RichEditorFragment.formatColor(richTextEditorFragment, intValue, richTextEditorFragment.showAlphaSlider));
                richTextEditorFragment.callJs("richeditor.setFontBackgroundColor", args);
                return Unit.INSTANCE;
            }
            case 1: {
                String namespace = (String) first;
                Object[] args = new Object[1];
                int intValue = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(namespace, "<anonymous parameter 0>");
                RichEditorFragment richTextEditorFragment2 = (RichEditorFragment) this.target;
                // Same conversion as kind 0, but the result is sent to setFontColor.
                args[0] = RichEditorFragment.hexToCssColor(richTextEditorFragment2, RichEditorFragment.formatColor(richTextEditorFragment2, intValue, richTextEditorFragment2.showAlphaSlider));
                richTextEditorFragment2.callJs("richeditor.setFontColor", args);
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = new Object[2];
                int intValue = ((Number) first).intValue();
                int intValue2 = ((Number) second).intValue();
                // Both numbers are sent as decimal strings in the order received; for (3, 4) the
                // script gets "3" and "4". Non-Number arguments throw at the casts above.
                args[0] = String.valueOf(intValue);
                args[1] = String.valueOf(intValue2);
                ((RichEditorFragment) this.target).callJs("richeditor.insertTable", args);
                return Unit.INSTANCE;
            }
            default: {
                // The other kinds of this merged class are library code that nothing in the app creates.
                throw new AssertionError(this.kind);
            }
        }
    }
}
