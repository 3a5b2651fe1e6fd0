/*
 * Reacts to picks in the editor's spinners. The picked position indexes a string array held by the
 * fragment, that value is sent to the page's richeditor script, and a spinner in the binding is
 * moved to the same position. The fragment is the target, and the editor popup is dismissed before
 * each change.
 */
package app.richtext.editor;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.EditorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FontSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final Object target;

    public FontSpinnerListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onSpinnerAttached(AdapterView adapterView) {
    }

    private final void onSpinnerDetached(AdapterView adapterView) {
    }

    private final void onSpinnerRefresh(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Kind 0 sets the font family, kind 1 the font size; any other kind throws AssertionError.
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[1];
                RichEditorFragment richTextEditorFragment = (RichEditorFragment) this.target;
                richTextEditorFragment.dismissEditor();
                Object value = richTextEditorFragment.lazySecond.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                // lazySecond must yield a String[]; position is used directly, so an array shorter
                // than the spinner's list throws ArrayIndexOutOfBoundsException.
                args[0] = ((String[]) value)[position];
                richTextEditorFragment.callJs("richeditor.setFontFamily", args);
                EditorBinding editorBinding = richTextEditorFragment.binding;
                Intrinsics.checkNotNull(editorBinding);
                // Moves paragraphStyleSpinner to the same position with animation; the binding
                // must be non-null or checkNotNull throws.
                editorBinding.paragraphStyleSpinner.setSelection(position, true);
                return;
            }
            case 1: {
                Object[] arraySize = new Object[1];
                RichEditorFragment richTextEditorFragment2 = (RichEditorFragment) this.target;
                richTextEditorFragment2.dismissEditor();
                Object value2 = richTextEditorFragment2.lazyFirst.getValue();
                Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
                // Same lookup as kind 0 but against lazyFirst, and the value goes to setFontSize.
                arraySize[0] = ((String[]) value2)[position];
                richTextEditorFragment2.callJs("richeditor.setFontSize", arraySize);
                EditorBinding editorBinding2 = richTextEditorFragment2.binding;
                Intrinsics.checkNotNull(editorBinding2);
                editorBinding2.fontSizeSpinner.setSelection(position, true);
                return;
            }
            default:
                // The other kinds of this merged class are library code that nothing in the app creates.
                throw new AssertionError(this.kind);
        }
    }

    /**
     * Nothing in the editor changes when the spinner loses its selection.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
        int kind = this.kind;
    }
}
