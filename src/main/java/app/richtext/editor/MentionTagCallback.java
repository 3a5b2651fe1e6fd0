package app.richtext.editor;

import android.webkit.ValueCallback;

public final class MentionTagCallback implements ValueCallback {
    public final RichTextEditorFragment owner;

    public final x6.l_2 callback;

    public MentionTagCallback(RichTextEditorFragment richTextEditorFragment, x6.l_2 resultCallback) {
        this.owner = richTextEditorFragment;
        this.callback = resultCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
        RichTextEditorFragment this$0 = this.owner;
        y6.i.e(this$0, "this$0");
        x6.l_2 callback = this.callback;
        // The script result must not be null here.
        y6.i.b(str);
        // Unescape the script result and strip the surrounding quotes.
        if (!G6.g_2.w(str)) {
            str = G6.o_2.h(G6.o_2.h(str, "\\u003C", "<"), "\\", "");
            int length = str.length() - 1;
            if (str.charAt(0) == '\"' && length >= 0 && str.charAt(length) == '\"') {
                String substring = str.substring(1, length);
                y6.i.d(substring, "substring(...)");
                str = substring;
            }
        }
        AppSource appSource = this$0.fromApp;
        // fromApp must be set before a result arrives, or this throws.
        if (appSource == null) {
            y6.i.i("fromApp");
            throw null;
        }
        // Only ON_PREMISE results rewrite is_parent_tag="true" into the mention_parent_tag class.
        // Other sources are passed through as is.
        callback.invoke(appSource == AppSource.ON_PREMISE ? G6.o_2.h(str, "is_parent_tag=\"true\"", "class=\"mention_parent_tag\"") : str);
    }
}
