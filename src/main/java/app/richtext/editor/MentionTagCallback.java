/*
 * Receives the string result of a WebView script, turns it from its quoted and escaped form into
 * plain markup, and hands that to the stored callback. For on-premise sources it also rewrites the
 * parent tag marker into a CSS class.
 */
package app.richtext.editor;

import android.webkit.ValueCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MentionTagCallback implements ValueCallback {
    public final RichEditorFragment owner;

    public final kotlin.jvm.functions.Function1 callback;

    public MentionTagCallback(RichEditorFragment richTextEditorFragment, kotlin.jvm.functions.Function1 resultCallback) {
        this.owner = richTextEditorFragment;
        this.callback = resultCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A null result fails the checkNotNull below before any processing.
        String str = (String) value;
        RichEditorFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.functions.Function1 callback = this.callback;
        Intrinsics.checkNotNull(str);
        // Unescape the script result and strip the surrounding quotes.
        if (!StringsKt.isBlank(str)) {
            str = StringsKt.replace(StringsKt.replace(str, "\\u003C", "<", false), "\\", "", false);
            int length = str.length() - 1;
            // Quotes are stripped only when the string both starts and ends with one; a blank
            // result skips all of this unchanged.
            if (str.charAt(0) == '\"' && length >= 0 && str.charAt(length) == '\"') {
                String substring = str.substring(1, length);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                str = substring;
            }
        }
        AppSource appSource = this$0.fromApp;
        if (appSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fromApp");
            throw null;
        }
        // For ON_PREMISE, every is_parent_tag="true" becomes class="mention_parent_tag"; other
        // sources get the text unchanged.
        callback.invoke(appSource == AppSource.ON_PREMISE ? StringsKt.replace(str, "is_parent_tag=\"true\"", "class=\"mention_parent_tag\"", false) : str);
    }
}
