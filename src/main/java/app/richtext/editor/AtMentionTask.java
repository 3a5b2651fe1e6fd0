/*
 * Handles an "@" press reported by the web editor, running on the bridge's handler thread. It
 * stores the mention text and cursor start on the fragment. It then calls dismissEditor when user
 * mentions are not supported, or asks the hosting RichTextEditorActivity for matching users.
 */
package app.richtext.editor;

import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AtMentionTask implements Runnable {

    public final EditorJsBridge owner;

    public final String mentionText;

    public final String atPressedViaToolbar;

    public final int cursorPosition;

    public AtMentionTask(EditorJsBridge owner, String mentionText, int offset, int start, int end,
                  String atPressedViaToolbar) {
        this.owner = owner;
        this.mentionText = mentionText;
        // Only start is kept as the cursor position; offset and end are accepted but not stored.
        this.cursorPosition = start;
        this.atPressedViaToolbar = atPressedViaToolbar;
    }

    @Override
    public void run() {
        EditorJsBridge bridge = this.owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        String source = this.atPressedViaToolbar;
        Intrinsics.checkNotNullParameter(source, "$atPressedViaToolbar");
        RichEditorFragment editor = bridge.editor;
        if (editor != null) {
            String mention = this.mentionText;
            String target = "";
            // A null mention becomes the empty string, so the trim below always has text to work
            // on.
            if (mention != null) target = mention;
            // Result is not used
            source.equals("true");
            editor.pendingResult = target;
            // Both values are recorded before the branch, so they are set whichever path runs.
            editor.lastSelectedIndex = this.cursorPosition;
            if (!editor.userMentionSupported) {
                editor.dismissEditor();
            } else {
                String query = kotlin.text.StringsKt.trim((CharSequence) target).toString();
                // After trimming, a query of zero or one character, such as "@", fetches with an
                // empty filter. Longer ones drop their first character, so " @ann " becomes "@ann"
                // and then "ann".
                if (query.length() <= 1) {
                    EditorHost host = editor.editorActivity;
                    if (host != null) ((RichTextEditorActivity) host).fetchUserMentions("");
                } else {
                    EditorHost host2 = editor.editorActivity;
                    if (host2 != null) {
                        String after = query.substring(1);
                        Intrinsics.checkNotNullExpressionValue(after, "substring(...)");
                        ((RichTextEditorActivity) host2).fetchUserMentions(after);
                    }
                }
            }
        }
    }
}
