/*
 * Backs the editor's zero-argument actions for a RichEditorFragment. Two kinds look up string
 * arrays; the rest open an image source list, a link, email or table input dialog, or a color
 * picker. Every dialog either copies the fragment's restrictCopyPaste and restrictScreenCapture
 * flags into its arguments or sets the secure window flag itself, so the fragment's restrictions
 * carry over. Picked colors come back through EditorCommandAction, which calls the editor script.
 */
package app.richtext.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;

import app.inject.DialogOptionListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action whose kind selects the work. Kinds 0 and 1 return string arrays; the others
 * open a dialog or picker and return Unit.INSTANCE.
 */
public final class EditorDialogAction extends Lambda implements Function0 {

    /**
     * Any value outside 0 to 6 falls through to the table dialog.
     */
    public final int kind;
    /**
     * Supplies the resources, strings, flags and child fragment manager that every case uses; each
     * invoke reads their current values.
     */
    public final RichEditorFragment fragment;

    public EditorDialogAction(RichEditorFragment richTextEditorFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = richTextEditorFragment;
    }

    @Override
    public final Object invoke() {
        RichEditorFragment richTextEditorFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Returns the String[] resource typed as Object, so callers must cast it back.
                return richTextEditorFragment.getResources().getStringArray(2130903057);
            case 1:
                return richTextEditorFragment.getResources().getStringArray(2130903058);
            case 2: {
                // When inline upload is supported, the user first picks an image source from a
                // list; otherwise the image link dialog opens directly.
                if (richTextEditorFragment.inlineImageUploadSupported) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(richTextEditorFragment.requireContext(), 2131951999);
                    String title = richTextEditorFragment.getString(2131887294);
                    dialogBuilder.setTitle(title);
                    // Clicks on list items go to a DialogOptionListener of kind 3 bound to the
                    // fragment.
                    DialogOptionListener dialogOptionListener = new DialogOptionListener(richTextEditorFragment, 3);
                    dialogBuilder.setItems(richTextEditorFragment.getResources().getTextArray(2130903056), dialogOptionListener);
                    Dialog dialog = dialogBuilder.create();
                    // The secure flag is set before show, so the dialog is kept out of screenshots
                    // and non-secure displays from its first frame.
                    if (richTextEditorFragment.restrictScreenCapture) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    }
                    dialog.show();
                } else {
                    richTextEditorFragment.showImageLinkDialog();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String title = richTextEditorFragment.getString(2131887293);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = richTextEditorFragment.getString(2131887695);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // Pattern.toString returns the regex source text, so the dialog receives the web
                // URL pattern as a string to validate against.
                String pattern = Patterns.WEB_URL.toString();
                String errorMessage = richTextEditorFragment.getString(2131886727);
                String helperText = richTextEditorFragment.getString(2131887693);
                boolean restrictCopyPaste = richTextEditorFragment.restrictCopyPaste;
                boolean restrictScreenCapture = richTextEditorFragment.restrictScreenCapture;
                InsertLinkDialog insertLinkDialog = new InsertLinkDialog();
                Bundle bundle = new Bundle();
                bundle.putString("input_type", "hyper_link");
                bundle.putString("title", title);
                bundle.putString("message", message);
                bundle.putString("pattern_to_validate", pattern);
                bundle.putString("error_message", errorMessage);
                bundle.putString("helper_text", helperText);
                bundle.putBoolean("is_need_to_restrict_copy_paste_option", restrictCopyPaste);
                bundle.putBoolean("is_need_to_restrict_screen_restriction_option", restrictScreenCapture);
                // Arguments are set before show, so the dialog has them when it is created;
                // input_type hyper_link marks a link entry.
                insertLinkDialog.setArguments(bundle);
                // Shown through the fragment's child fragment manager with no tag, which ties the
                // dialog to this fragment.
                insertLinkDialog.show(richTextEditorFragment.getChildFragmentManager(), null);
                return Unit.INSTANCE;
            }
            case 4: {
                String title = richTextEditorFragment.getString(2131887296);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = richTextEditorFragment.getString(2131886551);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // Same dialog as for links, but validated against the email address pattern.
                String pattern = Patterns.EMAIL_ADDRESS.toString();
                String errorMessage = richTextEditorFragment.getString(2131886724);
                boolean restrictCopyPaste = richTextEditorFragment.restrictCopyPaste;
                boolean restrictScreenCapture = richTextEditorFragment.restrictScreenCapture;
                InsertLinkDialog insertLinkDialog2 = new InsertLinkDialog();
                Bundle bundle2 = new Bundle();
                // mail_to marks an email entry.
                bundle2.putString("input_type", "mail_to");
                bundle2.putString("title", title);
                bundle2.putString("message", message);
                bundle2.putString("pattern_to_validate", pattern);
                bundle2.putString("error_message", errorMessage);
                // The email entry has no helper text; the key is still present, with a null value.
                bundle2.putString("helper_text", null);
                bundle2.putBoolean("is_need_to_restrict_copy_paste_option", restrictCopyPaste);
                bundle2.putBoolean("is_need_to_restrict_screen_restriction_option", restrictScreenCapture);
                insertLinkDialog2.setArguments(bundle2);
                insertLinkDialog2.show(richTextEditorFragment.getChildFragmentManager(), null);
                return Unit.INSTANCE;
            }
            case 5: {
                String backgroundColor = richTextEditorFragment.backgroundColor;
                // The background color is read from backgroundColor. Example: "#FF336699" parses as
                // long 4281558681, and the int cast gives -13408615 (0xFF336699). Long.parseLong
                // avoids overflow for eight-digit values above 7FFFFFFF. Null gives 0, and a
                // malformed string throws NumberFormatException.
                RichEditorFragment.showColorPicker(richTextEditorFragment, backgroundColor != null ? (int) Long.parseLong(StringsKt.replace(backgroundColor, "#", "", false), 16) : 0, new EditorCommandAction(richTextEditorFragment, 0));
                return Unit.INSTANCE;
            }
            case 6: {
                String fontColor = richTextEditorFragment.fontColor;
                // The font color is read from fontColor and parsed the same way as the
                // background color above.
                RichEditorFragment.showColorPicker(richTextEditorFragment, fontColor != null ? (int) Long.parseLong(StringsKt.replace(fontColor, "#", "", false), 16) : 0, new EditorCommandAction(richTextEditorFragment, 1));
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any kind not listed, such as 7 or a negative value. This dialog gets
                // no pattern, message or helper text, only table_row_column_input set to true.
                String title = richTextEditorFragment.getString(2131887297);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                boolean restrictCopyPaste = richTextEditorFragment.restrictCopyPaste;
                boolean restrictScreenCapture = richTextEditorFragment.restrictScreenCapture;
                InsertLinkDialog insertLinkDialog3 = new InsertLinkDialog();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("table_row_column_input", true);
                bundle3.putString("title", title);
                bundle3.putBoolean("is_need_to_restrict_copy_paste_option", restrictCopyPaste);
                bundle3.putBoolean("is_need_to_restrict_screen_restriction_option", restrictScreenCapture);
                insertLinkDialog3.setArguments(bundle3);
                insertLinkDialog3.show(richTextEditorFragment.getChildFragmentManager(), null);
                return Unit.INSTANCE;
            }
        }
    }
}
