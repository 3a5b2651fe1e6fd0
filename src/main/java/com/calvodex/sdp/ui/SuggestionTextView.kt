/*
 * An auto-complete field that turns picked email addresses into chip image spans laid over the raw
 * text, and shows a contact card when a chip is tapped. Typed or picked addresses go into the
 * text; onItemClick records their ChipDetail in chipsByEmail, and addChipAt places a ChipImageSpan
 * from trailingTextStart up to the typed position. Text after trailingTextStart is the unfinished
 * entry that trailingText exposes. A tap is mapped to a text offset and then to a chip, and
 * pendingChip tracks the one chip drawn highlighted while its popup is opened. Chip details,
 * trailing text and superclass state are saved to a Bundle, and the text is rebuilt from them in a
 * posted task.
 */
package com.calvodex.sdp.ui

import androidx.viewbinding.ViewBindings as ViewLookup
import androidx.core.os.BundleCompat
import app.forms.ChipDetail
import app.forms.ChipImageSpan
import app.forms.ChipListener
import app.forms.EditorActionListener
import app.core.ModuleBinder
import app.forms.SuggestionClickListener
import app.forms.SuggestionFocusListener
import app.forms.TextChangeWatcher
import androidx.core.graphics.ColorUtils
import dagger.hilt.internal.GeneratedComponentManager
import app.core.ViewComponentImpl
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.google.android.material.drawable.DrawableUtils
import com.google.android.material.chip.ChipDrawable
import app.network.PortalDataSource
import coil.Coil
import dagger.hilt.android.internal.managers.ViewComponentManager
import coil.request.ImageRequest
import app.chain.TaskRunner
import coil.target.ImageViewTarget
import app.support.EmailValidator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.calvodex.sdp.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.QwertyKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Acts as its own item-click listener, which init wires up, so suggestion picks land in
 * onItemClick. Hilt reaches its component through generatedComponent().
 */
class SuggestionTextView(context: Context, attrs: AttributeSet) : MaterialAutoCompleteTextView(context, attrs), AdapterView.OnItemClickListener, GeneratedComponentManager<Any?> {
    @JvmField
    var delegate: ViewComponentManager? = null
    @JvmField
    var suggestionPopup: PopupWindow? = null
    @JvmField
    var itemSelected = false
    @JvmField
    var injectionDone = false
    @JvmField
    var trailingTextStart = 0
    @JvmField
    var removingChip = false
    @JvmField
    var pendingChip: ChipImageSpan? = null
    /**
     * Assigned in init; its loadAvatar supplies chip icons and the popup's fallback image.
     */
    lateinit var imageLoadHelper : PortalDataSource
    @JvmField
    val density = -1.0f
    @JvmField
    var updateEnabled = true
    @JvmField
    val emailAddressType = "emailAddress"
    @JvmField
    val chipsByEmail = LinkedHashMap<String, ChipDetail>()


    /**
     * Never returns null, so the chip code in this class can index, span and delete without null
     * checks.
     */
    override fun getText(): Editable {
        return super.getText() ?: SpannableStringBuilder("")
    }

    var mChipWatcher: ChipListener?
        get() = null
        set(mChipWatcher) {}

    @JvmField
    var editingEnabled = true


    /**
     * The component lookup has to come before any chip is created, because createChip uses
     * imageLoadHelper.
     */
    init {
        if (!injectionDone) {
            injectionDone = true
            imageLoadHelper = (generatedComponent() as ViewComponentImpl).singletonComponent.portalDataProvider.get() as PortalDataSource
        }
        // All three listeners are given this view so they can act on it.
        val focusListener = SuggestionFocusListener(this, 0)
        val actionListener = EditorActionListener(this, 1)
        val watcher = TextChangeWatcher(this, 0)
        onItemClickListener = this
        onFocusChangeListener = focusListener

        addTextChangedListener(watcher)

        // Changes only the input variation reported to the keyboard; the view's display
        // transformation stays as it is.
        setRawInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)

