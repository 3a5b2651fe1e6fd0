/*
 * Reaches the rich-text editor through an asset's details, the edit form and its Description
 * field, then reports the page load to the WebViewClient so the loading dialog closes. Each
 * toolbar tap is checked against the JavaScript the editor evaluated last, which lastCall strips
 * of its try/catch wrapper. Answers to the editor's asynchronous queries go through the callback
 * the WebView shadow kept. The first test follows formatting, a link, a colour and the HTML back
 * into the form's field; the second checks what the form's editor hides, a refused mail link and
 * the discard prompt.
 */
package com.calvodex.sdp.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.richtext.editor.EditorJsBridge;
import app.richtext.editor.RichEditorFragment;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import start.AttachmentsB;
import start.Launch;
import start.ProgramB;

/**
 * B23 the rich-text editor, opened from the edit form's Description field (an asset's details, then edit):
 * the page RichTextEditor.html in the WebView, the toolbar's formatting, a link, a colour, and the HTML handed
 * back to the field. The WebView runs no JavaScript here: the test answers as the page would, through the
 * bridge ("Android") and the script callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest extends ProgramB.WithServer {
    /**
     * State filled by openEditor and used by the helpers: the edit form, the editor on top of it,
     * its WebView and that WebView's shadow, which records loaded URLs, evaluated scripts and
     * their callbacks.
     */
    private Activity form;
    private RichTextEditorActivity editor;
    private WebView web;
    private ShadowWebView page;

    /** The edit form's field showing the hint. */
    private static TextInputLayout field(Activity form, String hint) {
        // Only the direct children of the form's fields container are scanned and the hint must
        // match exactly; otherwise an AssertionError names the missing field.
        ViewGroup fields = (ViewGroup) ((EditAssetActivity) form).getBinding().fieldsContainer;
        for (int i = 0; i < fields.getChildCount(); i++)
            if (fields.getChildAt(i) instanceof TextInputLayout && hint.contentEquals(((TextInputLayout) fields.getChildAt(i)).getHint()))
                return (TextInputLayout) fields.getChildAt(i);
        throw new AssertionError("no field " + hint);
    }

    /** From the start to the asset's edit form, taps its Description field; the editor's page loads. */
    private void openEditor() throws Exception {
        Activity details = AttachmentsB.details(server, "PRN-HO-01");
        details.findViewById(R.id.progb_editasset_asset_details_screen_fab).performClick();
        Launch.settle();
        // The details' fab starts the edit form; Launch.next waits up to 100 ms for it, and
        // settling lets it build its fields.
        form = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        // Tapping the Description field's EditText starts the editor, which Launch.next then picks
        // up.
        field(form, "Description").getEditText().performClick();
        Launch.settle();
        editor = (RichTextEditorActivity) Launch.next(Duration.ofMillis(100));
        Launch.settle();
        web = editor.findViewById(R.id.rteWebView);
        page = shadowOf(web);
        // The shadow only records the URL the editor loaded and fires no page events itself, so
        // the two callbacks below report them.
        assertEquals("file:///android_asset/RichTextEditor.html", page.getLastLoadedUrl());
        // The WebView's page load, as the engine reports it: a loading dialog until the page is there.
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        Launch.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first colour swatch of the colour dialog (the view tagged with its colour). */
    private static View swatch(View root) {
        // Depth-first search for the first view whose tag is an Integer, the form in which the
        // colour dialog tags a swatch with its colour; the loop stops at non-ViewGroups, and null
        // means none was found.
        if (root.getTag() instanceof Integer) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = swatch(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Answers the script the editor evaluated last, as the page would. */
    @SuppressWarnings("unchecked")
    private void pageAnswers(String result) {
        ((ValueCallback<String>) page.getLastEvaluatedJavascriptCallback()).onReceiveValue(result);
        Launch.settle();
    }

    private String lastCall() {
        // Strips the javascript:try{ prefix and everything from the catch(error) onward, leaving
        // the bare call such as richeditor.bold().
        return page.getLastEvaluatedJavascript().replaceFirst("^javascript:try\\{", "").replaceFirst("\\}catch\\(error\\).*$", "");
    }

    /** The link dialog the editor's button opened (the cursor is not in a mention). */
    private Dialog linkDialog(int button) {
        editor.findViewById(button).performClick();
        // Before opening a link dialog the editor asks the page whether the cursor sits in a
        // mention tag, and waits for the answer.
        assertEquals("javascript:mentionRichEditor.isCursorPlacedInMentionTag()", page.getLastEvaluatedJavascript());
        pageAnswers("false");
        RichEditorFragment fragment = editor.editorFragment;
        // The dialog is the first child fragment of the editor fragment.
        return ((DialogFragment) fragment.getChildFragmentManager().getFragments().get(0)).requireDialog();
    }

    @Test
    public void formattingALinkAndAColourGoBackToTheFormsField() throws Exception {
        openEditor();
        assertEquals("Description", ((android.widget.TextView) editor.findViewById(R.id.rteToolbarTitle)).getText().toString());
        // The WebView here never runs the page, so the test checks that the bundled page at least
        // defines the functions the editor calls and calls the bridge method the test invokes.
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("RichTextEditor.html")) {
            String html = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("getResultHtml") && html.contains("insertHyperlink") && html.contains("Android.onHtmlTextChange"));
        }

        // Each formatting button evaluates one richeditor call, which lastCall then shows
        // unwrapped.
        editor.findViewById(R.id.rteBold).performClick();
        assertEquals("richeditor.bold()", lastCall());
        editor.findViewById(R.id.rteItalic).performClick();
        assertEquals("richeditor.italic()", lastCall());
        editor.findViewById(R.id.rteNumberedList).performClick();
        assertEquals("richeditor.orderedList()", lastCall());
        editor.findViewById(R.id.rteBulletList).performClick();
        assertEquals("richeditor.unorderedList()", lastCall());

        Dialog link = linkDialog(R.id.rteInsertLink);
        ((EditText) link.findViewById(R.id.linkFirstInput)).setText("example.com/manual");
        ((EditText) link.findViewById(R.id.linkSecondInput)).setText("Manual");
        ((androidx.appcompat.app.AlertDialog) link).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        assertEquals("richeditor.insertHyperlink('http://example.com/manual','Manual')", lastCall());

        editor.findViewById(R.id.rteFontColor).performClick();
        // The colour button also waits on a page answer; false lets the colour dialog show.
        pageAnswers("false");
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        View swatch = swatch(colours.getWindow().getDecorView());
        swatch.performClick();
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        int picked = (Integer) swatch.getTag();
        // The swatch's tag is the picked colour, sent as its red, green and blue parts; for
        // example a tag with red 255, green 0, blue 0 gives setFontColor('rgb(255, 0, 0)').
        assertEquals("richeditor.setFontColor('rgb(" + Color.red(picked) + ", " + Color.green(picked) + ", " + Color.blue(picked) + ")')", lastCall());

        // The page reports its HTML as it changes, and hands it over when Done is tapped.
        ((EditorJsBridge) page.getJavascriptInterface("Android")).onHtmlTextChange("<p><b>Toner</b> <a href=\"http://example.com/manual\">Manual</a></p>");
        Launch.settle();
        editor.findViewById(R.id.rteDoneButton).performClick();
        // Done asks the page for its final HTML with getResultHtml and waits for the answer.
        assertEquals("javascript:richeditor.getResultHtml()", page.getLastEvaluatedJavascript());
        pageAnswers("\"\\u003Cp>\\u003Cb>Toner\\u003C/b> \\u003Ca href=\\\"http://example.com/manual\\\">Manual\\u003C/a>\\u003C/p>\"");
        // Only after the HTML arrives does the editor ask whether a non-technician is mentioned;
        // answering false lets it finish with RESULT_OK.
        assertEquals("javascript:mentionRichEditor.isNonTechnicianMentioned()", page.getLastEvaluatedJavascript());
        pageAnswers("false");
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("<p><b>Toner</b> <a href=\"http://example.com/manual\">Manual</a></p>", result.getStringExtra("result_html_string"));

        // The result is handed to the form by hand, and the field then shows the HTML's text
        // without tags, Toner Manual.
        shadowOf(form).receiveResult(editor.getIntent(), Activity.RESULT_OK, result);
        Launch.settle();
        assertEquals("Toner Manual", field(form, "Description").getEditText().getText().toString().trim());
    }

    @Test
    public void theFormsEditorOffersNoImageUploadOrMentionsRefusesABadLinkAndAsksBeforeDiscarding() throws Exception {
        openEditor();
        // The form restricts image uploads and does not support mentions.
        assertEquals(View.GONE, editor.findViewById(R.id.rteInsertImage).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rteMention).getVisibility());
        ((EditorJsBridge) page.getJavascriptInterface("Android")).onAtPressed("@adm", 0, 0, 4, "false");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Launch.settle();
        assertNull(editor.editorFragment.popupWindow);
        assertNull(((com.calvodex.sdp.users.UserViewModel) editor.userViewModel.getValue()).getUsersLiveData().getValue());

        Dialog link = linkDialog(R.id.rteInsertMailLink);
        // Kept to show that the refused address evaluates no script at all.
        String before = page.getLastEvaluatedJavascript();
        ((EditText) link.findViewById(R.id.linkFirstInput)).setText("not an address");
        ((androidx.appcompat.app.AlertDialog) link).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        // An invalid address sets the error on the first input's layout and keeps the dialog open.
        assertEquals("Enter a valid email address.", ((TextInputLayout) link.findViewById(R.id.linkFirstLayout)).getError().toString());
        assertTrue(link.isShowing());
        assertEquals(before, page.getLastEvaluatedJavascript());
        link.dismiss();

        // Back shows a discard prompt; confirming it finishes the editor with RESULT_CANCELED, so
        // the form receives no HTML.
        editor.findViewById(R.id.rteBackButton).performClick();
        Launch.settle();
        androidx.appcompat.app.AlertDialog discard = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(discard.isShowing());
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.settle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
