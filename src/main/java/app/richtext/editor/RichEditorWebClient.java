/*
 * Drives the editor fragment from WebView page events. onPageStarted sets a loading flag and shows
 * the fragment's loading dialog, and onLoadResource shows the dialog again while that flag is
 * still set. onPageFinished clears the flag and dismisses the dialog, then sets up the font-size
 * and paragraph-style spinners and pushes the base href, HTML content and editable state into the
 * page through JavaScript calls. A failed resource dismisses the dialog and shows a toast, and
 * main-frame failures are also forwarded to the older four-argument error callback. The fragment
 * reference is assigned from outside, and every UI step is skipped while it is null.
 */
package app.richtext.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.webkit.WebViewClientCompat;

import app.databinding.EditorBinding;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewFeature;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class RichEditorWebClient extends WebViewClientCompat {

    public RichEditorFragment editorFragment;

    /**
     * True from onPageStarted until onPageFinished; onLoadResource reads it to decide whether the
     * dialog should be shown.
     */
    private boolean pageLoading;

    @Override
    public final void onReceivedError(
            WebView view, WebResourceRequest request,
            WebResourceErrorCompat error
    ) {
        // The legacy callback needs a code and a description, so forwarding needs both compat
        // features and is limited to main-frame requests; subresource errors are not forwarded.
        if (
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE) &&
                        WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION) &&
                        request.isForMainFrame()
        ) {
            // Both values are read from the compat error, which the two features above allow.
            int errorCode = error.getErrorCode();
            String description = error.getDescription().toString();
            String failingUrl = request.getUrl().toString();

            // The request URL is passed as the failing URL argument of the older signature.
            onReceivedError(view, errorCode, description, failingUrl);
        }

        // Unlike the block above, this check ignores the frame, so subresource failures also
        // dismiss the dialog and raise a toast.
        if (
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE) &&
                        WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)
        ) {
            RichEditorFragment fragment = editorFragment;
            if (fragment != null) {
                // Built from both compat values; code -2 gives "Failed with error code: -2,
                // Description: " followed by the description text.
                String errorMessage =
                        "Failed with error code: " +
                                error.getErrorCode() +
                                ", Description: " + error.getDescription();
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without both features, neither value can be read, so a fixed generic message is
            // shown instead.
            RichEditorFragment fragment = editorFragment;
            if (fragment != null) {
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(
                        fragment.requireContext(), "Some unknown error occurred while loading a resource.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The dialog is shown again for resources loaded while the page is still loading, and only
        // onPageFinished or an error dismisses it.
        RichEditorFragment fragment = editorFragment;
        // Once onPageFinished has cleared pageLoading, later resource loads no longer bring the
        // dialog back.
        if (fragment != null && pageLoading) {
            fragment.showLoadingDialog();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cleared before the dialog is dismissed, so later onLoadResource calls do not reopen it.
        pageLoading = false;

        RichEditorFragment fragment = editorFragment;
        if (fragment != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            String baseUrl = fragment.baseHref;
            // A missing base href becomes an empty string, so the JavaScript call always receives
            // a string.
            if (baseUrl == null) {
                baseUrl = "";
            }
            fragment.callJs("richeditor.setBaseHref", baseUrl);
            // The adapters are rebuilt from array resources on every finished load, replacing
            // those set by any earlier load.
            ArrayAdapter<CharSequence> fontAdapter =
                    ArrayAdapter.createFromResource(
                                            fragment.requireContext(),
                                            2130903055,
                                            android.R.layout.simple_spinner_item
                                    );
            fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            EditorBinding fragmentBinding = fragment.binding;
            fragmentBinding.fontSizeSpinner
                    .setAdapter(fontAdapter);

            EditorBinding fragmentBinding3 = fragment.binding;
            // The second listener argument selects what the listener controls: 1 for this
            // font-size spinner and 0 for the paragraph-style spinner below.
            fragmentBinding3.fontSizeSpinner.setOnItemSelectedListener(
                    new FontSpinnerListener(fragment, 1)
            );

            ArrayAdapter<CharSequence> styleAdapter =
                    ArrayAdapter.createFromResource(
                                            fragment.requireContext(),
                                            2130903054,
                                            android.R.layout.simple_spinner_item
                                    );

            styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            EditorBinding fragmentBinding5 = fragment.binding;
            fragmentBinding5.paragraphStyleSpinner
                    .setAdapter(styleAdapter);

            EditorBinding fragmentBinding7 = fragment.binding;
            fragmentBinding7.paragraphStyleSpinner.setOnItemSelectedListener(
                    new FontSpinnerListener(fragment, 0)
            );
            // The content is rewritten, stored back into htmlContent and then sent. Newlines
            // become <br />, every backslash is removed, and the mention_parent_tag class
            // attribute becomes is_parent_tag="true", all case-sensitively. So "a", newline, "b"
            // becomes "a<br />b". Because the result is stored back, a repeated load finds none of
            // the targets left.
            fragment.callJs(
                    "richeditor.setHtml", fragment.htmlContent =
                            kotlin.text.StringsKt
                                                .replace(
                                                        kotlin.text.StringsKt
                                                                .replace(
                                                                        kotlin.text.StringsKt
                                                                                .replace(
                                                                                        fragment.htmlContent,
                                                                                        "\n",
                                                                                        "<br />", false
                                                                                ),
                                                                        "\\",
                                                                        "", false
                                                                ),
                                                        "class=\"mention_parent_tag\"",
                                                        "is_parent_tag=\"true\"", false
                                                )
            );
            // The flag is sent as the string "true" or "false".
            fragment.callJs(
                    "editor.setEditable",
                    String.valueOf(
                            fragment.editable
                    )
            );
            EditorBinding fragmentBinding10 = fragment.binding;
            // Position 2 is the third entry of the font-size array. The true argument asks the
            // spinner to animate the change.
            fragmentBinding10.fontSizeSpinner.setSelection(2, true);
            // Focus and the keyboard request happen only for editable content, after the page has
            // been told it is editable.
            if (fragment.editable) {
                EditorBinding fragmentBinding11 = fragment.binding;
                fragmentBinding11.webView.requestFocus();
                fragment.callJs("richeditor.showKeyBoard");
            }
        }
    }

    @Override
    public final void onPageStarted(
            WebView view, String url,
            Bitmap favicon
    ) {
        super.onPageStarted(view, url, favicon);
        // Set before the dialog is shown, so onLoadResource calls during this load keep showing
        // it.
        pageLoading = true;

        RichEditorFragment fragment = editorFragment;
        if (fragment != null) {
            fragment.showLoadingDialog();
        }
    }
}
