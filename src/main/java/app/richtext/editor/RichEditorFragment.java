/*
 * Hosts an HTML editor inside a web view that loads a local page, with a toolbar whose buttons
 * send editing commands to that page as JavaScript. Setup reads options and the starting HTML from
 * the fragment arguments, or from saved state after recreation. It then binds the views, turns the
 * toolbar on only in editable mode, and registers a web client and a JavaScript bridge named
 * "Android" before loading the page. Each toolbar click goes through onClick, either straight to
 * callJs or first through checkCursorInMention, which asks the page about the cursor and later
 * runs a dialog action. Helpers build color strings, the color picker, the link dialog, the
 * loading dialog and the mention popup. onViewCreated must run before any method that touches
 * binding, and onDestroyView clears it again.
 */
package app.richtext.editor;

import app.chain.ClickListenerHelper;
import app.databinding.EditorBinding;
import app.inject.DialogDismissListener;
import app.inject.FragmentAttachListener;
import app.touch.EditorTouchListener;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;


import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;

import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.fensaza.views.richtext.RTEWebView;

import androidx.appcompat.widget.TooltipCompat;

import java.util.Arrays;
import java.util.Locale;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import androidx.fragment.app.Fragment;

/**
 * The fragment is itself the single click listener for every toolbar button, so onClick tells the
 * buttons apart by view id.
 */
public final class RichEditorFragment extends Fragment implements View.OnClickListener {
    /**
     * Set at the end of onViewCreated and cleared in onDestroyView; callJs and
     * checkCursorInMention read it without a null check, so they work only while the view exists.
     */
    public EditorBinding binding;
    public String backgroundColor;
    public Object pendingCallback;
    public Dialog loadingDialog;

    /**
     * Holds the editor HTML; it is filled from the "input_string" argument or from saved state,
     * never left null, and written back under "html_string_from_save_state".
     */
    public String htmlContent = "";
    /**
     * Decides whether the toolbar is shown and whether any button listeners are attached; it comes
     * from arguments on first creation and from saved state afterwards.
     */
    public boolean editable;
    public AppSource fromApp;
    public String baseHref;
    public PopupWindow popupWindow;
    public boolean inlineImageUploadSupported;
    public boolean restrictCopyPaste;
    public boolean restrictScreenCapture;
    public boolean showAlphaSlider;
    public String pendingResult = "";
    public String fontColor;
    public final kotlin.Lazy lazyFirst = LazyKt.lazy(new EditorDialogAction(this, 1));
    public final kotlin.Lazy lazySecond = LazyKt.lazy(new EditorDialogAction(this, 0));
    /**
     * Every use casts this to RichTextEditorActivity, so any other EditorHost assigned here would
     * fail with a ClassCastException at the first cast.
     */
    public EditorHost editorActivity;
    public final kotlin.Lazy lazyThird = LazyKt.lazy(FormatCommandMap.INSTANCE);
    public boolean userMentionSupported;
    public String cloudUserMentionFrom;
    public boolean restrictImageUpload;
    /**
     * Its editorFragment back-reference is cleared in onDestroyView so the client stops reaching
     * this fragment once the view is gone.
     */
    public RichEditorWebClient webViewClient = new RichEditorWebClient();
    public int lastSelectedIndex;
    /**
     * The handler is bound to the main looper; the page calls this bridge through the name
     * "Android", including Android.onError from every script that callJs builds.
     */
    public final EditorJsBridge javascriptBridge = new EditorJsBridge(this, new Handler(Looper.getMainLooper()));

