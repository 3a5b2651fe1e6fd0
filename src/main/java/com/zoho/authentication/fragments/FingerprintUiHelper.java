/*
 * Drives one FingerprintManager authentication at a time and mirrors its state in an icon and a
 * status text. The Builder collects the manager, the Callback, the views and optional icons and
 * colors, and build() fills any unset icon or color from library resources. startListening calls
 * authenticate with a fresh CancellationSignal. A match swaps in the success icon, text and color,
 * disables the given views and calls Callback.onAuthenticated. Help and failed-match messages show
 * briefly and then reset, while hard errors stay and call Callback.onError. stopListening cancels
 * the signal and marks the cancellation as self-caused, so the error it triggers is ignored.
 */
package com.zoho.authentication.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.authentication.R;
import com.zoho.authentication.util.AppAuthenticator;

/**
 * @hide
 *
 *
 * This class abstracts the process of interacting with the FingerprintManager.
 * It also carries out dialog rendering to show the status of authentication to the user.
 *
 *
 */
public class FingerprintUiHelper {

    /**
     * How long a transient message stays before the status resets, and the delay passed to
     * Callback.onError.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    /**
     * Delay passed to Callback.onAuthenticated after a match.
     */
    private static final long SUCCESS_DELAY_MILLIS = 1300;
    private static final long DELAY = 500;

    private final FingerprintManager mFingerprintManager;
    private final FingerprintUiHelper.Callback mCallback;
    private final ImageView mIcon;
    private final TextView mFingerprintStatusText;
    /**
     * Resting text restored by mResetErrorTextRunnable: the status view's text at build time, or
     * the hint string if that was empty.
     */
    private final CharSequence mDefaultFingerprintStatus;
    /**
     * Resting text color, taken from the status view at build time and restored after a transient
     * message.
     */
    private final int mDefaultFpStatusColor;
    private final View[] mViewsToDisable;
    private final int mErrorTextColor;
    private final int mSuccessTextColor;
    /**
     * Set by stopListening and on success, cleared by startListening; only startSpassListener
     * reads it.
     */
    private boolean abortListening;
    private CancellationSignal mCancellationSignal;
    /**
     * True once this helper cancels its own request, so the error callback that cancellation
     * causes is not shown.
     */
    private boolean mSelfCancelled;
    private boolean mStartedIdentify;

    private final Drawable mFingerprintIcon;
    private final Drawable mFingerprintErrorIcon;
    private final Drawable mFingerprintSuccessIcon;

    /**
     * Without a manager from the Builder, falls back to the system FingerprintManager of the
     * application held by AppAuthenticator.dINSTANCE.
     */
    private FingerprintManager getFingerprintManager(){

        if(mFingerprintManager == null){
            return AppAuthenticator.dINSTANCE.getApplication().getSystemService(FingerprintManager.class);
        }

        return mFingerprintManager;
    }

    /**
     *
     * FingerprintUiHelper should be initialized with this constructor.
     *
     *  @hide
     */
    private FingerprintUiHelper(FingerprintManager fingerprintManager, FingerprintUiHelper.Callback callback, ImageView icon, TextView statusTextView, View[] viewsToDisable,Drawable fingerprintIcon, Drawable fingerprintErrorIcon, Drawable fingerprintSuccessIcon, int errorTextColor, int successTextColor) {

        mFingerprintManager = fingerprintManager;
        mCallback = callback;
        mIcon = icon;
        mFingerprintStatusText = statusTextView;

        // A status view with preset text keeps it as the resting text; an empty one is given the
        // hint string.
        if(TextUtils.isEmpty(statusTextView.getText())) {
            mDefaultFingerprintStatus = statusTextView.getResources().getString(R.string.fingerprint_hint);
            statusTextView.setText(mDefaultFingerprintStatus);
        }

        else {
            mDefaultFingerprintStatus = statusTextView.getText();
        }


        // getDefaultColor reads the color for the default state of the view's ColorStateList.
        mDefaultFpStatusColor = statusTextView.getTextColors().getDefaultColor();

        if(viewsToDisable == null){
            // A null array becomes empty, so the loop in onAuthenticationSucceeded can iterate it
            // without a check.
            mViewsToDisable  = new View[0];
        }
        else {
            mViewsToDisable = viewsToDisable;
        }


        mFingerprintIcon = fingerprintIcon;
        mFingerprintErrorIcon = fingerprintErrorIcon;
        mFingerprintSuccessIcon = fingerprintSuccessIcon;
        mErrorTextColor = errorTextColor;
        mSuccessTextColor = successTextColor;
    }


