/*
 * Shows the fields of a record as a read-only list, one row per SDPBaseDetailsUIModel, through a
 * RecyclerView ListAdapter whose list diffing runs on a two-thread pool shared by every adapter
 * built here. getItemViewType picks a row kind from the model's header flag and field metadata,
 * onCreateViewHolder inflates that kind's layout and checks that its required child views exist,
 * and onBindViewHolder fills the views. Plain rows get a title and a value text built through a
 * chain of fallbacks over the parts of the form value. The other rows show a header label, an HTML
 * web view, an attachment card whose buttons depend on permissions and session state, or a colour
 * swatch. The collaborators given to the constructor are only read while binding.
 */
package app.assets.form;

import app.attachments.AttachmentActionListener;

import app.camera.ItemBinding;
import app.camera.ListItemBinding;



import app.sdp.common.ProductUtils;

import app.core.SdpUtil;
import app.core.SdpWebViewClient;

import app.util.DateFormatter;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.LoaderFactory;

import app.util.sequence.TransformFunction;

import app.crypto.EmptyStateBinding;

import app.support.EmailValidator;
import app.support.KeyboardUtils;

import app.forms.AssetDiffCallbacks;
import app.forms.UiHelper;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.SDPWebView;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel;
import com.calvodex.sdp.utils.AppDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.viewbinding.ViewBindings;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.forms.DiffExecutors;

/**
 * Holders are recycled across positions, so each bind branch sets every view property it relies
 * on, such as visibility, link mask and layout params, rather than assuming a fresh view.
 */
public final class DetailsAdapter extends ListAdapter {
    /**
     * Compares old and new lists when submitList is called; it is static, so all instances share
     * one callback.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(18);
    /**
     * Read while binding for the session's server URL, which is passed into the HTML template, and
     * for whether the session is active, which gates the attachment buttons.
     */
    public final AppDelegate appDelegate;
    /**
     * Supplies the product and settings for the web view client and picks the file-type icon for
     * attachment cards.
     */
    public final UiHelper attachmentHelper;
    public final DateFormatter dateFormatter;
    /**
     * View types must stay distinct, and getItemViewType and onCreateViewHolder must agree on them.
     * 0 is the plain detail row that onCreateViewHolder falls back to.
     */
    public final int headerViewType = 1;
    public final SdpUtil costFormatter;
    public final int htmlViewType = 3;
    /**
     * May be null; both attachment-button checks test for null before calling canEdit or
     * canDownload, and a null value hides both buttons.
     */
    public final AttachmentActionListener permissions;
    public final int attachmentViewType = 4;
    public final int colorViewType = 5;
    public final Context context;

    /**
     * Each collaborator is stored and used later during binding, so the instance must not be bound
     * before the constructor returns.
     */
    public DetailsAdapter(final Context context, final AppDelegate appDelegate, final UiHelper attachmentHelper, final DateFormatter dateFormatter, final SdpUtil costFormatter, final AttachmentActionListener permissions) {
        // Passing the shared executor to AsyncDifferConfig makes ListAdapter compute list diffs on
        // that pool instead of the main thread; results are still posted back to the main thread
        // by the library.
        super(new AsyncDifferConfig.Builder(DetailsAdapter.DIFF_CALLBACK).setBackgroundThreadExecutor(sharedExecutor()).build());
        this.context = context;
        this.appDelegate = appDelegate;
        this.attachmentHelper = attachmentHelper;
        this.dateFormatter = dateFormatter;
        this.costFormatter = costFormatter;
        this.permissions = permissions;
    }

    // Lazily creates the diff executor shared by all adapters.
    private static ExecutorService sharedExecutor() {
        // The lock makes sure that two adapters built at the same time on different threads cannot
        // each create a pool, so at most one pool is ever stored in DiffExecutors.executor.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                // Two threads are enough for background diffing, and the pool is created once, on
                // first use, and kept in a static field afterwards.
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        // Every call after the first returns the same pool, so all adapters queue their diffs on
        // these two threads.
        return DiffExecutors.executor;
    }

