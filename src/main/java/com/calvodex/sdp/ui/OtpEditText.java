/*
 * Renders an EditText as a row of rounded outline boxes, with one typed character in each, drawing
 * both outlines and characters itself in onDraw. The constructor injects EncryptedAppPreferences
 * through Hilt's view component, sets default sizes, runs applyStyle and then reads the outline
 * width from styled attributes. applyStyle scales spacing and bottom padding by screen density,
 * copies otpLength into boxCount and installs the click, selection and long-press behaviour.
 * setOTPTextCount resets those raw sizes and calls applyStyle again.
 */
package com.calvodex.sdp.ui;

import app.forms.DispatchClickListener;
import app.forms.AssetActionModeCallback;

import app.core.EncryptedAppPreferences;
import app.core.ViewComponentImpl;

import app.assets.ui.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.support.KeyboardUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Intrinsics;

public final class OtpEditText extends AppCompatEditText implements GeneratedComponentManager {

    public boolean injected;
    public ViewComponentManager componentManager;
    /**
     * Assigned during construction through Hilt; getSharedPreference throws if it is read while
     * still null.
     */
    public EncryptedAppPreferences sharedPreference;
    /**
     * A float so onDraw's width arithmetic needs no casts; applyStyle sets it equal to otpLength.
     */
    public float boxCount;
    /**
     * Holds raw units before applyStyle and pixels after it. A negative value switches onDraw to
     * equal box and gap widths.
     */
    public float boxSpacing;
    public int borderColor;
    public final float boxHeight;
    public int otpLength;
    public final float cornerRadius;

    /**
     * Holds whatever callers pass to setOnClickListener; the listener on the view itself is set
     * separately in applyStyle.
     */
    public OnClickListener clickListener;

    public final Paint strokePaint = new Paint(1);
    public final int textColor;
    public float textBottomPadding;

    public static final int $stable;

    public OtpEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Injection runs first in the constructor, so the preference is available by the time the
        // constructor returns.
        if (!this.injected) {
            this.injected = true;
            ViewComponentImpl injector = (ViewComponentImpl) generatedComponent();
            this.sharedPreference =
                    (EncryptedAppPreferences) injector.singletonComponent.sharedPreferences.get();
        }
        // dp(1) serves only as the fallback outline width when the styled attribute at index 1 is
        // absent.
        float dp = dp(1.0f);
        dp(2.0f);
        float dp2 = 4.0f;
        this.cornerRadius = dp(8.0f);
        this.boxHeight = dp(24.0f);
        this.boxSpacing = dp2;
        this.boxCount = 6.0f;
        this.textBottomPadding = dp2;
        this.otpLength = 6;
        this.borderColor = context.getColor(2131099878);
        this.textColor = context.getColor(2131099866);
        // Must follow the defaults, since it multiplies them by density (for example, a spacing of
        // 4 becomes 8 px at density 2) and sets boxCount from otpLength.
        applyStyle(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ThemeAttrs.pairAttrs);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        dp = obtainStyledAttributes.getDimension(1, dp);
        // Recycled right after the single read; the array must not be used afterwards.
        obtainStyledAttributes.recycle();
        this.strokePaint.setColor(this.borderColor);
        this.strokePaint.setStrokeWidth(dp);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final float dp(float value) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return KeyboardUtils.dpToPx(context, value);
    }

    public final void applyStyle(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Resource 0 removes the background, so the platform EditText background is not drawn
        // behind the boxes.
        setBackgroundResource(0);
        this.boxSpacing *= density;
        this.textBottomPadding *= density;
        this.boxCount = (float) this.otpLength;

        // the own setOnClickListener only stores the listener, so the internal one goes to the view directly
        super.setOnClickListener(new DispatchClickListener(this, 1));

        setCustomSelectionActionModeCallback(new AssetActionModeCallback(0));
        setLongClickable(false);
    }

    public final EncryptedAppPreferences getSharedPreference() {
        EncryptedAppPreferences encryptedAppPreferences = this.sharedPreference;
        if (encryptedAppPreferences != null) {
            return encryptedAppPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        throw null;
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily on the first call, which the constructor makes during injection.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // super.onDraw is not called, so the EditText's own text drawing is skipped and characters
        // appear only through drawText below.
        float boxLeft = (float) getPaddingLeft();
        float boxTop = ((float) getPaddingTop()) - this.boxHeight;
        float innerHeight = (((float) getHeight()) - boxTop) - ((float) getPaddingBottom());
        float availableWidth = (((float) getWidth()) - ((float) getPaddingRight())) - boxLeft;
        float spacing = this.boxSpacing;
        // Example: width 300, no padding, spacing 12, 6 boxes gives (300 - 5 * 12) / 6 = 40 px per
        // box. With negative spacing, 300 / 11 gives about 27.3, with boxes and gaps of equal
        // width.
        float boxWidth = spacing < 0.0f ? availableWidth / ((this.boxCount * 2.0f) - 1.0f) : (availableWidth - ((this.boxCount - 1.0f) * spacing)) / this.boxCount;
        float height = (float) (getHeight() - getPaddingBottom());
        CharSequence text = getText();
        Intrinsics.checkNotNull(text);
        float[] fArr = new float[text.length()];
        getPaint().getTextWidths(getText(), 0, text.length(), fArr);
        // one rounded box per digit, each typed character centred in its box
        for (int index = 0; index < this.boxCount; index++) {
            float boxRight = boxLeft + boxWidth;
            float radius = this.cornerRadius;
            canvas.drawRoundRect(boxLeft, boxTop, boxRight, (boxTop + innerHeight) + radius, radius, radius, this.strokePaint);
            CharSequence text2 = getText();
            Intrinsics.checkNotNull(text2);
            if (text2.length() > index) {
                // The x position is half the box width minus half of fArr[0]; the baseline sits
                // textBottomPadding above the bottom padding edge.
                float textX = boxLeft + (boxWidth / 2.0f) + (-fArr[0] / 2.0f);
                float textY = height - this.textBottomPadding;
                Paint paint = getPaint();
                paint.setColor(this.textColor);
                canvas.drawText(text, index, index + 1, textX, textY, paint);
            }
            float gap = this.boxSpacing;
            // The step is truncated to an int: 40 + 12 gives exactly 52, but 27.3 * 2 = 54.6
            // becomes 54.
            boxLeft += (float) ((int) (gap < 0.0f ? boxWidth * 2.0f : boxWidth + gap));
        }
    }

    /**
     * Sets otpLength and the maximum input length. The raw 24 and 8 are scaled by density in
     * applyStyle (density 3 gives 72 and 24 px), and applyStyle replaces the boxCount of 6 with
     * count.
     */
    public final void setOTPTextCount(int count) {
        this.otpLength = count;
        KeyboardUtils.setMaxLength(this, this.otpLength);
        this.boxSpacing = 24.0f;
        this.boxCount = 6.0f;
        this.textBottomPadding = 8.0f;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        applyStyle(context);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setSharedPreference(EncryptedAppPreferences encryptedAppPreferences) {
        Intrinsics.checkNotNullParameter(encryptedAppPreferences, "<set-?>");
        this.sharedPreference = encryptedAppPreferences;
    }

    static {
        $stable = 0;
    }
}
