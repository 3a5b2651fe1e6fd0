package app.richtext.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.webkit.WebViewClientCompat;

import app.binding.EditorBinding;
import app.compat.BoundaryFactories;
import app.lock.AppLockManager;
import app.support.FeatureSupport;
import app.util.StringUtils2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Mirrors the WebView load lifecycle into the fragment's loading dialog. When a page finishes, it
 * pushes base href, spinners, HTML and editable state into the editor page. Every callback does
 * nothing while editorFragment is null.
 */
public class RichEditorWebClient extends WebViewClientCompat {

    public RichEditorFragment editorFragment;

    @Override
    public final void onReceivedError(
            WebView view, WebResourceRequest request,
            AppLockManager error
    ) {
        // Only main-frame failures are forwarded to the four-argument onReceivedError. The code
        // and description can only be read when both features are supported.
        if (
                FeatureSupport.isSupported("WEB_RESOURCE_ERROR_GET_CODE") &&
                        FeatureSupport.isSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION") &&
                        request.isForMainFrame()
        ) {
            // The first toWebResourceError call caches the converted error, so the second call
            // reuses that object.
            int errorCode = toWebResourceError(error).getErrorCode();
            String description = toWebResourceError(error).getDescription().toString();
            String failingUrl = request.getUrl().toString();

            onReceivedError(view, errorCode, description, failingUrl);
        }

        // Unlike the block above, this runs for every failed request, including subresources, so
        // any failure dismisses the dialog and shows a toast.
        if (
                FeatureSupport.isSupported("WEB_RESOURCE_ERROR_GET_CODE") &&
                        FeatureSupport.isSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION")
        ) {
            RichEditorFragment fragment = editorFragment;
            if (fragment != null) {
                String errorMessage =
                        "Failed with error code: " +
                                toWebResourceError(error).getErrorCode() +
                                ", Description: " + toWebResourceError(error).getDescription();
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(fragment.requireEditorContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without feature support the code and description cannot be read, so a fixed message
            // is shown instead.
            RichEditorFragment fragment = editorFragment;
            if (fragment != null) {
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(
                        fragment.requireEditorContext(), "Some unknown error occurred while loading a resource.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    // Lazily converts the boundary error into the framework WebResourceError and caches it.
    private static WebResourceError toWebResourceError(AppLockManager error) {
        // Conversion runs once per error object. Later calls return the object cached in
        // frameworkError.
        if (error.frameworkError == null) {
            InvocationHandler invocationHandler =
                    Proxy.getInvocationHandler((WebResourceErrorBoundaryInterface) error.boundaryError);
            error.frameworkError = (WebResourceError)
                    ((WebkitToCompatConverterBoundaryInterface) BoundaryFactories.converter.impl)
                            .convertWebResourceError(invocationHandler);
        }
        return (WebResourceError) error.frameworkError;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The dialog is shown again for every resource, and only onPageFinished or an error
        // dismisses it. A late resource can leave it showing after the page has finished.
        RichEditorFragment fragment = editorFragment;
        if (fragment != null) {
            fragment.showLoadingDialog();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        RichEditorFragment fragment = editorFragment;
        if (fragment != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            String baseUrl = fragment.baseHref;
            // A null base href is sent as an empty string, so callJs always gets a non-null
            // argument.
            if (baseUrl == null) {
                baseUrl = "";
            }
            fragment.callJs("richeditor.setBaseHref", baseUrl);
            // Adapters and listeners are rebuilt on every page finish, so reloading the page
            // resets both spinners.
            ArrayAdapter<CharSequence> fontAdapter =
                    ArrayAdapter.createFromResource(
                                            fragment.requireEditorContext(),
                                            2130903055,
                                            android.R.layout.simple_spinner_item
                                    );
            fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            EditorBinding fragmentBinding = fragment.binding;
            fragmentBinding.spinnerPrimary
                    .setAdapter(fontAdapter);

            EditorBinding fragmentBinding3 = fragment.binding;
            fragmentBinding3.spinnerPrimary.setOnItemSelectedListener(
                    new SpinnerSelectionListener(fragment, 1)
            );

            ArrayAdapter<CharSequence> styleAdapter =
                    ArrayAdapter.createFromResource(
                                            fragment.requireEditorContext(),
                                            2130903054,
                                            android.R.layout.simple_spinner_item
                                    );

            styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            EditorBinding fragmentBinding5 = fragment.binding;
            fragmentBinding5.spinnerSecondary
                    .setAdapter(styleAdapter);

            EditorBinding fragmentBinding7 = fragment.binding;
            fragmentBinding7.spinnerSecondary.setOnItemSelectedListener(
                    new SpinnerSelectionListener(fragment, 0)
            );
            // The replacements run in this order and their result is written back to htmlContent.
            // Newlines become <br /> first, then every backslash is removed, then the mention
            // class becomes an attribute. For example, a\nb\c becomes a<br />bc. A later page
            // finish reprocesses the already converted text.
            fragment.callJs(
                    "richeditor.setHtml", fragment.htmlContent =
                            StringUtils2
                                                .replace(
                                                        StringUtils2
                                                                .replace(
                                                                        StringUtils2
                                                                                .replace(
                                                                                        fragment.htmlContent,
                                                                                        "\n",
                                                                                        "<br />"
                                                                                ),
                                                                        "\\",
                                                                        ""
                                                                ),
                                                        "class=\"mention_parent_tag\"",
                                                        "is_parent_tag=\"true\""
                                                )
            );
            // Editable state is passed as the string "true" or "false".
            fragment.callJs(
                    "editor.setEditable",
                    String.valueOf(
                            fragment.editable
                    )
            );
            EditorBinding fragmentBinding10 = fragment.binding;
            // The listener installed above is already attached, so this selection change reaches
            // it. This assumes the primary array has at least three entries.
            fragmentBinding10.spinnerPrimary.setSelection(2, true);
            // Focus and the keyboard are only requested when the editor is editable.
            if (fragment.editable) {
                EditorBinding fragmentBinding11 = fragment.binding;
                fragmentBinding11.editorInput.requestFocus();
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

        // Every new page shows the dialog, and onPageFinished or an error dismisses it.
        RichEditorFragment fragment = editorFragment;
        if (fragment != null) {
            fragment.showLoadingDialog();
        }
    }
}
