/*
 * Receives input type, entered text and title from the link dialog and turns them into calls to
 * the editor's callJs. "image_link" inserts an image, while "hyper_link" and "mail_to" insert a
 * hyperlink with the title as its text. Any other input type does nothing, and every call returns
 * Unit.
 */
package app.richtext.editor;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;

/** Handles link insertion callbacks, converting to full URL and calling richeditor.insertHyperlink / insertImage. */
public final class LinkInsertHandler extends Lambda implements Function3 {
    public final RichEditorFragment editor;

    public LinkInsertHandler(RichEditorFragment editor) {
        super(3);
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object inputType, Object inputText, Object unused) {
        String inputType2 = (String) inputType;
        String inputText2 = (String) inputText;
        String unused2 = (String) unused;
        Intrinsics.checkNotNullParameter(inputType2, "inputType");
        Intrinsics.checkNotNullParameter(inputText2, "inputText");
        // The third argument is checked under the name title; the image branch ignores it.
        Intrinsics.checkNotNullParameter(unused2, "title");
        // The switch on hashCode only narrows the choice; each case still confirms with equals,
        // since distinct strings can share a hash.
        switch (inputType2.hashCode()) {
            case -1443012514:
                if (inputType2.equals("image_link")) {
                    if (!StringsKt.startsWith(inputText2, "http://", false) && !StringsKt.startsWith(inputText2, "https://", false))
                        inputText2 = "http://" + inputText2;
                    Intrinsics.checkNotNullParameter(inputText2, "url");
                    editor.callJs("richeditor.insertImage", inputText2);
                    break;
                }
                break;
            case 830963203:
                if (inputType2.equals("mail_to")) {
                    editor.callJs("richeditor.insertHyperlink", "mailto:" + inputText2, unused2);
                    break;
                }
                break;
            case 1803374061:
                if (inputType2.equals("hyper_link")) {
                    boolean startsWithHttp = StringsKt.startsWith(inputText2, "http://", false);
                    String text = inputText2;
                    if (!startsWithHttp && !StringsKt.startsWith(inputText2, "https://", false)) {
                        String text2 = "http://" + inputText2;
                        text = text2;
                    }
                    editor.callJs("richeditor.insertHyperlink", text, unused2);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