    /**
     * The checks run in a fixed order. A header item becomes type 1 even if its metadata is
     * flagged HTML, and a field flagged as both HTML and colour becomes type 3. A model whose
     * metadata is null, or that matches none of the flags, falls back to 0, which
     * onCreateViewHolder turns into a DetailHolder.
     */
    @Override
    public final int getItemViewType(final int position) {
        int viewType;
        if (((SDPBaseDetailsUIModel)getItem(position)).isHeaderItem()) {
            viewType = this.headerViewType;
        } else if (((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo() != null && ((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo().isHtml()) {
            viewType = this.htmlViewType;
        } else if (((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo() != null && ((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo().isAttachment()) {
            viewType = this.attachmentViewType;
        } else if (((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo() != null && ((SDPBaseDetailsUIModel)getItem(position)).getFieldMetaInfo().isColor()) {
            viewType = this.colorViewType;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so the holder classes
     * onCreateViewHolder returns for each type decide which branch runs here.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SDPBaseDetailsUIModel model = (SDPBaseDetailsUIModel)getItem(position);
        final Context context = this.context;
        if (holder instanceof DetailHolder) {
            final DetailHolder detailHolder = (DetailHolder)holder;
            // The title prefers the metadata's display name. When that name is null or blank, the
            // model's own display name, passed through EmailValidator.formatDisplayName, is shown
            // instead.
            final FieldProperties titleInfo = model.getFieldMetaInfo();
            final String displayName = titleInfo == null ? null : titleInfo.getDisplayName();
            detailHolder.titleView.setText(displayName == null || StringsKt.isBlank(displayName)
                    ? EmailValidator.formatDisplayName(model.getDisplayName(), new LoaderFactory(6)) : displayName);
            final String propertyKey = model.getPropertyKey();
            final SDPBaseFormData formValue = model.getFormValue();
            final FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
            CharSequence value;
            // Labelled block: every branch assigns value exactly once, and a break ends the search
            // as soon as a non-empty candidate is found, so the later fallbacks are only reached
            // when earlier ones come up empty.
            resolveValue: {
                // Metadata flags are tested before the form value itself, so an HTML, boolean or
                // percent field never reaches the currency, list or UDF handling below, even when
                // those parts are filled.
                if (fieldMetaInfo != null && fieldMetaInfo.isHtml()) {
                    final String html = formValue == null ? null : formValue.getString();
                    if (html != null && !StringsKt.isBlank(html)) {
                        // source stays an empty string only if the text vanished between the two
                        // reads; otherwise it is the same text that has just been checked as
                        // non-blank.
                        String source = "";
                        if (formValue != null) {
                            final String text = formValue.getString();
                            if (text != null) {
                                source = text;
                            }
                        }
                        // Flag 0 is the legacy HTML parsing mode, and the returned Spanned keeps
                        // styling such as bold text when the TextView shows it.
                        value = Html.fromHtml(source, 0);
                    } else {
                        // Resource 2131887070 is the fallback that every branch of this block uses
                        // when there is nothing to show.
                        value = context.getString(2131887070);
                    }
                } else if (fieldMetaInfo != null && fieldMetaInfo.isBoolean()) {
                    final Boolean flag = formValue == null ? null : formValue.getBoolean();
                    if (flag == null) {
                        value = context.getString(2131887070);
                    } else {
                        // A non-null Boolean selects one of two string resources, and a missing
                        // Boolean gets the shared fallback above instead.
                        value = context.getString(flag ? 2131887760 : 2131887025);
                    }
                } else if (fieldMetaInfo != null && fieldMetaInfo.isPercent()) {
                    final String percent = formValue == null ? null : formValue.getString();
                    if (percent != null && !StringsKt.isBlank(percent)) {
                        // Appends a space and a percent sign to the raw text, so the string "75"
                        // is shown as "75 %"; the text is not parsed or checked as a number.
                        value = (formValue.getString() + " %");
                    } else {
                        value = context.getString(2131887070);
                    }
                } else if (formValue != null) {
                    final String text = formValue.getString();
                    if (text == null || StringsKt.isBlank(text)) {
                        // The related item's name wins when it is present and non-blank. A present
                        // item with a blank name does not end the search, so the UDF and list
                        // checks still run.
                        if (ProductUtils.isPresent(formValue.getSdpBaseItem())) {
                            final String name = formValue.getSdpBaseItem().getName();
                            if (name != null && !StringsKt.isBlank(name)) {
                                value = formValue.getSdpBaseItem().getName();
                                break resolveValue;
                            }
                        }
                        if (formValue.getUdfDataItem() != null) {
                            final String udfDisplayValue = formValue.getUdfDataItem().getDisplayValue();
                            if (udfDisplayValue != null && !StringsKt.isBlank(udfDisplayValue)) {
                                final DateFormatter dateFormatter = this.dateFormatter;
                                // Date-time and date UDFs show the raw value read as epoch
                                // milliseconds and formatted, not the server's display value.
                                // Other UDFs show the display value directly.
                                if (fieldMetaInfo != null && fieldMetaInfo.isDateTimeField()) {
                                    final SDPUDfItem udfDataItem = formValue.getUdfDataItem();
                                    final String rawValue = udfDataItem == null ? null : udfDataItem.getValue();
                                    // toLongOrNull returns null for non-numeric text, so a raw
                                    // value of "abc" leaves value null and falls through to the
                                    // display-value fallback below.
                                    final Long millis = rawValue == null ? null : StringsKt.toLongOrNull(rawValue);
                                    value = millis == null ? null : dateFormatter.formatDateTime(millis);
                                } else if (fieldMetaInfo == null || !fieldMetaInfo.isDateField()) {
                                    value = formValue.getUdfDataItem().getDisplayValue();
                                } else {
                                    final SDPUDfItem udfDataItem = formValue.getUdfDataItem();
                                    final String rawValue = udfDataItem == null ? null : udfDataItem.getValue();
                                    final Long millis = rawValue == null ? null : StringsKt.toLongOrNull(rawValue);
                                    value = millis == null ? null : dateFormatter.formatDate(millis);
                                }
                                // A formatted date that came out null or blank is rejected here,
                                // and the code tries the plain display value next.
                                if (value != null && !StringsKt.isBlank(value)) {
                                    break resolveValue;
                                }
                                // The display value has already been checked as non-blank on
                                // entry, so this fallback normally succeeds. The final fallback
                                // string only covers the case where the UDF item changes between
                                // reads.
                                final SDPUDfItem udfDataItem = formValue.getUdfDataItem();
                                final String fallback = udfDataItem == null ? null : udfDataItem.getDisplayValue();
                                if (fallback != null && !StringsKt.isBlank(fallback)) {
                                    value = fallback;
                                    break resolveValue;
                                }
                                value = context.getString(2131887070);
                                break resolveValue;
                            }
                        }
                        // These list checks run only when there is no usable item name or UDF
                        // display value. Form list items are checked before UDF list items, and
                        // only one of the two lists is ever shown.
                        final Collection formListItem = formValue.getFormListItem();
                        if (formListItem != null && !formListItem.isEmpty()) {
                            final Iterable formListItems = formValue.getFormListItem();
                            final ArrayList destination = new ArrayList();
                            // Drops entries with a null or blank name before joining, so a list
                            // holding "A", a blank entry and "B" is shown as A and B on separate
                            // lines with a trailing comma after A.
                            for (final Object next : formListItems) {
                                final String name = ((SDPBaseItem)next).getName();
                                if (name != null && !StringsKt.isBlank(name)) {
                                    destination.add(next);
                                }
                            }
                            // The limit of -1 turns truncation off, so the "..." marker is never
                            // added; every kept item is joined with a comma and a newline.
                            value = kotlin.collections.CollectionsKt.joinToString(destination, ",\n", "", "", -1, "...", new TransformFunction(4));
                        } else {
                            // Same filtering and joining as for form list items, but each entry is
                            // kept or dropped by its UDF display value instead of its name.
                            final Collection udfListItem = formValue.getUdfListItem();
                            if (udfListItem != null && !udfListItem.isEmpty()) {
                                final Iterable udfListItems = formValue.getUdfListItem();
                                final ArrayList destination = new ArrayList();
                                for (final Object next : udfListItems) {
                                    final String itemDisplayValue = ((SDPUDfItem)next).getDisplayValue();
                                    if (itemDisplayValue != null && !StringsKt.isBlank(itemDisplayValue)) {
                                        destination.add(next);
                                    }
                                }
                                value = kotlin.collections.CollectionsKt.joinToString(destination, ",\n", "", "", -1, "...", new TransformFunction(5));
                            } else {
                                value = context.getString(2131887070);
                            }
                        }
                    } else if ((fieldMetaInfo != null && fieldMetaInfo.isCurrency()) || StringsKt.endsWith(propertyKey, "_cost", false)) {
                        final String cost = formValue.getString();
                        if (cost == null) {
                            value = context.getString(2131887070);
                        } else {
                            final SdpUtil costFormatter = this.costFormatter;
                            // The pref store's currency symbol is put in front of the unparsed
                            // text with a space between them, so "$" and "120" become "$ 120"; the
                            // amount itself is not reformatted.
                            value = (costFormatter.getPrefStore().getCurrencySymbol() + " " + cost.toString());
                        }
                    } else if (fieldMetaInfo == null || !fieldMetaInfo.isSingleLine()) {
                        value = formValue.getString();
                    } else {
                        final String singleLine = formValue.getString();
                        // Each newline becomes a space, so "Floor 2\nRoom 5" is shown as "Floor 2
                        // Room 5".
                        value = singleLine == null ? null : StringsKt.replace(singleLine, "\n", " ", false);
                    }
                } else {
                    value = context.getString(2131887070);
                }
            }
            final TextView subtitleView = detailHolder.subtitleView;
            // The link mask has to be set before setText, because TextView runs Linkify while
            // setting the text. LinkMovementMethod makes the links it creates respond to taps.
            if (model.getFieldMetaInfo() != null && model.getFieldMetaInfo().isWebUrl()) {
                subtitleView.setAutoLinkMask(Linkify.WEB_URLS);
                subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (model.getFieldMetaInfo() != null && model.getFieldMetaInfo().isEmail()) {
                subtitleView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (model.getFieldMetaInfo() != null && model.getFieldMetaInfo().isPhone()) {
                subtitleView.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Clearing the mask stops a recycled holder from keeping the links from a URL,
                // e-mail or phone field it showed before.
                subtitleView.setAutoLinkMask(0);
            }
            // value may be null in the single-line and plain-text branches, and the TextView then
            // shows nothing.
            subtitleView.setText(value);
        } else {
            final View itemView = holder.itemView;
            if (holder instanceof TextHolder) {
                // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, and the bottom margin of
                // 4 dp is converted to pixels for the current screen density.
                final ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 0, 0, (int)KeyboardUtils.dpToPx(context, 4.0f));
                itemView.setLayoutParams(layoutParams);
                final FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
                final String displayName = fieldMetaInfo == null ? null : fieldMetaInfo.getDisplayName();
                ((TextHolder)holder).nameView.setText(displayName == null || StringsKt.isBlank(displayName)
                        ? EmailValidator.formatDisplayName(model.getDisplayName(), new LoaderFactory(6)) : displayName);
            } else if (holder instanceof WebViewHolder) {
                final UiHelper attachmentHelper = this.attachmentHelper;
                final ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.setMargins(0, (int)KeyboardUtils.dpToPx(context, 12.0f), 0, (int)KeyboardUtils.dpToPx(context, 4.0f));
                itemView.setLayoutParams(layoutParams);
                final WebViewHolder webViewHolder = (WebViewHolder)holder;
                final TextView titleView = webViewHolder.titleView;
                // Visibility 0 is View.VISIBLE and is set on every bind, so the title shows even
                // if something hid it earlier.
                titleView.setVisibility(0);
                final FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
                final String displayName = fieldMetaInfo == null ? null : fieldMetaInfo.getDisplayName();
                titleView.setText(displayName == null || StringsKt.isBlank(displayName)
                        ? EmailValidator.formatDisplayName(model.getDisplayName(), new LoaderFactory(6)) : displayName);
                final SDPBaseFormData formValue = model.getFormValue();
                String content = formValue == null ? null : formValue.getString();
                final String serverUrl = this.appDelegate.getSession().getServerUrl();
                final SDPWebView webView = webViewHolder.webView;
                final String template = webView.getContext().getString(2131887743);
                // A missing HTML string is replaced with the shared fallback text before
                // formatting, so the template always gets two non-null arguments.
                if (content == null) {
                    content = webView.getContext().getString(2131887070);
                }
                // The template resource takes the server URL as its first argument and the field's
                // HTML as its second; the result is the whole document that the web view loads.
                final String format = String.format(template, Arrays.copyOf(new Object[] { serverUrl, content }, 2));
                webView.getSettings().setMixedContentMode(0);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // Colour 0 is fully transparent, so the row's own background shows through the
                // page.
                webView.setBackgroundColor(0);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().supportZoom();
                // setAlgorithmicDarkeningAllowed only exists from API 33 on, and the version check
                // keeps older devices from calling it.
                if (Build.VERSION.SDK_INT >= 33) {
                    webView.getSettings().setAlgorithmicDarkeningAllowed(true);
                }
                // Gives each bind a new client built from the helper's current product and
                // settings.
                webView.setWebViewClient(new SdpWebViewClient(null, "", attachmentHelper.getProduct(), attachmentHelper.getSettings(), null, true, false));
                // A null base URL means relative links in the content are not resolved against the
                // server; the server URL reaches the page only through the template.
                webView.loadDataWithBaseURL(null, format, "text/html", "UTF-8", null);
                webView.loadDataWithBaseURL(null, format, "text/html", "UTF-8", null);
            } else if (holder instanceof LinearLayoutHolder) {
                // The binding built in onCreateViewHolder stores the section title, the
                // placeholder text and the card binding in cachedValue, placeholderView and
                // sharedData. The casts here depend on that order.
                final AttachmentDetailBinding binding = ((LinearLayoutHolder)holder).binding;
                final TextView sectionTitle = (MaterialTextView)binding.cachedValue;
                // The attachment title falls back to an empty string, not to the formatted model
                // display name that the other row kinds use.
                String title = "";
                final FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
                if (fieldMetaInfo != null) {
                    final String displayName = fieldMetaInfo.getDisplayName();
                    if (displayName != null) {
                        title = displayName;
                    }
                }
                sectionTitle.setText(title);
                final SDPBaseFormData formValue = model.getFormValue();
                // When there is no form value, a null attachment is passed in, so such rows show
                // the placeholder.
                final boolean noAttachment = ProductUtils.isAbsent(formValue != null ? formValue.getAttachmentItem() : null);
                final View placeholderView = (MaterialTextView)binding.placeholderView;
                final AttachmentCardBinding cardBinding = (AttachmentCardBinding)binding.sharedData;
                final View cardView = (MaterialCardView)cardBinding.cardView;
                // Visibility 8 is GONE and 0 is VISIBLE. The card and the placeholder are always
                // switched together, so exactly one of them shows on a recycled holder.
                if (noAttachment) {
                    cardView.setVisibility(8);
                    placeholderView.setVisibility(0);
                } else {
                    placeholderView.setVisibility(8);
                    cardView.setVisibility(0);
                    final SDPBaseFormData formValue2 = model.getFormValue();
                    if (formValue2 != null) {
                        final AttachmentModel attachmentItem = formValue2.getAttachmentItem();
                        if (attachmentItem != null) {
                            ((MaterialTextView)cardBinding.nameView).setText(attachmentItem.getName());
                            final SDPUDfItem size = attachmentItem.getSize();
                            final String sizeValue = size == null ? null : size.getValue();
                            // A missing size is shown as the literal "0.0 MB"; any value that is
                            // present is formatted by EmailValidator.formatFileSize.
                            final String sizeText = sizeValue != null ? EmailValidator.formatFileSize(sizeValue) : "0.0 MB";
                            ((MaterialTextView)cardBinding.sizeView).setText(sizeText);
                            // The icon is chosen from both the file name and the content type,
                            // through the helper.
                            final int iconResource = UiHelper.fileIconResource(this.attachmentHelper, attachmentItem.getName(), attachmentItem.getContentType());
                            ((ImageView)cardBinding.iconView).setImageResource(iconResource);
                            final SDPUDfItem attachedOn = attachmentItem.getAttachedOn();
                            final String attachedOnText = attachedOn != null ? attachedOn.getDisplayValue() : null;
                            ((MaterialTextView)cardBinding.dateView).setText(attachedOnText);
                            final View editButton = (ImageButton)cardBinding.editButton;
                            final AttachmentActionListener permissions = this.permissions;
                            // All three conditions must hold: permissions is non-null, editing is
                            // allowed and the session is active. If any one fails, the button is
                            // hidden.
                            if (permissions != null && permissions.canEdit() && this.appDelegate.getSession().isActive()) {
                                editButton.setVisibility(0);
                                // The listener holds this adapter and the attachment item. Each
                                // control on the card passes its own code, 0, 1 or 2, so one
                                // listener class can tell the taps apart.
                                editButton.setOnClickListener(new AttachmentClickListener(this, attachmentItem, 0));
                            } else {
                                editButton.setVisibility(8);
                            }
                            final View deleteButton = (AppCompatImageButton)cardBinding.deleteButton;
                            // The second button is governed by canDownload together with the same
                            // null and session checks as the edit button.
                            if (permissions != null && permissions.canDownload() && this.appDelegate.getSession().isActive()) {
                                deleteButton.setVisibility(0);
                                deleteButton.setOnClickListener(new AttachmentClickListener(this, attachmentItem, 1));
                            } else {
                                deleteButton.setVisibility(8);
                            }
                            // The card itself is always clickable once an attachment is shown,
                            // whatever the permissions are.
                            cardView.setOnClickListener(new AttachmentClickListener(this, attachmentItem, 2));
                        }
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                final ListItemBinding binding = ((ItemViewHolder)holder).binding;
                final TextView label = binding.nameView;
                final FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
                final String displayName = fieldMetaInfo == null ? null : fieldMetaInfo.getDisplayName();
                label.setText(displayName == null || StringsKt.isBlank(displayName)
                        ? EmailValidator.formatDisplayName(model.getDisplayName(), new LoaderFactory(6)) : displayName);
                Integer color;
                // Any exception from UiHelper.parseColor is caught and turned into a null colour,
                // so a malformed value cannot crash the bind.
                try {
                    final SDPBaseFormData formValue = model.getFormValue();
                    final String colorText = formValue == null ? null : formValue.getString();
                    if (colorText != null && !StringsKt.isBlank(colorText)) {
                        final SDPBaseFormData formValue2 = model.getFormValue();
                        color = UiHelper.parseColor(formValue2 != null ? formValue2.getString() : null);
                    } else {
                        color = null;
                    }
                } catch (Exception e) {
                    color = null;
                }
                // The image is changed only when parsing succeeds. It then shows the colour as its
                // background with the drawable removed; a null colour leaves the image as it was.
                if (color != null) {
                    final AppCompatImageView image = binding.imageView;
                    image.setBackgroundColor(color);
                    image.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Types not matched below, including 0, get the generic detail row, so getItemViewType must return one of
     * these constants for the special rows.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every layout is inflated with the parent's context, which carries that parent's theme.
        final LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Header rows reuse ItemBinding's layout, and the bind step later sets its layout params
        // and name text.
        if (viewType == this.headerViewType) {
            final LinearLayout layout = ItemBinding.inflate(from, parent).layout;
            return new TextHolder(layout);
        }
        // The root view of the HTML layout must be a ScrollView, or the cast fails.
        if (viewType == this.htmlViewType) {
            final View inflate = from.inflate(R.layout.html_view, parent, false);
            final ScrollView scrollView = (ScrollView)inflate;
            // The id of the first required child view that is missing.
            int missingId = R.id.tvLabel;
            // Required children are checked in order, label first and then web view. missingId
            // always holds the first id that was not found, so the exception names that view.
            if (ViewBindings.findChildViewById(inflate, R.id.tvLabel) != null) {
                missingId = R.id.webView;
                if (ViewBindings.findChildViewById(inflate, R.id.webView) != null) {
                    return new WebViewHolder(scrollView);
                }
            }
            // Throwing here stops a layout without its required views from reaching
            // onBindViewHolder, where the missing view would cause a less clear failure.
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
        }
        if (viewType == this.attachmentViewType) {
            final View inflate = from.inflate(R.layout.details_attachment_item, parent, false);
            // The card, placeholder text and section title are looked up in that order, and
            // missingId is advanced before each lookup so that the error names the first view that
            // is absent.
            int missingId = R.id.cardView;
            final View cardView = ViewBindings.findChildViewById(inflate, R.id.cardView);
            if (cardView != null) {
                // The nested card gets its own binding here, and the bind step reads the card's
                // name, size, icon, date and buttons through it.
                final AttachmentCardBinding cardBinding = AttachmentCardBinding.bind(cardView);
                missingId = R.id.noAttachmentText;
                final MaterialTextView noAttachmentText = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.noAttachmentText);
                if (noAttachmentText != null) {
                    missingId = R.id.sectionTitle;
                    final MaterialTextView sectionTitle = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.sectionTitle);
                    if (sectionTitle != null) {
                        final LinearLayoutCompat root = (LinearLayoutCompat)inflate;
                        // The constructor arguments go root, card binding, placeholder text,
                        // section title, and the bind step relies on this order when it casts the
                        // fields.
                        return new LinearLayoutHolder(new AttachmentDetailBinding(root, cardBinding, noAttachmentText, sectionTitle));
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
        }
        if (viewType == this.colorViewType) {
            final View inflate = from.inflate(R.layout.details_list_item, parent, false);
            // missingId starts at the label and switches to the image only if the image lookup
            // fails, so the exception names whichever of the two views is missing.
            int missingId = R.id.tvLabel;
            final AppCompatImageView image = (AppCompatImageView)ViewBindings.findChildViewById(inflate, R.id.image);
            if (image != null) {
                final MaterialTextView label = (MaterialTextView)ViewBindings.findChildViewById(inflate, R.id.tvLabel);
                if (label != null) {
                    final ConstraintLayout root = (ConstraintLayout)inflate;
                    return new ItemViewHolder(new ListItemBinding(root, image, label, 0));
                }
            } else {
                missingId = R.id.image;
            }
            throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
        }
        // Every other view type, including 0 and any value getItemViewType does not produce, gets
        // the generic faded detail row, whose holder is a DetailHolder.
        final ConstraintLayout layout = (ConstraintLayout)from.inflate(R.layout.generic_details_list_faded_item, parent, false);
        return new DetailHolder(layout);
    }
}
