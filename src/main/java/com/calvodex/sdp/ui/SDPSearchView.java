/*
 * A search bar widget. The constructor reads styled attributes into hint, query, icon and
 * back-arrow settings, inflates the sdp_search_view layout into itself, and then wires the edit
 * text and buttons through setupListeners. Setters store a value and, when the edit text already
 * exists, push it to the view at once. setupListeners reapplies the stored values in one pass and
 * can safely run again. setLoading swaps the close button and progress bar, and the view acts as a
 * coroutine scope on the main dispatcher.
 */
package com.calvodex.sdp.ui;


import app.forms.SearchViewClickListener;
import app.forms.FieldTextWatcher;
import app.forms.EditorActionListener;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.assets.ui.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.support.KeyboardUtils;

import com.calvodex.sdp.R;
import com.calvodex.sdp.base.SDPEditText;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SDPSearchView extends RelativeLayout implements CoroutineScope {
    public static final int $stable;
    public static final int NO_FLAGS = 0;
    public String queryHint;
    public int searchIconDrawableResource;
    public Function0 onCloseClickListener;
    public Function0 onBackClickListener;
    public Function1 onQueryTextListener;
    public final long searchDelay;
    /**
     * Holds the last value passed to setLoading. While it is true, the progress bar shows and the
     * close button is hidden.
     */
    public boolean loading;
    public ImageButton backBtn;
    public SDPEditText searchEditText;
    public final ProgressBar progressBar;
    public final ImageButton closeBtn;
    public Job searchJob;
    public int maxLength;
    /**
     * Set through setQuery, which turns null into an empty string. It is not read back from the
     * edit text's contents.
     */
    public String query;
    public boolean showCloseIconAlways;
    public boolean showBackArrow;
    /**
     * The watcher currently attached to the edit text, kept so that setupListeners can detach it
     * before adding a new one.
     */
    private FieldTextWatcher textWatcher;

    static {
        $stable = 0;
    }

    /**
     * Styled attributes are read before the layout is inflated, so setQueryHint, setShowBackArrow
     * and setSearchIconDrawableResource only store their values at this point. searchEditText is
     * still null, so setupListeners skips every view step. The final setupListeners call applies
     * these values once the views exist.
     */
    public SDPSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.showBackArrow = true;
        this.searchDelay = 450L;
        String string = "";
        this.maxLength = 100;
        this.queryHint = string;
        this.query = string;
        this.showCloseIconAlways = true;
        // Attribute indices used below: 1 is the hint, 2 the initial query, 3 the search icon (0
        // when unset), 4 the back arrow and 5 the always-show close icon, both of the last two
        // defaulting to true.
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, ThemeAttrs.groupAttrs);
        String string2 = styledAttributes.getString(1);
        if (string2 == null) {
            string2 = string;
        }
        setQueryHint(string2);
        String string3 = styledAttributes.getString(2);
        if (string3 != null) {
            string = string3;
        }
        setQuery(string);
        this.showCloseIconAlways = styledAttributes.getBoolean(5, true);
        setShowBackArrow(styledAttributes.getBoolean(4, true));
        setSearchIconDrawableResource(styledAttributes.getResourceId(3, 0));
        styledAttributes.getColor(0, getContext().getColor(R.color.sdp_tertiary_grey_02));
        // Recycled once all attributes are read and before any view work.
        styledAttributes.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.sdp_search_view, this, true);
        this.searchEditText = (SDPEditText) view.findViewById(R.id.searchEditText);
        this.backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.closeBtn = (ImageButton) view.findViewById(R.id.clearBtn);
        if (this.closeBtn != null) {
            String template = context.getString(R.string.string_placeholder_template);
            // The close button's content description is a string resource inserted into a
            // placeholder template with String.format.
            this.closeBtn.setContentDescription(String.format(template, Arrays.copyOf(new Object[] { context.getString(2131887476) }, 1)));
        }
        setupListeners();
    }

    public final String getQueryHint() {
        return this.queryHint;
    }

    public final void setShowCloseIconAlways(boolean showCloseIconAlways) {
        this.showCloseIconAlways = showCloseIconAlways;
    }

    public final int getSearchIconDrawableResource() {
        return this.searchIconDrawableResource;
    }

    /**
     * Applies the limit to an existing edit text through KeyboardUtils and stores it.
     * setupListeners does not reapply the stored value.
     */
    public final void setMaxLength(int maxLength) {
        SDPEditText editText = this.searchEditText;
        if (editText != null) {
            KeyboardUtils.setMaxLength(editText, maxLength);
        }
        this.maxLength = maxLength;
    }

    private final void setQuery(String value) {
        if (value == null) {
            value = "";
        }
        this.query = value;
    }

    public final String getQuery() {
        return this.query;
    }

    /**
     * Static accessor that lets code outside the class set the private query on a given view.
     */
    public static final void applyQuery(SDPSearchView sDPSearchView, String string) {
        sDPSearchView.setQuery(string);
    }

    /**
     * Places the drawable at the start side of the edit text, with no top, end or bottom
     * drawables. A value of 0 leaves the start side empty.
     */
    public final void setSearchIconDrawableResource(int value) {
        SDPEditText editText = this.searchEditText;
        if (editText != null) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(value, 0, 0, 0);
        }
        this.searchIconDrawableResource = value;
    }

    public final ImageButton getBackBtn() {
        return this.backBtn;
    }

    /**
     * Re-runs setupListeners so that the back button's visibility follows the new value at once.
     */
    public final void setShowBackArrow(boolean value) {
        this.showBackArrow = value;
        setupListeners();
    }

    public final Job getSearchJob() {
        return this.searchJob;
    }

    public final void setOnBackClickListener(Function0 onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public final void setQueryHint(String value) {
        this.queryHint = value;
        SDPEditText editText = this.searchEditText;
        if (editText != null) {
            editText.setHint(value);
        }
    }

    public final boolean getShowCloseIconAlways() {
        return this.showCloseIconAlways;
    }

    public final void setBackBtn(ImageButton backBtn) {
        this.backBtn = backBtn;
    }

    public final void setSearchJob(Job searchJob) {
        this.searchJob = searchJob;
    }

    public final SDPEditText getSearchEditText() {
        return this.searchEditText;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final Function0 getOnBackClickListener() {
        return this.onBackClickListener;
    }

    public final void setOnQueryTextListener(Function1 onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    public final boolean getShowBackArrow() {
        return this.showBackArrow;
    }

    public final Function1 getOnQueryTextListener() {
        return this.onQueryTextListener;
    }

    public final Function0 getOnCloseClickListener() {
        return this.onCloseClickListener;
    }

    public final void setOnCloseClickListener(Function0 onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public final void setSearchEditText(SDPEditText searchEditText) {
        this.searchEditText = searchEditText;
    }

    /**
     * Reapplies hint, hint colour, start icon and back-button visibility from the stored fields,
     * resets loading to false, and installs fresh listeners. Each step checks its view for null,
     * so a call before inflation changes only the loading flag.
     */
    public final void setupListeners() {
        SDPEditText editText = this.searchEditText;
        if (editText != null) {
            editText.setHint(this.queryHint);
        }
        editText = this.searchEditText;
        if (editText != null) {
            editText.setHintTextColor(getContext().getColor(R.color.sdp_tertiary_grey_02));
        }
        editText = this.searchEditText;
        if (editText != null) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.searchIconDrawableResource, 0, 0, 0);
        }
        setLoading(false);
        FieldTextWatcher fieldTextWatcher = new FieldTextWatcher(this);
        editText = this.searchEditText;
        if (editText != null) {
            // Removing the previous watcher keeps repeated calls, from the constructor and from
            // setShowBackArrow, from stacking several watchers installed by this method.
            if (this.textWatcher != null) {
                editText.removeTextChangedListener(this.textWatcher);
            }
            editText.addTextChangedListener(fieldTextWatcher);
            this.textWatcher = fieldTextWatcher;
        }
        editText = this.searchEditText;
        if (editText != null) {
            editText.setOnEditorActionListener(new EditorActionListener(this, 0));
        }
        View button = this.closeBtn;
        if (button != null) {
            // The close and back buttons get the same listener class, told apart by the int passed
            // in: 0 here and 1 below.
            button.setOnClickListener(new SearchViewClickListener(this, 0));
        }
        button = this.backBtn;
        if (button != null) {
            int visibility;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden back arrow takes no layout space.
            if (this.showBackArrow) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            button.setVisibility(visibility);
        }
        button = this.backBtn;
        if (button != null) {
            button.setOnClickListener(new SearchViewClickListener(this, 1));
        }
    }

    /**
     * Looks up the input method service through the edit text's context and hides the soft
     * keyboard for that view's window. When the edit text, its context or the service is missing,
     * it does nothing.
     */
    public final void hideKeyboard() {
        Object service;
        View view = this.searchEditText;
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                service = context.getSystemService("input_method");
            } else {
                service = null;
            }
        } else {
            service = null;
        }
        InputMethodManager inputMethodManager;
        if (service instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) service;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            IBinder windowToken;
            View editView = this.searchEditText;
            if (editView != null) {
                windowToken = editView.getWindowToken();
            } else {
                windowToken = null;
            }
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Example for the case where the close icon is not always shown: with loading false and "  "
     * in the field, isBlank is true, so the button is GONE. With "abc", the button is VISIBLE, and
     * any loading value of true hides it. The progress bar shows only while loading.
     */
    public final void setLoading(boolean value) {
        this.loading = value;
        SDPEditText editText = this.searchEditText;
        // The empty default stands in for a missing edit text or Editable, and counts as blank
        // below.
        String text = "";
        if (editText != null) {
            Editable editable = editText.getText();
            if (editable != null) {
                text = editable.toString();
            }
        }
        if (this.showCloseIconAlways) {
            View closeButton = this.closeBtn;
            if (closeButton != null) {
                closeButton.setVisibility(value ? 8 : 0);
            }
        } else {
            View closeButton = this.closeBtn;
            if (closeButton != null) {
                // Without "always show", the close icon appears only for a non-blank query.
                closeButton.setVisibility(!value && !kotlin.text.StringsKt.isBlank(text) ? 0 : 8);
            }
        }
        View progress = this.progressBar;
        if (progress != null) {
            progress.setVisibility(value ? 0 : 8);
        }
    }

    /**
     * The scope's context is only the main dispatcher, so coroutines launched from this view run
     * on the main thread.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain();
    }

    @Override
    public final boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        View editText = this.searchEditText;
        if (editText != null) {
            editText.requestFocus();
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public final void clearFocus() {
        View editText = this.searchEditText;
        if (editText != null) {
            editText.clearFocus();
        }
        super.clearFocus();
    }

    /**
     * Resets the stored query and empties the field. setText fires the attached text watcher like
     * any other text change.
     */
    public final void clearQuery() {
        setQuery("");
        SDPEditText editText = this.searchEditText;
        if (editText != null) {
            editText.setText("");
        }
    }
}