        // Line spacing
        val display = resources.displayMetrics
        // Adds 5dp, converted with the display density (10px at density 2.0), and keeps the
        // line-height multiplier at 1.
        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (5).toFloat(), display), 1F)

        // Action behaviors
        setSingleLine(false)
        // No-extract keeps the keyboard from taking over with a full-screen editor; the Go action
        // is delivered to actionListener.
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_GO
        setOnEditorActionListener(actionListener)

        // Paste behaviors
        isLongClickable = false
        setTextIsSelectable(true)

        // Remove default background
        background = null

        // Together with setSingleLine(false), this lets chips wrap onto new lines instead of
        // scrolling sideways.
        setHorizontallyScrolling(false)

        // This controls the styling of the text cursor that appears at the end of the text field
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(R.drawable.drawable_cursor)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            try {
                val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                f.isAccessible = true
                f[this] =R.drawable.drawable_cursor
            } catch (ex: java.lang.Exception) {
            }
        } else {
            try {
                val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                f.isAccessible = true
                // Reads the current cursor resource so it can be tinted with colorPrimary, not
                // replaced.
                val drawableResId = f.getInt(this)
                val editor = TextView::class.java.getDeclaredField("mEditor")
                editor.isAccessible = true
                val e = editor[this]
                val drawable = context.getDrawable(drawableResId)
                if (drawable != null) {
                    drawable.colorFilter =
                        PorterDuffColorFilter(context.resources.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
                }

                // The editor field takes an array of two cursor drawables; both slots get the same
                // tinted drawable.
                val drawables = arrayOfNulls<Drawable>(2)
                drawables[0] = drawable
                drawables[1] = drawable
                val f2 = e.javaClass.getDeclaredField("mCursorDrawable")
                f2.isAccessible = true
                f2[e] = drawables
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Built from each stored ChipDetail's emailId (not the map keys), in insertion order.
     */
    val chipEmailList: List<String>
        get() {
            val result: MutableList<String> = ArrayList(chipsByEmail.size)
            for (entry in chipsByEmail.entries) {
                result.add(entry.value.emailId)
            }
            return result
        }

    /**
     * Returns every chip span over the whole text, in the order getSpans reports them; chips below
     * runs the same query.
     */
    private val chipText: Array<ChipImageSpan>
        get() = spannable.getSpans(0, text.length, ChipImageSpan::class.java)

    private val chips: Array<ChipImageSpan>
        get() = spannable.getSpans(0, text.length, ChipImageSpan::class.java)


    private val spannable: Spannable
        get() = text

    /**
     * Returns the span whose email matches the newest map entry; if none matches, it falls back to
     * the last span getSpans returns. It returns null whenever the map is empty, even if spans
     * exist.
     */
    private val lastChip: ChipImageSpan?
        get() {
            if (chipsByEmail.isNotEmpty()) {
                val lastChipDetail = chipsByEmail.entries.last().value
                for (chip in chipText) {
                    if (chip.chipDetail.emailId == lastChipDetail.emailId) {
                        return chip
                    }
                }
                val chips = chips
                return if (chips.size == 0) {
                    null
                } else chips[chips.size - 1]
            }
            return null
        }

    val trailingText: String
        get() {
            val result = if (trailingTextStart >= 0 && trailingTextStart < text.length) {
                val txt = text.subSequence(trailingTextStart, text.length).toString()
                val str = txt.trim()
                if (str.length == 0) "" else str
            } else {
                ""
            }
            return result
        }

    private fun setChipsFromIterableInternal(chips: Iterable<ChipDetail>?) {
        // Clear existing text/chips
        setText("")
        trailingTextStart = 0
        updateEnabled = false
        if (chips == null) {
            return
        }

        // Insert the provided chips
        val it: Iterator<ChipDetail> = chips.iterator()
        while (it.hasNext()) {
            val chipDetail: ChipDetail = it.next()
            append(chipDetail.emailId + ",")
        }
    }

    fun setChipsFromIterable(chips: Iterable<ChipDetail>?) {
        // Defers the rebuild to the view's message queue, so it runs later on the UI thread.
        post(TaskRunner(7, this, chips))
    }

    /**
     * Both ends are inclusive, so an offset just past a chip still hits it; the first match in
     * getSpans order wins.
     */
    fun findChipAt(at: Int): ChipImageSpan? {
        for (chip in chips) {
            val start = spannable.getSpanStart(chip)
            val end = spannable.getSpanEnd(chip)
            if (start <= at && at <= end) {
                return chip
            }
        }
        return null
    }


    /**
     * Builds a chip drawable from an XML resource, falling back to a fixed style when the XML
     * gives none. The drawable's max width is the view's inner width, so long addresses are
     * ellipsized at the end.
     */
    fun createChip(chipDetail: ChipDetail, isHighlighted: Boolean): ChipImageSpan {
        val chipAttrs = DrawableUtils.parseDrawableXml(context, 2132082690, "chip")
        val styleAttribute = chipAttrs.styleAttribute
        val drawable = ChipDrawable.createFromAttributes(
            context, chipAttrs, 2130968811, if (styleAttribute == 0) 2131952743 else styleAttribute)
        drawable.setDelegate(null)
        drawable.maxWidth = width - (paddingLeft + paddingRight)
        if (isHighlighted) {
            // Highlight uses colorPrimary at alpha 150 of 255 for both background and text, with
            // the close icon tinted white.
            drawable.setChipBackgroundColor(ColorStateList(arrayOf(IntArray(0)),
                intArrayOf(ColorUtils.setAlphaComponent(context.resources.getColor(R.color.colorPrimary), 150))))
            val chipBackgroundState = ColorStateList.valueOf(Color.WHITE)

            val chipStateBackgroundState = drawable.closeIcon
            if (chipStateBackgroundState != null) {
                chipStateBackgroundState.setTintList(chipBackgroundState)
                drawable.invalidateSelf()
            }

            drawable.setTextColor(ColorStateList(arrayOf(IntArray(0)),
                intArrayOf(ColorUtils.setAlphaComponent(context.resources.getColor(R.color.colorPrimary), 150))))
        }

        val emailId = chipDetail.emailId

        // Custom content
        drawable.setChipIcon(imageLoadHelper.loadAvatar(emailId, 25))
        drawable.text = emailId
        drawable.ellipsize = TextUtils.TruncateAt.END
        // Width is capped at the view width and height at the chip's minimum height, so the span
        // never reports more than the field can show.
        drawable.setBounds(
            0,
            0,
            if (drawable.intrinsicWidth < width) drawable.intrinsicWidth else width,
            drawable.chipMinHeight.toInt()
        )

        // Create the image span using our drawable
        return ChipImageSpan(drawable, chipDetail)
    }

    /**
     * Doesn't read span positions: it assumes each chip takes its email length plus one separator
     * character.
     */
    fun updateTrailingTextStart() {
        var start = 0
        for (chip in chipText) {
            val chipLength = chip.chipDetail.emailId.length
            start += chipLength + 1
        }
        trailingTextStart = start
    }

    fun removeChip(toRemove: ChipImageSpan?) {
        if (toRemove == null) {
            return
        }
        removingChip = true
        // Positions must be read before removeSpan, because a detached span no longer has a start
        // or end.
        val chipStart = spannable.getSpanStart(toRemove)
        var chipEnd = spannable.getSpanEnd(toRemove)
        spannable.removeSpan(toRemove)
        chipsByEmail.remove(toRemove.chipDetail.emailId)
        // Extends the deletion over following spaces, so the separator goes too; a chip ending at
        // 6 followed by "  x" deletes up to 8.
        while (chipEnd >= 0 && chipEnd < text.length && text[chipEnd] == ' ') {
            chipEnd++
        }
        if (pendingChip == toRemove) {
            pendingChip = null
        }
        text.delete(chipStart, chipEnd)
        trailingTextStart = 0
        updateTrailingTextStart()
        // Moves the caret to the end and shows it again, since the popup path hides it.
        setSelection(text.length)
        isCursorVisible = true
    }

    /**
     * Swaps in a freshly drawn span carrying the same detail. The new span is attached only if the
     * old one had a valid range, but it is returned either way.
     */
    fun replaceChip(chip: ChipImageSpan, isHighlighted: Boolean): ChipImageSpan {
        val start = text.getSpanStart(chip)
        val end = text.getSpanEnd(chip)
        text.removeSpan(chip)
        val replacement = createChip(chip.chipDetail, isHighlighted)
        if (start >= 0 && end > 0) {
            QwertyKeyListener.markAsReplaced(text, start, end, "")
            text.setSpan(replacement, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return replacement
    }

    /**
     * Redraws the tapped chip highlighted, records it as pendingChip, then closes any open popup
     * before building the card.
     */
    fun showChipDetailsPopup(chip: ChipImageSpan) {
        val start = text.getSpanStart(chip)
        val end = text.getSpanEnd(chip)
        text.removeSpan(chip)
        val ourChip = createChip(chip.chipDetail, true)
        QwertyKeyListener.markAsReplaced(text, start, end, "")
        if (start >= 0 && end > 0) {
            text.setSpan(ourChip, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        pendingChip = ourChip

        dismissChipPopup()

        val layoutInflater = LayoutInflater.from(context)
        val dView = layoutInflater.inflate(R.layout.chip_detail_layout, null, false) as View
        // Each lookup throws a NullPointerException naming the missing id if the layout lacks that
        // view.
        val image: ShapeableImageView = ViewLookup.findChildViewById(dView, R.id.contact_image)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.contact_image))
        val contactText: ConstraintLayout = ViewLookup.findChildViewById(dView, R.id.contact_text)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.contact_text))
        val buttonGroup: LinearLayout = ViewLookup.findChildViewById(dView, R.id.contact_buttons)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.contact_buttons))
        val emailButton: MaterialTextView = ViewLookup.findChildViewById(dView, R.id.button_email)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.button_email))
        val callButton: MaterialTextView = ViewLookup.findChildViewById(dView, R.id.button_call)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.button_call))
        val contactEmail: MaterialTextView = ViewLookup.findChildViewById(dView, R.id.contact_email)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.contact_email))
        val contactName: MaterialTextView = ViewLookup.findChildViewById(dView, R.id.contact_name)
            ?: throw NullPointerException("Missing required view with ID: " + dView.resources.getResourceName(R.id.contact_name))
        // The inflated root itself is used as the card, so the layout's root must be a
        // MaterialCardView.
        val contactCard = dView as MaterialCardView

        val detail = ourChip.chipDetail
        contactName.setText(detail.name)
        contactEmail.setText(detail.emailId)
        // Empty name or email hides its row; an empty email also hides the email button.
        val nameVisible = detail.name.length > 0
        contactName.visibility = if (nameVisible) VISIBLE else GONE
        val emailVisible = detail.emailId.length > 0
        contactEmail.visibility = if (emailVisible) VISIBLE else GONE
        emailButton.visibility = if (emailVisible) VISIBLE else GONE

        // Setup the contact image
        val profileUrl = detail.profileUrl
        // A profile URL is loaded into the image with Coil, with no placeholder or error drawable.
        // Without a URL, the same generated avatar as the chip icon is shown.
        if (profileUrl != null) {
            val loader = Coil.imageLoader(image.context)
            val rb = ImageRequest.Builder(image.context)
            rb.data(profileUrl)
            rb.target(ImageViewTarget(image))
            rb.placeholder(null as Drawable?)
            rb.error(null as Drawable?)
            rb.fallback(0)
            val request = rb.build()
            loader.enqueue(request)
        } else {
            image.setImageDrawable(imageLoadHelper.loadAvatar(detail.emailId,25));
        }

        emailButton.setOnClickListener(SuggestionClickListener(this, ourChip, detail))
        callButton.setOnClickListener(SuggestionClickListener(this, ourChip))
        val width = (20f * density).toInt()

        // Non-focusable with a transparent background; outside touches dismiss it.
        // filterTouchesWhenObscured drops touches that arrive while another window covers the
        // card.
        if (suggestionPopup == null) {
            suggestionPopup = PopupWindow(
                contactCard,
                getWidth() - width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
            )
            suggestionPopup!!.setBackgroundDrawable(ColorDrawable(0))
            suggestionPopup!!.elevation = 8.0F
            suggestionPopup!!.isOutsideTouchable = true
            contactCard.filterTouchesWhenObscured = true
        } else {
            suggestionPopup!!.contentView = contactCard
            contactCard.filterTouchesWhenObscured = true
        }

        val xOffset = (10f * density).toInt()
        // Anchored below this view; the caret stays hidden until a later tap clears the highlight.
        suggestionPopup?.showAsDropDown(this, xOffset, 0)
        isCursorVisible = false
    }

    /**
     * Only hides the window; it is kept for reuse.
     */
    fun dismissChipPopup() {
        suggestionPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Un-highlights the pending chip but leaves any popup open; callers dismiss it separately when
     * needed.
     */
    fun clearPendingChip() {
        pendingChip?.let {
            replaceChip(it, false)
            pendingChip = null
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        if (connection != null) {
            // Replaces a non-null hint with the enclosing TextInputLayout's hint, so the keyboard
            // shows the label the user sees.
            if (outAttrs.hintText != null && parent is TextInputLayout) {
                outAttrs.hintText = (parent as TextInputLayout).hint
            }
            return ContentCommitConnection(this, connection)
        }
        return connection
    }

    /**
     * Any selection inside the text is forced to a caret at the end, so the cursor can't be placed
     * between chips.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val textLength = text.length
        if (selStart <= textLength || selEnd <= textLength) {
            setSelection(textLength, textLength)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isFocused) {
            return super.onTouchEvent(event)
        }


        // Maps the touch to a text offset: y and x are clamped into the padded content area and
        // scroll is added before the layout lookup. With no layout yet, the offset is -1.
        val x = event!!.x
        val y = event.y
        val offset: Int =
            if (layout == null) {
                -1
            } else {
                var top = y - totalPaddingTop
                top = if (0.0f < top) top else 0.0f
                val h = (height - totalPaddingBottom - 1).toFloat()
                val yy = (if (h > top) top else h) + scrollY
                val line = layout.getLineForVertical(yy.toInt())
                var left = x - totalPaddingLeft
                left = if (0.0f < left) left else 0.0f
                val w = (width - totalPaddingRight - 1).toFloat()
                val xx = (if (w > left) left else w) + scrollX
                layout.getOffsetForHorizontal(line, xx)
            }

        val textLength = text.length

        // Back up past any trailing spaces to find where the text really ends
        var adjustedLength = textLength
        for (it in textLength - 1 downTo 0) {
            if (text[it] == ' ') {
                adjustedLength--
            } else {

                break
            }
        }

        var offset2 = offset
        // A tap in the gap before trailing spaces steps left over spaces not covered by a chip, so
        // tapping just after a chip selects it.
        if (offset2 < adjustedLength) {
            // Walk back over spaces that do not belong to a chip
            while (offset2 >= 0 && text[offset2] == ' ' && findChipAt(offset2) == null) {
                offset2--
            }
        }

        // Looked up before super handles the event, because super may move the selection.
        val chip = findChipAt(offset2)
        val consumed = super.onTouchEvent(event)

        // On release: with no pending chip, the tapped chip opens. A different chip switches the
        // highlight. The same chip closes the popup and dropdown and un-highlights it. A tap off
        // any chip only un-highlights. The event is always reported consumed.
        if (event.action == MotionEvent.ACTION_UP) {
            val length = text.length
            // Put the cursor at the end no matter what
            setSelection(length)
            if (chip != null) {
                val pendingChip = pendingChip
                if (pendingChip == null) {
                    showChipDetailsPopup(chip)
                } else {
                    if (pendingChip != chip) {
                        clearPendingChip()
                        showChipDetailsPopup(chip)
                    } else {
                        isCursorVisible = true
                        dismissChipPopup()
                        dismissDropDown()
                        clearPendingChip()
                    }
                }
            } else if (pendingChip != null) {
                clearPendingChip()
                isCursorVisible = true
            }
            return true
        }

        return consumed
    }

    /**
     * Takes focus and asks for the soft keyboard, but returns false.
     */
    override fun performClick(): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        requestFocus()
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

        return false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (getAdapter() != null) {
            val detail = getAdapter().getItem(position) as ChipDetail
            val email = detail.emailId
            if (EmailValidator.isValid(email)) {
                chipsByEmail[email] = detail
            }

            itemSelected = true
            text.delete(trailingTextStart, length())
            text.append(email)
            text.append(' ')
        }
    }

    /**
     * Left empty so AutoCompleteTextView doesn't overwrite the field with the item's text;
     * onItemClick does the editing instead.
     */
    override fun replaceText(text: CharSequence?) {
        // Ignored
    }

    /**
     * Reads the keys written by onSaveInstanceState, using BundleCompat's typed getters on
     * Tiramisu and later. The map is refilled before super restores the text, and chip rebuilding
     * is posted to run later. A state that isn't a Bundle goes straight to super.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is Bundle) {
            updateEnabled = false
            val emails: Iterable<ChipDetail>?
            val superState: Parcelable?
            val trailing: String

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                superState = BundleCompat.getParcelable(parcelable, "super_state", Parcelable::class.java)
                emails = BundleCompat.getParcelableArrayList(parcelable, "chip_strings", ChipDetail::class.java)
                trailing = parcelable.getString("trailing_text", "")
            } else {
                superState = parcelable.getParcelable<Parcelable>("super_state")
                emails = parcelable.getParcelableArrayList<ChipDetail>("chip_strings")
                trailing = parcelable.getString("trailing_text", "")
            }

            chipsByEmail.clear()

            if (emails != null) {
                for (chipDetail in emails) {
                    chipsByEmail[chipDetail.emailId] = chipDetail
                }
            }
            super.onRestoreInstanceState(superState)
            this.post(ChipsRestoreTask(emails, this, trailing, 1))
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * Saves details in map order. Trailing text that isn't a valid email loses one trailing comma,
     * so "jo," is stored as "jo".
     */
    override fun onSaveInstanceState(): Parcelable {
        val details = arrayListOf<ChipDetail>()

        for (it in chipsByEmail.entries) {
            details.add(it.value)
        }
        var trailing = trailingText
        if (!EmailValidator.isValid(trailing)) {
            trailing = trailing.removeSuffix(",")
        }
        val result = Bundle()
        result.putParcelableArrayList("chip_strings", details)
        result.putString("trailing_text", trailing)
        result.putParcelable("super_state", super.onSaveInstanceState())
        return result
    }

    /**
     * init calls this during construction, so the manager exists before the first lookup.
     */
    override fun generatedComponent(): Any {
        if (delegate == null) {
            delegate = ViewComponentManager(this, false)
        }

        return delegate!!.generatedComponent()
    }

    /**
     * Sets the adapter and opens the suggestion list at once.
     */
    fun setSuggestionTextViewAdapter(suggestionAdapter: ArrayAdapter<ChipDetail?>) {
        setAdapter(suggestionAdapter)
        suggestionAdapter.notifyDataSetChanged()
        showDropDown()
    }

    companion object {

        /**
         * Rebuilds the text, then re-enables updates, which setChipsFromIterableInternal had
         * turned off.
         */
        @JvmStatic
        fun applyChips(editText: SuggestionTextView, chips: Iterable<ChipDetail>?) {
            editText.setChipsFromIterableInternal(chips)
            editText.updateEnabled = true
        }

        @JvmStatic
        fun appendChips(chips: ArrayList<ChipDetail>?, editText: SuggestionTextView, newChip: String?) {
            if (chips != null) {
                editText.setChipsFromIterableInternal(chips)
            }

            if (chips != null && !chips.isEmpty()) {
                editText.append(" ")
            }

            if (newChip!!.isNotEmpty()) editText.append(newChip)

            editText.updateEnabled = true
        }

        const val INITIAL_INDEX = 0
        const val NO_FLAGS = 0

        @JvmStatic
        public fun addChipAt(editText: SuggestionTextView, addChip: String, position: Int) {

            var contains = false
            val trimmed = addChip.trim()

            // Don't add duplicate chip
            editText.chips.forEach { chip ->
                if (chip.chipDetail.emailId == trimmed) {
                    contains = true
                }
            }

            if (contains) {
                return
            }

            editText.itemSelected = false
            editText.dismissDropDown()

            var chipDetail = editText.chipsByEmail[addChip]


            if (chipDetail == null) {
                chipDetail = ChipDetail(null, addChip, addChip, null)
            }

            val chip: ChipImageSpan = editText.createChip(chipDetail, false)

            // Add our item
            editText.chipsByEmail[addChip] = chipDetail
            var end = position

            while (end >= 0 && end < editText.text.length && (editText.text[end] == ',' || editText.text[end] == ' ')) {
                end--
            }

            editText.text.setSpan(chip, editText.trailingTextStart, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // If we were inserting rather than appending, delete the rest of the text
            if (position >= 0) {
                // Drops whatever followed the chip, such as that comma, before appending the
                // separating space.
                editText.text.delete(end + 1, editText.text.length)
            }

            editText.editingEnabled = false

            editText.text.append(' ')
        }


        @JvmStatic
        public fun getLastChipOf(ref: SuggestionTextView): ChipImageSpan? {
            return ref.lastChip
        }
    }
}