    /**
     * Passes a layout resource to the Fragment(int) constructor, so the base class inflates that
     * layout in onCreateView and onViewCreated receives its root.
     */
    public RichEditorFragment() {
        super(2131493139);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The attach listener is added before super.onCreate because child fragments that are
        // restored from saved state attach during that call, and registering later would miss
        // them.
        getChildFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 2));
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroyView() {
        // Releases the web view bridge and the views.
        super.onDestroyView();
        // Removes the same interface name that onViewCreated added, so the page can no longer call
        // into the bridge.
        binding.webView.removeJavascriptInterface("Android");
        binding.webView.stopLoading();
        // Clearing both back-references stops bridge and client callbacks that arrive after
        // teardown from touching a fragment with no view, and keeps them from holding it.
        javascriptBridge.editor = null;
        webViewClient.editorFragment = null;
        // After this, callJs, checkCursorInMention and the other binding users throw until
        // onViewCreated runs again.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onViewCreated only when savedInstanceState is not null,
        // which lets content edited in this session replace the original arguments.
        outState.putString("html_string_from_save_state", htmlContent);
        outState.putBoolean("is_editable", editable);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // views stays null unless every lookup succeeds, and missingId always holds the id of the
        // lookup being tried, so a failure can name exactly which view was missing.
        EditorBinding views = null;
        int missingId;
        // Looks up every required child view; stops at the first one that is missing.
        lookup:
        {
            missingId = 2131296793;
            if ((HorizontalScrollView) ViewBindings.findChildViewById(view, 2131296793) == null) {
                break lookup;
            }
            missingId = 2131296795;
            AppCompatImageButton justifyCenterButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296795);
            if (justifyCenterButton == null) {
                break lookup;
            }
            missingId = 2131296796;
            AppCompatImageButton justifyFullButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296796);
            if (justifyFullButton == null) {
                break lookup;
            }
            missingId = 2131296797;
            AppCompatImageButton justifyLeftButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296797);
            if (justifyLeftButton == null) {
                break lookup;
            }
            missingId = 2131296798;
            AppCompatImageButton justifyRightButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296798);
            if (justifyRightButton == null) {
                break lookup;
            }
            missingId = 2131296799;
            AppCompatImageButton blockquoteButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296799);
            if (blockquoteButton == null) {
                break lookup;
            }
            missingId = 2131296800;
            AppCompatImageButton boldButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296800);
            if (boldButton == null) {
                break lookup;
            }
            missingId = 2131296801;
            AppCompatImageButton unorderedListButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296801);
            if (unorderedListButton == null) {
                break lookup;
            }
            missingId = 2131296802;
            AppCompatImageButton indentButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296802);
            if (indentButton == null) {
                break lookup;
            }
            missingId = 2131296803;
            AppCompatImageButton horizontalRuleButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296803);
            if (horizontalRuleButton == null) {
                break lookup;
            }
            missingId = 2131296804;
            AppCompatImageButton attachmentButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296804);
            if (attachmentButton == null) {
                break lookup;
            }
            missingId = 2131296805;
            AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296805);
            if (imageButton == null) {
                break lookup;
            }
            missingId = 2131296806;
            AppCompatImageButton linkButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296806);
            if (linkButton == null) {
                break lookup;
            }
            missingId = 2131296807;
            AppCompatImageButton sourceViewButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296807);
            if (sourceViewButton == null) {
                break lookup;
            }
            missingId = 2131296808;
            AppCompatImageButton italicButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296808);
            if (italicButton == null) {
                break lookup;
            }
            missingId = 2131296809;
            AppCompatImageButton leftToRightButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296809);
            if (leftToRightButton == null) {
                break lookup;
            }
            missingId = 2131296810;
            AppCompatImageButton mentionButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296810);
            if (mentionButton == null) {
                break lookup;
            }
            missingId = 2131296811;
            AppCompatImageButton orderedListButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296811);
            if (orderedListButton == null) {
                break lookup;
            }
            missingId = 2131296812;
            AppCompatImageButton outdentButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296812);
            if (outdentButton == null) {
                break lookup;
            }
            missingId = 2131296813;
            AppCompatImageButton rightToLeftButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296813);
            if (rightToLeftButton == null) {
                break lookup;
            }
            missingId = 2131296814;
            AppCompatImageButton strikeThroughButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296814);
            if (strikeThroughButton == null) {
                break lookup;
            }
            missingId = 2131296815;
            AppCompatImageButton underlineButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296815);
            if (underlineButton == null) {
                break lookup;
            }
            missingId = 2131296824;
            AppCompatImageButton textColorButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296824);
            if (textColorButton == null) {
                break lookup;
            }
            missingId = 2131296825;
            AppCompatImageButton highlightColorButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296825);
            if (highlightColorButton == null) {
                break lookup;
            }
            missingId = 2131296828;
            AppCompatImageButton removeFormattingButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131296828);
            if (removeFormattingButton == null) {
                break lookup;
            }
            missingId = 2131297362;
            LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297362);
            if (toolbarLayout == null) {
                break lookup;
            }
            missingId = 2131297363;
            RTEWebView webView = (RTEWebView) ViewBindings.findChildViewById(view, 2131297363);
            if (webView == null) {
                break lookup;
            }
            missingId = 2131297496;
            AppCompatSpinner fontSizeSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, 2131297496);
            if (fontSizeSpinner == null) {
                break lookup;
            }
            missingId = 2131297497;
            AppCompatSpinner paragraphStyleSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, 2131297497);
            if (paragraphStyleSpinner == null) {
                break lookup;
            }
            // Built only when all lookups have succeeded; the first scroll view is checked for
            // presence but is not stored in the binding.
            views = new EditorBinding((ConstraintLayout) view,
                    justifyCenterButton, justifyFullButton, justifyLeftButton, justifyRightButton,
                    blockquoteButton, boldButton, unorderedListButton, indentButton,
                    horizontalRuleButton, attachmentButton, imageButton, linkButton,
                    sourceViewButton, italicButton, leftToRightButton, mentionButton,
                    orderedListButton, outdentButton, rightToLeftButton, strikeThroughButton,
                    underlineButton, textColorButton, highlightColorButton, removeFormattingButton,
                    toolbarLayout, webView, fontSizeSpinner, paragraphStyleSpinner);
        }
        // For example, if only the web view lookup fails, missingId still holds 2131297363 and the
        // exception names that resource.
        if (views == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = views;

        // requireArguments throws if the fragment was created without arguments, so a launcher
        // must always supply a bundle.
        baseHref = requireArguments().getString("base_href");
        showAlphaSlider = requireArguments().getBoolean("show_alpha_slider", false);
        // When "from_app" is absent this falls back to "ON_PREMISE"; a name that is not an
        // AppSource constant makes valueOf throw IllegalArgumentException.
        String fromApp = requireArguments().getString("from_app", "ON_PREMISE");
        AppSource appSource = AppSource.valueOf(fromApp);
        if (appSource == null) {
            throw new IllegalArgumentException("From App cannot be null");
        }
        this.fromApp = appSource;
        inlineImageUploadSupported = requireArguments().getBoolean("inline_image_upload_supported", false);
        restrictCopyPaste = requireArguments().getBoolean("is_need_to_restrict_copy_paste_option", false);
        restrictScreenCapture = requireArguments().getBoolean("is_need_to_restrict_screen_restriction_option", false);
        userMentionSupported = requireArguments().getBoolean("is_user_mention_supported", false);
        cloudUserMentionFrom = requireArguments().getString("cloud_user_mention_from");
        restrictImageUpload = requireArguments().getBoolean("is_restrict_image_upload_option", false);

        // With copy and paste restricted, the web view gets the flag, loses haptic feedback and
        // long clicks, and gets a replacement long-click listener in place of the usual selection
        // handling.
        boolean restrict = restrictCopyPaste;
        RTEWebView editorView = views.webView;
        editorView.copyPasteRestricted = restrict;
        if (restrict) {
            editorView.setHapticFeedbackEnabled(false);
            editorView.setLongClickable(false);
            editorView.setOnLongClickListener(new RestrictedLongClickListener(0));
        }

        // A first creation takes content and editability from arguments; a recreation takes them
        // from the saved bundle, and a missing string becomes empty in both cases.
        if (savedInstanceState == null) {
            String string = requireArguments().getString("input_string");
            if (string == null) {
                string = "";
            }
            htmlContent = string;
            editable = requireArguments().getBoolean("is_editable", false);
        } else {
            String string = savedInstanceState.getString("html_string_from_save_state");
            if (string == null) {
                string = "";
            }
            htmlContent = string;
            editable = savedInstanceState.getBoolean("is_editable", false);
        }
        // Gives the host activity a reference back to this fragment; with no host, nothing is
        // registered.
        EditorHost editorHost = editorActivity;
        if (editorHost != null) {
            ((RichTextEditorActivity) editorHost).editorFragment = this;
        }

        // In editable mode the mention button shows only when mentions are supported, and the
        // image button hides when image upload is restricted. The touch listener and all button
        // listeners are attached only here.
        if (editable) {
            views.toolbarLayout.setVisibility(View.VISIBLE);
            views.mentionButton.setVisibility(userMentionSupported ? View.VISIBLE : View.GONE);
            views.imageButton.setVisibility(restrictImageUpload ? View.GONE : View.VISIBLE);
            views.webView
                    .setOnTouchListener(new EditorTouchListener(this, 2));
            views.mentionButton.setOnClickListener(this);
            views.boldButton.setOnClickListener(this);
            views.italicButton.setOnClickListener(this);
            views.underlineButton.setOnClickListener(this);
            views.strikeThroughButton.setOnClickListener(this);
            views.orderedListButton.setOnClickListener(this);
            views.unorderedListButton.setOnClickListener(this);
            views.justifyLeftButton.setOnClickListener(this);
            views.justifyRightButton.setOnClickListener(this);
            views.justifyCenterButton.setOnClickListener(this);
            views.justifyFullButton.setOnClickListener(this);
            views.indentButton.setOnClickListener(this);
            views.outdentButton.setOnClickListener(this);
            views.horizontalRuleButton.setOnClickListener(this);
            views.imageButton.setOnClickListener(this);
            views.attachmentButton.setOnClickListener(this);
            views.linkButton.setOnClickListener(this);
            views.blockquoteButton.setOnClickListener(this);
            views.sourceViewButton.setOnClickListener(this);
            views.highlightColorButton.setOnClickListener(this);
            views.textColorButton.setOnClickListener(this);
            views.leftToRightButton.setOnClickListener(this);
            views.rightToLeftButton.setOnClickListener(this);
            views.removeFormattingButton.setOnClickListener(this);

            // Tooltips come from string resources and also cover the two spinners, which get no
            // click listener.
            TooltipCompat.setTooltipText(views.mentionButton, getString(2131887335));
            TooltipCompat.setTooltipText(views.boldButton, getString(2131887314));
            TooltipCompat.setTooltipText(views.italicButton, getString(2131887329));
            TooltipCompat.setTooltipText(views.underlineButton, getString(2131887334));
            TooltipCompat.setTooltipText(views.strikeThroughButton, getString(2131887333));
            TooltipCompat.setTooltipText(views.orderedListButton, getString(2131887330));
            TooltipCompat.setTooltipText(views.unorderedListButton, getString(2131887315));
            TooltipCompat.setTooltipText(views.justifyLeftButton, getString(2131887312));
            TooltipCompat.setTooltipText(views.justifyRightButton, getString(2131887313));
            TooltipCompat.setTooltipText(views.justifyCenterButton, getString(2131887310));
            TooltipCompat.setTooltipText(views.justifyFullButton, getString(2131887311));
            TooltipCompat.setTooltipText(views.indentButton, getString(2131887322));
            TooltipCompat.setTooltipText(views.outdentButton, getString(2131887331));
            TooltipCompat.setTooltipText(views.horizontalRuleButton, getString(2131887324));
            TooltipCompat.setTooltipText(views.imageButton, getString(2131887326));
            TooltipCompat.setTooltipText(views.attachmentButton, getString(2131887325));
            TooltipCompat.setTooltipText(views.linkButton, getString(2131887327));
            TooltipCompat.setTooltipText(views.blockquoteButton, getString(2131887323));
            TooltipCompat.setTooltipText(views.sourceViewButton, getString(2131887328));
            TooltipCompat.setTooltipText(views.highlightColorButton, getString(2131887319));
            TooltipCompat.setTooltipText(views.textColorButton, getString(2131887318));
            TooltipCompat.setTooltipText(views.leftToRightButton, getString(2131887316));
            TooltipCompat.setTooltipText(views.rightToLeftButton, getString(2131887317));
            TooltipCompat.setTooltipText(views.removeFormattingButton, getString(2131887332));
            TooltipCompat.setTooltipText(views.paragraphStyleSpinner, getString(2131887321));
            TooltipCompat.setTooltipText(views.fontSizeSpinner, getString(2131887320));
        } else {
            // In read-only mode the toolbar is removed from layout and no listeners are attached,
            // so the page cannot receive formatting commands from the toolbar.
            views.toolbarLayout.setVisibility(View.GONE);
        }

        // Mixed content is always allowed, so pages loaded from the local file can still show
        // remote images over plain HTTP.
        views.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        views.webView.getSettings().setLoadsImagesAutomatically(true);
        views.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        views.webView.getSettings().setUseWideViewPort(true);
        views.webView.getSettings().setLoadWithOverviewMode(true);
        views.webView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must be enabled for both the injected editing commands and the "Android"
        // bridge calls to run.
        views.webView.getSettings().setJavaScriptEnabled(true);

        // The client and the bridge are set before loadUrl because an interface added with
        // addJavascriptInterface becomes visible to the page only on the next load.
        views.webView.setWebViewClient(webViewClient);
        views.webView.addJavascriptInterface(javascriptBridge, "Android");
        views.webView.loadUrl("file:///android_asset/RichTextEditor.html");
    }

    // Calls a JavaScript function with the given string arguments; errors are reported to the bridge.
    public final void callJs(String str, Object... args) {
        // For example, callJs("richeditor.insertContent", "&nbsp;@") builds
        // javascript:try{richeditor.insertContent('&nbsp;@')}catch(error){Android.onError(error.message);}.
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:try{");
        builder.append(str);
        builder.append("(");
        int length = args.length;
        for (int index = 0; index < length; index++) {
            Object obj = args[index];
            if (obj instanceof String) {
                // Backslashes and line breaks are escaped so the value stays a single quoted JS string.
                String value = ((String) obj).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
                builder.append("'");
                // Single quotes are escaped after the backslashes have been doubled, so the added
                // backslash is not doubled again; "it's" becomes 'it\'s'.
                builder.append(StringsKt.replace(value, "'", "\\'", false));
                builder.append("'");
            }
            // A comma follows every argument except the last, so two arguments give ('a','b') and
            // none give ().
            if (index < args.length - 1) {
                builder.append(",");
            }
        }
        // The try/catch turns a JavaScript exception into a call on the bridge's onError with the
        // message, in place of a silent console error.
        builder.append(")}catch(error){Android.onError(error.message);}");
        EditorBinding editorBinding = binding;
        String script = builder.toString();
        // The result is ignored. evaluateJavascript must run on the UI thread, and binding is
        // dereferenced without a null check, so this must not run after onDestroyView has cleared it.
        editorBinding.webView.evaluateJavascript(script, null);
    }

    /**
     * A null view or an id with no matching branch does nothing; each id is the one bound to the
     * matching button in onViewCreated.
     */
    @Override
    public final void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // For the mention button, "&nbsp;@" is inserted first and the suggestion list is opened
        // after it, so the lookup starts from the freshly typed "@".
        if (num != null && num.intValue() == 2131296810) {
            callJs("richeditor.insertContent", "&nbsp;@");
            callJs("mentionRichEditor.showUserSuggestion", " @", "true");
        } else if (num != null && num.intValue() == 2131296800) {
            callJs("richeditor.bold");
        } else if (num != null && num.intValue() == 2131296808) {
            callJs("richeditor.italic");
        } else if (num != null && num.intValue() == 2131296815) {
            callJs("richeditor.underline");
        } else if (num != null && num.intValue() == 2131296814) {
            callJs("richeditor.strikeThrough");
        } else if (num != null && num.intValue() == 2131296811) {
            callJs("richeditor.orderedList");
        } else if (num != null && num.intValue() == 2131296801) {
            callJs("richeditor.unorderedList");
        } else if (num != null && num.intValue() == 2131296797) {
            callJs("richeditor.justifyLeft");
        } else if (num != null && num.intValue() == 2131296798) {
            callJs("richeditor.justifyRight");
        } else if (num != null && num.intValue() == 2131296795) {
            callJs("richeditor.justifyCenter");
        } else if (num != null && num.intValue() == 2131296796) {
            callJs("richeditor.justifyFull");
        } else if (num != null && num.intValue() == 2131296802) {
            callJs("richeditor.indent");
        } else if (num != null && num.intValue() == 2131296812) {
            callJs("richeditor.outdent");
        } else if (num != null && num.intValue() == 2131296803) {
            callJs("richeditor.insertHorizontalRule");
        } else if (num != null && num.intValue() == 2131296805) {
            // The image, attachment, link, source, highlight and text color buttons do not act at
            // once; each first asks the page whether the cursor sits in a mention, and the
            // EditorDialogAction runs from that reply.
            checkCursorInMention(new EditorDialogAction(this, 2));
        } else if (num != null && num.intValue() == 2131296804) {
            checkCursorInMention(new EditorDialogAction(this, 3));
        } else if (num != null && num.intValue() == 2131296806) {
            checkCursorInMention(new EditorDialogAction(this, 4));
        } else if (num != null && num.intValue() == 2131296799) {
            callJs("richeditor.blockquote");
        } else if (num != null && num.intValue() == 2131296807) {
            checkCursorInMention(new EditorDialogAction(this, 7));
        } else if (num != null && num.intValue() == 2131296825) {
            checkCursorInMention(new EditorDialogAction(this, 6));
        } else if (num != null && num.intValue() == 2131296824) {
            checkCursorInMention(new EditorDialogAction(this, 5));
        } else if (num != null && num.intValue() == 2131296809) {
            callJs("richeditor.leftToRight");
        } else if (num != null && num.intValue() == 2131296813) {
            callJs("richeditor.rightToLeft");
        } else if (num != null && num.intValue() == 2131296828) {
            callJs("richeditor.removeFormating");
        }
    }

    /**
     * The query is asynchronous, and evaluateJavascript delivers its result to the callback on the
     * UI thread, so action runs after this method returns. Whether it runs is decided inside
     * ScriptResultCallback based on that result.
     */
    public final void checkCursorInMention(kotlin.jvm.functions.Function0 action) {
        EditorBinding editorBinding = binding;
        ScriptResultCallback scriptResultCallback = new ScriptResultCallback(action);
        editorBinding.webView.evaluateJavascript("javascript:mentionRichEditor.isCursorPlacedInMentionTag()", scriptResultCallback);
    }

    /**
     * Both steps are null-safe: the host is told to fetch mentions with null before the popup is
     * dismissed, and either one may be absent.
     */
    public final void dismissEditor() {
        EditorHost editorHost = editorActivity;
        if (editorHost != null) {
            ((RichTextEditorActivity) editorHost).fetchUserMentions(null);
        }
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds a full-width popup whose list is fed by the host's mention adapter, or by no adapter
     * when there is no host. It does not store the popup in the popupWindow field or show it; the
     * caller does both.
     */
    public final PopupWindow createMentionPopup() {
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(2131492990, null);
        PopupWindow popupWindow = new PopupWindow(requireContext());
        popupWindow.setWidth(-1);
        popupWindow.setBackgroundDrawable(requireContext().getDrawable(17170445));
        popupWindow.setContentView(inflate);
        RecyclerView recyclerView = (RecyclerView) popupWindow.getContentView().getRootView().findViewById(2131297397);
        EditorHost editorHost = editorActivity;
        recyclerView.setAdapter(editorHost != null ? ((RichTextEditorActivity) editorHost).getUserMentionAdapter() : null);
        // With outside touches turned off, taps on the editor outside the popup do not close it;
        // dismissEditor is how it gets closed.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setElevation(getResources().getDimension(2131165796));
        return popupWindow;
    }

    /**
     * Nothing happens while a dialog is already showing. A hidden old dialog is dismissed and
     * replaced by a new one, so at most one loading dialog is kept in loadingDialog.
     */
    public final void showLoadingDialog() {
        Dialog dialog = loadingDialog;
        if (dialog == null || !dialog.isShowing()) {
            String string = getString(2131887299);
            Dialog dialog2 = loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            LayoutInflater inflater = getLayoutInflater();
            View inflate = inflater.inflate(2131493141, null, false);
            // The text view is required; if the inflated layout lacks it, the same missing-view
            // exception as in onViewCreated is thrown with its resource name.
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297771);
            if (materialTextView == null) {
                String resourceName = inflate.getResources().getResourceName(2131297771);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout root = (LinearLayout) inflate;
            materialTextView.setText(string);
            Dialog dialog3 = new Dialog(requireContext(), 2131951996);
            // The dialog cannot be cancelled by back press or by an outside tap, so it stays until
            // code dismisses loadingDialog.
            dialog3.setCanceledOnTouchOutside(false);
            dialog3.setCancelable(false);
            dialog3.setContentView(root);
            loadingDialog = dialog3;
            dialog3.show();
        }
    }

    /**
     * The dialog checks input against the standard web URL pattern and shows the given error text
     * on a mismatch. It also receives the same copy-paste and screen-capture flags as this editor.
     */
    public final void showImageLinkDialog() {
        String string = getString(2131887295);
        String string2 = getString(2131887695);
        String pattern = Patterns.WEB_URL.toString();
        String string3 = getString(2131886727);
        boolean restrictCopy = restrictCopyPaste;
        boolean restrictScreen = restrictScreenCapture;
        InsertLinkDialog insertLinkDialog = new InsertLinkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("input_type", "image_link");
        bundle.putString("title", string);
        bundle.putString("message", string2);
        bundle.putString("pattern_to_validate", pattern);
        bundle.putString("error_message", string3);
        bundle.putString("helper_text", null);
        bundle.putBoolean("is_need_to_restrict_copy_paste_option", restrictCopy);
        bundle.putBoolean("is_need_to_restrict_screen_restriction_option", restrictScreen);
        insertLinkDialog.setArguments(bundle);
        // Showing it through the child fragment manager means the attach listener registered in
        // onCreate sees this dialog when it attaches.
        insertLinkDialog.show(getChildFragmentManager(), null);
    }

    /**
     * With includeAlpha the full 32 bits are kept, so 0x80FF0000 gives "#80FF0000". Without it the
     * mask keeps the low 24 bits, giving "#FF0000".
     */
    public static final String formatColor(final RichEditorFragment richEditorFragment, int color, final boolean includeAlpha) {
        String format = String.format(includeAlpha ? "#%08X" : "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & (includeAlpha ? -1 : 16777215))}, 1));
        return format.toUpperCase(Locale.ROOT);
    }

    // Converts "#RRGGBB" or "#AARRGGBB" to a CSS rgb()/rgba() value; other lengths give white.
    public static final String hexToCssColor(final RichEditorFragment richEditorFragment, final String str) {
        // Only a leading or embedded "#" is removed, and any character that is not hex makes
        // Integer.valueOf throw NumberFormatException.
        String hex = StringsKt.replace(str, "#", "", false);
        int length = hex.length();
        if (length != 6) {
            if (length != 8) {
                return "rgb(255, 255, 255)";
            }
            // The 8-digit form puts alpha first, as formatColor writes it. "#80FF0000" gives alpha
            // 128/255 = 0.502, printed with one decimal as "rgba(255, 0, 0, 0.5)".
            return String.format(Locale.ROOT, "rgba(%d, %d, %d, %.1f)", Arrays.copyOf(new Object[]{Integer.valueOf(hex.substring(2, 4), 16), Integer.valueOf(hex.substring(4, 6), 16), Integer.valueOf(hex.substring(6, 8), 16), Integer.valueOf(hex.substring(0, 2), 16).intValue() / 255.0d}, 4));
        }
        // For example, "#00FF7F" splits into 00, FF and 7F and becomes "rgb(0, 255, 127)".
        return String.format(Locale.ROOT, "rgb(%d, %d, %d)", Arrays.copyOf(new Object[]{Integer.valueOf(hex.substring(0, 2), 16), Integer.valueOf(hex.substring(2, 4), 16), Integer.valueOf(hex.substring(4, 6), 16)}, 3));
    }

    /**
     * Opens a flower-wheel picker that starts at color and shows an alpha slider only when the
     * show_alpha_slider argument was true. Confirming hands the choice to onColorSelected through
     * ClickListenerHelper, while the negative button uses its own dismiss listener.
     */
    public static final void showColorPicker(final RichEditorFragment richEditorFragment, int color, final kotlin.jvm.functions.Function2 onColorSelected) {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(richEditorFragment.requireContext(), 2131951999);
        String title = richEditorFragment.getString(2131887291);
        builder.setTitle(title);
        builder.initialColor(color);
        builder.showAlphaSlider(richEditorFragment.showAlphaSlider);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        ClickListenerHelper colorListener = new ClickListenerHelper(onColorSelected);
        builder.setPositiveButton(richEditorFragment.getText(2131887094), colorListener);
        DialogDismissListener negativeListener = new DialogDismissListener(4);
        builder.setNegativeButton(richEditorFragment.getText(2131886334), negativeListener);
        builder.build().show();
    }
}