    /**
     * This method will return true if the android version is M or above, the fingerprint hardware is detected
     * and at least one fingerprint is enrolled.
     */
    public boolean isFingerprintAuthAvailable() {

        // The SDK check comes first and short-circuits, so FingerprintManager is only used on M or
        // later, where the class exists.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && getFingerprintManager().isHardwareDetected() && getFingerprintManager().hasEnrolledFingerprints();
    }


    public void startListening(FingerprintManager.CryptoObject cryptoObject) {

        abortListening = false;
        startListeningToFingerprint(cryptoObject);
    }

    private void startListeningToFingerprint(FingerprintManager.CryptoObject cryptoObject) {

        // With no hardware or no enrolled fingerprint, no request is started and no callback is
        // made.
        if (!isFingerprintAuthAvailable()) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new AssertionError("Fingerprint is supported only from M");
        }

        startListeningToFingerprintAndroid(cryptoObject);
    }


    private void startListeningToFingerprintAndroid(FingerprintManager.CryptoObject cryptoObject) {
        // A new signal for each request; stopListening cancels this one.
        mCancellationSignal = new CancellationSignal();
        getFingerprintManager().authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {

                // Errors caused by this helper's own cancel are ignored; others, such as lockout,
                // stay on screen and reach Callback.onError.
                if (!mSelfCancelled) {

                    showAuthenticationErrorMessage(errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                // Help hints show for ERROR_TIMEOUT_MILLIS and then reset, while the request keeps
                // listening.
                showError(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                FingerprintUiHelper.this.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match is a soft failure: the system keeps listening, so
                // only a transient message is shown.
                showError(mIcon.getResources().getString(R.string.fingerprint_not_recognized));
            }
        }, null);
        // Resets the icon, and clears mSelfCancelled after authenticate, so only later
        // cancellations count as self-caused.
        mIcon.setImageDrawable(mFingerprintIcon);
        mSelfCancelled = false;

    }

    public void stopListening() {

        abortListening = true;
        stopListeningToFingerprint(false);
    }

    private void stopListeningToFingerprint(boolean fromException) {

        // Marked before cancel so the error callback that cancel triggers is ignored.
        mSelfCancelled = true;

        // The signal is dropped after cancel, so a second stop does nothing more and the next
        // start builds a new one.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    private void showAuthenticationErrorMessage(CharSequence msg) {


        showErrorIndefinitely(msg);
        // Passes ERROR_TIMEOUT_MILLIS so the caller can keep the error visible for 1600 ms before
        // acting.
        mCallback.onError(ERROR_TIMEOUT_MILLIS);


    }


    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        abortListening = true;

        // Cancel any pending reset of an earlier error message.
        mFingerprintStatusText.removeCallbacks(mResetErrorTextRunnable);


        // Success icon, color and text replace whatever message was showing.
        mIcon.setImageDrawable(mFingerprintSuccessIcon);

        mFingerprintStatusText.setTextColor(mSuccessTextColor);
        mFingerprintStatusText.setText(mFingerprintStatusText.getResources().getString(R.string.fingerprint_success));

        // Null entries in the array are skipped.
        for (View view : mViewsToDisable) {
            if (view != null) view.setEnabled(false);
        }

        // What happens after SUCCESS_DELAY_MILLIS (1300 ms) is left to the caller.
        mCallback.onAuthenticated(SUCCESS_DELAY_MILLIS);


    }

    private void showError(CharSequence error) {
        showError(error, ERROR_TIMEOUT_MILLIS);
    }

    private void showError(CharSequence error, long delay) {

        mIcon.setImageDrawable(mFingerprintErrorIcon);
        mFingerprintStatusText.setText(error);
        mFingerprintStatusText.setTextColor(mErrorTextColor);
        // Removing before posting keeps only the newest timer: two messages 1000 ms apart reset
        // 1600 ms after the second, at 2600 ms, not 1600 ms after the first.
        mFingerprintStatusText.removeCallbacks(mResetErrorTextRunnable);
        mFingerprintStatusText.postDelayed(mResetErrorTextRunnable, delay);
    }

    public void showErrorIndefinitely(CharSequence error) {
        // Cancels any pending reset, so this message stays until something else replaces it.
        mFingerprintStatusText.removeCallbacks(mResetErrorTextRunnable);
        mFingerprintStatusText.setText(error);
        mFingerprintStatusText.setTextColor(mErrorTextColor);
        mIcon.setImageDrawable(mFingerprintErrorIcon);
    }


    /**
     * Values left unset are filled in build(): icons with library drawables loaded through the
     * icon view's resources, colors with library color resources. setCustomUiComponents must be
     * called before build(), because those fallbacks and the helper's constructor use the icon and
     * status views.
     */
    public static class Builder {

        private Context context;

        private FingerprintManager mFingerprintManager;
        private Callback mCallback;
        private ImageView mIcon;
        private TextView mFingerprintStatusText;

        private View[] mViewsToDisable;
        Drawable fingerprintIcon;
        Drawable fingerprintErrorIcon;
        Drawable fingerprintSuccessIcon;

        private int errorTextColor;
        private int successTextColor;

        public Builder(FingerprintManager fingerprintManager, Callback callback, Context context) {

            mFingerprintManager = fingerprintManager;
            mCallback = callback;
            this.context = context;
        }

        public Builder setCustomUiComponents(ImageView icon, TextView statusTextView, View[] viewsToDisable) {

            mIcon = icon;
            mFingerprintStatusText = statusTextView;
            mViewsToDisable = viewsToDisable;
            return this;
        }


        private Drawable getFingerprintIcon() {

            // With no custom icon, the default drawable is loaded from the icon view's resources
            // on each build.
            if (fingerprintIcon == null) {

                // The getDrawable overload that takes a theme exists from Lollipop; older releases
                // use the one without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    return mIcon.getResources().getDrawable(R.drawable.ic_fp_40px, null);
                else return mIcon.getResources().getDrawable(R.drawable.ic_fp_40px);
            }

            return fingerprintIcon;
        }

        /**
         * The drawable is loaded from context at once; a missing resource or a null drawable
         * becomes IllegalArgumentException, so a bad ID fails while the builder is configured.
         */
        public Builder setFingerprintIcon(int drawable) {

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    fingerprintIcon = context.getResources().getDrawable(drawable, null);
                else fingerprintIcon = context.getResources().getDrawable(drawable);
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            if (fingerprintIcon == null) {
                throw new IllegalArgumentException("fingerprintIcon drawable null");
            }

            return this;
        }


        private Drawable getFingerprintErrorIcon() {

            // Same fallback as getFingerprintIcon, with the error drawable.
            if (fingerprintErrorIcon == null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    return mIcon.getResources().getDrawable(R.drawable.ic_fingerprint_error, null);
                else return mIcon.getResources().getDrawable(R.drawable.ic_fingerprint_error);
            }

            return fingerprintErrorIcon;
        }

        /**
         * Same loading and failure rules as setFingerprintIcon.
         */
        public Builder setFingerprintErrorIcon(int drawable) {

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    fingerprintErrorIcon = context.getResources().getDrawable(drawable, null);
                else fingerprintErrorIcon = context.getResources().getDrawable(drawable);
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            if (fingerprintErrorIcon == null) {
                throw new IllegalArgumentException("fingerprintErrorIcon drawable null");
            }

            return this;
        }


        private Drawable getFingerprintSuccessIcon() {

            // Same fallback as getFingerprintIcon, with the success drawable.
            if (fingerprintSuccessIcon == null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    return mIcon.getResources().getDrawable(R.drawable.ic_fingerprint_success, null);
                else return mIcon.getResources().getDrawable(R.drawable.ic_fingerprint_success);
            }

            return fingerprintSuccessIcon;
        }

        /**
         * Same loading and failure rules as setFingerprintIcon.
         */
        public Builder setFingerprintSuccessIcon(int drawable) {

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    fingerprintSuccessIcon = context.getResources().getDrawable(drawable, null);
                else fingerprintSuccessIcon = context.getResources().getDrawable(drawable);
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            if (fingerprintSuccessIcon == null) {
                throw new IllegalArgumentException("fingerprintSuccessIcon drawable null");
            }

            return this;
        }


        private int getErrorTextColor() {

            // 0 means unset, so a color resource that resolves to 0 (fully transparent) also falls
            // back to fp_warning_color.
            return errorTextColor == 0 ? context.getResources().getColor(R.color.fp_warning_color) : errorTextColor;
        }

        public Builder setErrorTextColor(int textColor) {

            try {
                // Takes a color resource ID, not a color value, and resolves it here; a missing ID
                // becomes IllegalArgumentException.
                errorTextColor = context.getResources().getColor(textColor);
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            return this;
        }


        private int getSuccessTextColor() {
            // Same 0-as-unset rule as getErrorTextColor, with fp_success_color as the fallback.
            return successTextColor == 0 ? context.getResources().getColor(R.color.fp_success_color) : successTextColor;
        }

        public Builder setSuccessTextColor(int textColor) {

            try {
                // A color resource ID, resolved here as in setErrorTextColor.
                successTextColor = context.getResources().getColor(textColor);
            } catch (Resources.NotFoundException e) {
                throw new IllegalArgumentException(e);
            }

            return this;
        }


        public FingerprintUiHelper build() {
            // Icons and colors are resolved only here, so the setters may be called in any order
            // before build().
            return new FingerprintUiHelper(mFingerprintManager, mCallback, mIcon, mFingerprintStatusText, mViewsToDisable, getFingerprintIcon(), getFingerprintErrorIcon(), getFingerprintSuccessIcon(), getErrorTextColor(), getSuccessTextColor());
        }


    }

    /**
     * Callbacks from {@link FingerprintUiHelper}.
     */
    public interface Callback {

        /**
         *
         * when the fingerprint is recognized
         */
        void onAuthenticated(long delay);

        /**
         *
         * when there is any error in fingerprint
         */
        void onError(long delay);


    }


    /**
     * @hide
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {

            // Puts the status view back to its resting color, text and icon after a transient
            // message.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                mFingerprintStatusText.setTextColor(mDefaultFpStatusColor);
            } else {
                mFingerprintStatusText.setTextColor(mDefaultFpStatusColor);
            }

            mFingerprintStatusText.setText(mDefaultFingerprintStatus);
            mIcon.setImageDrawable(mFingerprintIcon);
        }
    };

    /**
     * @hide
     */
    boolean startListeningOnComplete;



    /**
     * @hide
     */
    private Runnable startSpassListener = new Runnable(){

        @Override
        public void run() {

            // Starts listening again with no CryptoObject, unless stopListening or a success has
            // set abortListening since.
            if(!abortListening) {

                startListeningToFingerprint(null);


            }


        }
    };




}
