/*
 * Handles the rich text editor's toolbar clicks: case 0 runs the back-press dispatcher, and any
 * other value starts saving. Saving hides the keyboard, finds the editor fragment in the container
 * and asks its WebView for the result HTML. That HTML passes through MentionTagCallback to an
 * ActivityCallback of case 1, which validates the text and later finishes the activity.
 */
package app.inject;

import com.calvodex.sdp.databinding.ActivityRichTextEditorBinding;
import app.databinding.EditorBinding;
import app.richtext.editor.MentionTagCallback;
import app.richtext.editor.RichEditorFragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorClickListener implements View.OnClickListener {
    /**
     * 0 means back, and every other value means done.
     */
    public final int classId;
    public final RichTextEditorActivity activity;

    public EditorClickListener(RichTextEditorActivity richTextEditorActivity, int i) {
        this.classId = i;
        this.activity = richTextEditorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final RichTextEditorActivity richTextEditorActivity = this.activity;
        switch (this.classId) {
            case 0:
                // Going through the dispatcher lets any registered back callbacks run, rather than
                // finishing the activity directly.
                richTextEditorActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ActivityRichTextEditorBinding binding = richTextEditorActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageButton inputView = (AppCompatImageButton) binding.doneButton;
                // The keyboard is hidden using the done button's window token; if the input method
                // service is not available, this step is skipped.
                Object systemService = inputView.getContext().getSystemService("input_method");
                final InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
                FragmentManager supportFragmentManager = richTextEditorActivity.getSupportFragmentManager();
                ActivityRichTextEditorBinding mfaBinding = richTextEditorActivity.binding;
                if (mfaBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Fragment findFragmentById = supportFragmentManager.findFragmentById(((FragmentContainerView) mfaBinding.fragmentContainer).getId());
                // If the container holds no editor fragment, the click does nothing.
                if (findFragmentById instanceof RichEditorFragment) {
                    RichEditorFragment richTextEditorFragment = (RichEditorFragment) findFragmentById;
                    ActivityCallback activityCallback = new ActivityCallback(1, richTextEditorActivity, (RichEditorFragment) findFragmentById);
                    EditorBinding editorBinding = richTextEditorFragment.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    // The script runs asynchronously, so this listener returns before any result
                    // exists.
                    editorBinding.webView.evaluateJavascript("javascript:richeditor.getResultHtml()", new MentionTagCallback(richTextEditorFragment, activityCallback));
                    return;
                }
                return;
        }
    }
}
