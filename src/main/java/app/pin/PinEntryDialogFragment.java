/*
 * Drives a PIN dialog that either checks an entered PIN against a stored salted hash or lets the
 * user create a PIN by entering it twice. The host hands over the store and the stage before the
 * dialog is created. onCreate reads the limits and any saved lockout end from that store, and
 * onCreateView binds the views into a theme object and then calls updateForMode, which relabels
 * the views for the current pinMode. handleSubmit processes each entry: it moves pinMode between
 * its three values, counts failures in the store, escalates to timed lockouts and then to a
 * permanent lock, and on success posts a delayed runnable that passes the PIN on.
 */
package app.pin;

import com.calvodex.sdp.R;
import app.forms.AssetActionModeCallback;
import app.forms.TextChangeWatcher;

import com.zoho.authentication.util.PersistenceUtil;

import com.zoho.authentication.fragments.PinBaseFragment;

import com.zoho.authentication.util.EncryptionUtil;

import com.zoho.authentication.interfaces.PinDialogCallback;


import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.zoho.authentication.activities.AuthenticationActivity;

import java.io.File;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PinEntryDialogFragment extends PinBaseFragment implements Serializable {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Failures past the threshold still allowed before the first timed lockout; together with the
     * two fields beside it, it sets the whole failure budget.
     */
    public int pinErrorCountMax;
    /**
     * Number of wrong entries that only show a plain error before countdown warnings start;
     * comparisons use the failure count from before the current miss.
     */
    public int pinErrorCountThreshold;
    /**
     * Number of timed lockouts allowed before the PIN is disabled for good.
     */
    public int pinTimeoutCountAllowed;
    /**
     * Minimum trimmed length accepted when creating a PIN; both length bounds also go to the
     * parameters builder.
     */
    public int minPinLength;
    public int maxPinLength;
    public EditText pinInput;
    public TextView statusText;
    public ImageView statusIcon;
    public TextView primaryButton;
    public PinDialogCallback callback;
    public Activity hostActivity;
    public InputMethodManager inputMethodManager;
    public PinDialogBinding binding;

    public PersistenceUtil preferences;
    public TextView secondaryButton;
    public PinDialogTheme theme;
    public LockoutCountDownTimer lockoutTimer;
    /**
     * Set only once a confirmed PIN matches the first entry.
     */
    public boolean pinConfirmed;


    /**
     * Wall-clock end of the current lockout in milliseconds; 0 or any past time means no lockout
     * is active.
     */
    public long lockoutEndTime = 0;
    /**
     * 1 is verify, 2 is the first entry of a new PIN and 3 its confirmation; code switches on
     * pinMode - 1, so 0..2.
     */
    public int pinMode = 2;

    /**
     * Holds the first entry of a new PIN between create and confirm mode and is cleared after a
     * matching confirmation.
     */
    public String pendingPin = null;
    public boolean hintEnabled = true;
    public TextView titleView;
    /**
     * Gate for handleSubmit; cleared on each submit and set again only by updateForMode, so a
     * second tap cannot run a submit that is already in progress.
     */
    public boolean inputEnabled;

    public boolean showCancelButton;
    /**
     * Both runnables are final, so each posting can be cancelled by identity with removeCallbacks.
     */
    public final PinDialogRunnable focusRunnable = new PinDialogRunnable(this, 0);
    public final PinDialogRunnable clearStatusRunnable = new PinDialogRunnable(this, 1);

    public static void handleSubmit(PinEntryDialogFragment thisDialog) {
        if (!thisDialog.inputEnabled) {
            return;
        }
        thisDialog.inputEnabled = false;
        thisDialog.primaryButton.setEnabled(false);
        thisDialog.secondaryButton.setEnabled(false);

        // With pinMode 1 verify gives 0, pinMode 2 create gives 1 and pinMode 3 confirm gives 2.
        int currentMode = thisDialog.pinMode - 1;
        PinDialogRunnable clearContextualLock = thisDialog.clearStatusRunnable;
        if (currentMode == 0) {
            // The stored hash and salt are both required; if either is missing or empty, the
            // dialog reports error 7 and dismisses itself.
            String verifyKey = thisDialog.preferences.getString("hashedPinSaveTag", null);
            String verifySalt = thisDialog.preferences.getString("saltToHashPinSaveTag", null);
            if (!TextUtils.isEmpty(verifyKey) && !TextUtils.isEmpty(verifySalt)) {
                String enteredPin = thisDialog.pinInput.getText().toString();
                // The salt is appended to the entered text before hashing, so the result matches
                // only if the PIN was saved the same way.
                String generatedHash = EncryptionUtil.hashSecret(enteredPin + verifySalt);
                if (verifyKey.equals(generatedHash)) {
                    thisDialog.statusText.removeCallbacks(clearContextualLock);
                    thisDialog.statusIcon.setImageDrawable(thisDialog.theme.successIconDrawable);
                    thisDialog.statusText.setTextColor(thisDialog.theme.successTextColor);

                    thisDialog.statusText.setText(thisDialog.getResources().getString(R.string.preference_pin_access_granted));
                    thisDialog.setStatusVisibility(View.VISIBLE);
                    // Capping the field at the entered length stops more digits being appended
                    // while the success state is shown.
                    InputFilter[] filters = {new InputFilter.LengthFilter(enteredPin.length())};
                    thisDialog.pinInput.setFilters(filters);

                    // Kind 1 marks the verify path; the buttons stay disabled because the runnable
                    // runs 1300 ms later to finish the flow.
                    Runnable callbackRunnable = new PinVerifyRunnable(thisDialog, enteredPin, 1);

                    thisDialog.statusIcon.postDelayed(callbackRunnable, 1300);
                } else {
                    thisDialog.pinInput.setText("");
                    thisDialog.primaryButton.setEnabled(true);
                    // Reading the count before it is incremented: every branch below compares the
                    // old value, while the stored value is already one higher.
                    int currentFailures = thisDialog.getFailureCount();
                    int updatedFailures = currentFailures + 1;
                    PersistenceUtil prefs = thisDialog.preferences;
                    String failureValue = String.valueOf(updatedFailures);
                    prefs.putString("failurePinCountSaveTag", failureValue);

                    if (currentFailures >= thisDialog.pinErrorCountThreshold) {
                        if (currentFailures < thisDialog.pinErrorCountThreshold + thisDialog.pinErrorCountMax) {
                            // Tries left after this miss. With the stored defaults 3, 2 and 1, the
                            // budget is 3+1+2+1 = 7; old counts 3 and 4 give 7-4 = 3 and 7-5 = 2.
                            int remaining = thisDialog.pinErrorCountThreshold + 1 + thisDialog.pinErrorCountMax + thisDialog.pinTimeoutCountAllowed - updatedFailures;
                            if (remaining == 1) {

                                String errorPrefix = thisDialog.getString(R.string.preference_incorrect_pin);
                                // A duration of -1 keeps the warning on screen until another
                                // message replaces it.
                                thisDialog.showStatusMessage(errorPrefix + " " + thisDialog.getResources().getString(R.string.preference_pin_try_after_timeout), -1L);
                            } else {

                                String errorPrefix = thisDialog.getString(R.string.preference_incorrect_pin);
                                String timeTemplate = thisDialog.getResources().getString(R.string.preference_pin_try_again_after_x_min);
                                String appendedTimeWarning = String.format(timeTemplate, Integer.valueOf(remaining));
                                thisDialog.showStatusMessage(errorPrefix + " " + appendedTimeWarning, 1600L);
                            }
                        } else if (currentFailures < thisDialog.pinErrorCountThreshold + thisDialog.pinErrorCountMax + thisDialog.pinTimeoutCountAllowed) {
                            String waitString = thisDialog.preferences.getString("failurePinWaitTimeoutSaveTag", null);
                            // 15 s is the base when no positive wait is stored, so the first
                            // lockout lasts 30 s.
                            long waitTimeout = 15000L;
                            if (!TextUtils.isEmpty(waitString)) {
                                try {
                                    long parsedWait = Long.parseLong(waitString);
                                    if (parsedWait >= 1L) {
                                        waitTimeout = parsedWait;
                                    }
                                } catch (NumberFormatException e) {
                                    Log.d(e.getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
                                }
                            }

                            // Each lockout lasts longer than the previous one
                            long nextTimeout;
                            // The chain runs 15 s, 30 s, 60 s, 2 min, then 5 min instead of 4 min,
                            // 10 min, 20 min, 30 min instead of 40 min, and later 8 h becomes 12 h
                            // instead of 16 h.
                            if (waitTimeout == 120000L) {
                                nextTimeout = 300000L;
                            } else if (waitTimeout == 1200000L) {
                                nextTimeout = 1800000L;
                            } else if (waitTimeout == 28800000L) {
                                nextTimeout = 43200000L;
                            } else {
                                nextTimeout = waitTimeout * 2L;
                            }
                            PersistenceUtil timeoutPrefs = thisDialog.preferences;
                            String timeoutValue = String.valueOf(nextTimeout);
                            // The new wait is stored before the lockout starts, so the next
                            // lockout steps up from it even if the dialog is recreated.
                            timeoutPrefs.putString("failurePinWaitTimeoutSaveTag", timeoutValue);
                            long lockoutEnd = System.currentTimeMillis() + nextTimeout;
                            PersistenceUtil lockoutPrefs = thisDialog.preferences;
                            String lockoutValue = String.valueOf(lockoutEnd);
                            // Persisting the end time lets onCreate restore an active lockout
                            // after the dialog is rebuilt.
                            lockoutPrefs.putString("pinLockoutTimeStampSaveTag", lockoutValue);
                            thisDialog.lockoutEndTime = lockoutEnd;
                            // updateForMode sees the future lockoutEndTime and starts the
                            // countdown, which is the only feedback this branch gives.
                            thisDialog.updateForMode(true);
                        } else {
                            ((AuthenticationActivity) thisDialog.getActivity()).clearPersistedData();
                            thisDialog.pinInput.setEnabled(false);
                            thisDialog.resetStatusStyle();
                            thisDialog.statusText.removeCallbacks(clearContextualLock);
                            thisDialog.primaryButton.setText(thisDialog.getResources().getString(R.string.common_label_locked));
                            thisDialog.inputEnabled = false;
                            thisDialog.secondaryButton.setEnabled(false);
                            ((AuthenticationActivity) thisDialog.callback).handleError(10, thisDialog.getResources().getString(R.string.preference_pin_disabled_message), null);
                        }
                    } else {
                        thisDialog.showStatusMessage(thisDialog.getResources().getString(R.string.preference_incorrect_pin), 1600L);
                    }
                }
            } else {
                ((AuthenticationActivity) thisDialog.callback).handleError(7, "secret not saved properly to perform login", null);
                thisDialog.dismiss();
            }
            return;
        }
        if (currentMode != 1) {
            if (currentMode == 2) {
                String confirmPin = thisDialog.pinInput.getText().toString();
                // pendingPin was filled by the create step, which is the only way this dialog
                // reaches pinMode 3 through handleSubmit.
                if (thisDialog.pendingPin.equals(confirmPin)) {
                    String finalPinToProcess = thisDialog.pendingPin;
                    thisDialog.pinConfirmed = true;
                    InputFilter[] filters = {new InputFilter.LengthFilter(finalPinToProcess.length())};
                    thisDialog.pinInput.setFilters(filters);
                    thisDialog.statusIcon.setImageDrawable(thisDialog.theme.successIconDrawable);
                    thisDialog.statusText.setTextColor(thisDialog.theme.successTextColor);
                    thisDialog.statusText.removeCallbacks(clearContextualLock);

                    thisDialog.statusText.setText(thisDialog.getResources().getString(R.string.preference_pin_set));
                    thisDialog.setStatusVisibility(View.VISIBLE);

                    // Kind 0 marks the set-up path, in contrast with kind 1 for verification.
                    Runnable callbackRunnable = new PinVerifyRunnable(thisDialog, finalPinToProcess, 0);

                    thisDialog.statusIcon.postDelayed(callbackRunnable, 1300);
                    thisDialog.pendingPin = null;
                } else {

                    // On a mismatch the dialog stays in confirm mode with pendingPin kept, and the
                    // wrong entry is selected so typing replaces it.
                    thisDialog.pinMode = 3;
                    thisDialog.updateForMode(false);
                    thisDialog.pinInput.setSelectAllOnFocus(true);
                    thisDialog.pinInput.selectAll();

                    thisDialog.showStatusMessage(thisDialog.getResources().getString(R.string.preference_pin_mismatch_message), 1600L);
                }
            }
        } else {
            String firstEntry = thisDialog.pinInput.getText().toString();
            // A PIN shorter than minPinLength after trimming is rejected; the dialog returns to
            // create mode without clearing the field.
            if (firstEntry == null || firstEntry.trim().length() < thisDialog.minPinLength) {

                thisDialog.showStatusMessage(thisDialog.getResources().getString(R.string.preference_pin_too_short), 1600L);
                thisDialog.pinInput.selectAll();
                thisDialog.pinMode = 2;
                thisDialog.updateForMode(false);
                return;
            }
            try {
                // Rejects any entry that is not a number a long can hold, so text and entries over
                // 19 digits fail and take the same too-short path.
                Long.parseLong(firstEntry);
                thisDialog.pendingPin = firstEntry;
                thisDialog.pinMode = 3;
                thisDialog.pinInput.setText("");
                // Passing true clears the field so the confirmation starts empty.
                thisDialog.updateForMode(true);
            } catch (NumberFormatException e) {

                thisDialog.showStatusMessage(thisDialog.getResources().getString(R.string.preference_pin_too_short), 1600L);
                thisDialog.pinInput.selectAll();
                thisDialog.pinMode = 2;
                thisDialog.updateForMode(false);
            }
        }
    }

    /**
     * Returns 0 when the stored count is missing, empty, not a number or negative, so "abc" and
     * "-2" both count as no failures.
     */
    public final int getFailureCount() {
        String savedCount = this.preferences.getString("failurePinCountSaveTag", null);
        if (!TextUtils.isEmpty(savedCount)) {
            try {
                int parsed = Integer.parseInt(savedCount);
                if (parsed >= 0) {
                    return parsed;
                }
            } catch (NumberFormatException e) {
                Log.d(e.getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
            }
        }
        return 0;
    }

    /** The host hands over the store of the PIN's hash and limits before the dialog is created. */
    @Override
    public final void setPersistence(PersistenceUtil persistence) {
        super.setPersistence(persistence);
        this.preferences = persistence;
    }

    /** The host picks verify (LOGIN) or set-up; pinMode keeps it as ordinal + 1. */
    @Override
    public final void setStage(PinBaseFragment.Stage stage) {
        super.setStage(stage);
        // For example, ordinal 0 gives pinMode 1, which handleSubmit and onCreate treat as verify.
        this.pinMode = stage.ordinal() + 1;
    }

    /** This dialog builds its own views in onCreateView. */
    @Override
    public final View getCustomPinView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Override
    public final com.zoho.authentication.model.PinParameters.Builder getPinParametersBuilder(com.zoho.authentication.model.PinParameters.Builder builder) {
        // Passes bounds that onCreate reads in verify mode; in any other mode they are 4 and 4
        // once onCreateView has run.
        return builder.setPinLength(this.minPinLength, this.maxPinLength);
    }

    public final void setDialogTitle(String title) {
        Dialog d = getDialog();
        if (d != null) {
            d.setTitle(title);
        }
    }

    /**
     * The icon and text always share one visibility; showing sets the text first and hiding sets
     * the icon first.
     */
    public final void setStatusVisibility(int visible) {
        if (visible == View.VISIBLE) {
            this.statusText.setVisibility(visible);
            this.statusIcon.setVisibility(visible);
        } else {
            this.statusIcon.setVisibility(visible);
            this.statusText.setVisibility(visible);
        }
    }

    public final void resetStatusStyle() {
        this.statusIcon.setImageDrawable(this.theme.normalIconDrawable);
        this.statusText.setTextColor(this.theme.normalTextColor);
    }

    /**
     * Shakes the field and shows the message in the normal style. Any pending clear is cancelled
     * first so that an older timer cannot hide the new text early; a duration of 0 or less leaves
     * the message up.
     */
    public final void showStatusMessage(String message, long duration) {
        Animation anim = AnimationUtils.loadAnimation(PinEntryDialogFragment.this.getActivity(), R.anim.shake);
        this.pinInput.startAnimation(anim);
        this.resetStatusStyle();
        this.statusText.setText(message);
        this.statusText.removeCallbacks(this.clearStatusRunnable);
        this.setStatusVisibility(View.VISIBLE);
        if (duration > 0) {
            this.statusText.postDelayed(this.clearStatusRunnable, duration);
        }
    }

    /**
     * Re-enables both buttons and input and resets the primary label, so every branch that calls
     * it makes the dialog ready for the next entry; shouldLock also empties the field.
     */
    public final void updateForMode(boolean shouldLock) {
        this.primaryButton.setText(getResources().getString(R.string.ok));
        this.primaryButton.setEnabled(true);
        this.inputEnabled = true;
        this.secondaryButton.setEnabled(true);

        if (shouldLock) {
            this.pinInput.setText("");
        }
        this.pinInput.requestFocus();
        if (!(this.titleView instanceof EditText)) {
            this.titleView.setVisibility(View.VISIBLE);
        }

        switch (pinMode - 1) {
            case 0: // MODE_VERIFY
                pinInput.postDelayed(focusRunnable, 500);
                if (titleView instanceof EditText) {
                    titleView.setHint(theme.enterHint);
                } else {
                    titleView.setText(theme.enterHint);
                }
                // Forgot-PIN is a fallback label that is set only while the secondary button has
                // no text yet.
                if (secondaryButton.getText().toString().isEmpty()) {
                    secondaryButton.setText(getResources().getString(R.string.device_forgot_pin));
                }

                long mCurrentTimeMillis = System.currentTimeMillis();
                // Same budget as in handleSubmit but taken from the stored count; with the stored
                // defaults and 5 failures it gives 7-5 = 2.
                int mRemainingTries = pinErrorCountThreshold + 1 + pinErrorCountMax + pinTimeoutCountAllowed - getFailureCount();
                // An active lockout replaces the title with a lockout indicator and hands the
                // remaining milliseconds and tries to a fresh countdown, cancelling any earlier
                // one so two timers never run at once.
                if (mCurrentTimeMillis < lockoutEndTime) {
                    hintEnabled = false;
                    if (titleView instanceof EditText) {
                        titleView.setHint(getResources().getString(R.string.preference_pin_lockout_indicator));
                    } else {
                        titleView.setText(getResources().getString(R.string.preference_pin_lockout_indicator));
                    }
                    long mRemainingTime = lockoutEndTime - mCurrentTimeMillis;
                    resetStatusStyle();
                    statusText.removeCallbacks(clearStatusRunnable);
                    setStatusVisibility(View.VISIBLE);
                    if (lockoutTimer != null) {
                        lockoutTimer.cancel();
                    }
                    lockoutTimer = new LockoutCountDownTimer(this, mRemainingTime, mRemainingTries);
                    lockoutTimer.start();
                } else if (mRemainingTries == 1) {
                    showStatusMessage(getResources().getString(R.string.preference_pin_try_after_timeout), -1L);
                }
                break;
            case 1: // MODE_CREATE
                pinInput.postDelayed(focusRunnable, 500);
                if (titleView instanceof EditText) {
                    titleView.setHint(theme.enterHint);
                } else {
                    titleView.setText(theme.enterHint);
                }
                secondaryButton.setText(getResources().getString(R.string.preference_create_pin));
                break;
            case 2: // MODE_CONFIRM
                pinInput.requestFocus();
                // Confirm mode alone changes the dialog title as well as the hint.
                setDialogTitle(theme.confirmTitle);
                if (titleView instanceof EditText) {
                    titleView.setHint(theme.confirmHint);
                } else {
                    titleView.setText(theme.confirmHint);
                }
                secondaryButton.setText(getResources().getString(R.string.preference_pin_confirmation));
                break;
        }
    }


    @Override
    public final void onAttach(Activity activity2) {
        super.onAttach(activity2);
        this.hostActivity = activity2;
        // The host activity must implement PinDialogCallback, or this cast throws
        // ClassCastException; handleSubmit further casts it to AuthenticationActivity.
        this.callback = (PinDialogCallback) activity2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps pinMode, pendingPin and the limits across configuration
        // changes.
        setRetainInstance(true);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only verify mode reads limits from the store; the other modes get fixed limits in
        // onCreateView, which runs after this.
        if (pinMode == 1) {
            String minLengthStr = preferences.getString("minPinLengthExtrasTag", "4");
            String maxLengthStr = preferences.getString("maxPinLengthExtrasTag", "17");
            String thresholdStr = preferences.getString("pinErrorCountThresholdExtrasTag", "3");
            String maxCountStr = preferences.getString("pinErrorCountMaxExtrasTag", "2");
            String timeoutAllowedStr = preferences.getString("pinMaxErrorTimeOutCountAllowed", "1");

            // Parsing stops at the first bad value: if, say, the threshold is "x", the two lengths
            // keep their parsed values and the three counts stay 0, and the host gets error 7.
            try {
                minPinLength = Integer.parseInt(minLengthStr);
                maxPinLength = Integer.parseInt(maxLengthStr);
                pinErrorCountThreshold = Integer.parseInt(thresholdStr);
                pinErrorCountMax = Integer.parseInt(maxCountStr);
                pinTimeoutCountAllowed = Integer.parseInt(timeoutAllowedStr);
            } catch (NumberFormatException e) {
                ((AuthenticationActivity) callback).handleError(7, "pin parameters invalid", e);
            }

            String lockoutTimeStr = preferences.getString("pinLockoutTimeStampSaveTag", null);
            // A missing, unparseable or negative timestamp leaves lockoutEndTime at 0, so no
            // lockout is restored.
            if (!TextUtils.isEmpty(lockoutTimeStr)) {
                try {
                    long parsedTime = Long.parseLong(lockoutTimeStr);
                    if (parsedTime >= 0) {
                        lockoutEndTime = parsedTime;
                    }
                } catch (NumberFormatException e) {
                    Log.d(e.getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "layoutInflater");
        View rootView = inflater.inflate(R.layout.progb_pin_entry_dialog, container, false);
        int missingId;
        // Stops at the first required view that is missing from the layout
        lookup: {
            missingId = R.id.pin_logo;
            AppCompatImageView logoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.pin_logo);
            if (logoImageView == null) {
                break lookup;
            }
            missingId = R.id.content_layout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout) == null) {
                break lookup;
            }
            missingId = R.id.btn_primary;
            AppCompatButton primaryBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_primary);
            if (primaryBtn == null) {
                break lookup;
            }
            missingId = R.id.centeredLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.centeredLayout) == null) {
                break lookup;
            }
            missingId = R.id.code;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.code);
            if (editText == null) {
                break lookup;
            }
            missingId = R.id.code_status_img;
            AppCompatImageView statusImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.code_status_img);
            if (statusImg == null) {
                break lookup;
            }
            missingId = R.id.left_btn;
            MaterialButton cancelSecondaryBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.left_btn);
            if (cancelSecondaryBtn == null) {
                break lookup;
            }
            missingId = R.id.btn_secondary;
            MaterialButton secondaryLeftBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_secondary);
            if (secondaryLeftBtn == null) {
                break lookup;
            }
            missingId = R.id.forgot_passcode_txt;
            AppCompatTextView forgotPasscodeTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.forgot_passcode_txt);
            if (forgotPasscodeTxt == null) {
                break lookup;
            }
            missingId = R.id.company_name_txt;
            AppCompatTextView companyNameTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.company_name_txt);
            if (companyNameTxt == null) {
                break lookup;
            }
            missingId = R.id.codeError;
            AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.codeError);
            if (footer == null) {
                break lookup;
            }

            this.binding = new PinDialogBinding((LinearLayout) rootView, logoImageView, primaryBtn, editText, statusImg, cancelSecondaryBtn, secondaryLeftBtn, forgotPasscodeTxt, companyNameTxt, footer);

            // The cancel variant adds a visible left button that sets result 94 and finishes the
            // host.
            if (showCancelButton) {
                secondaryLeftBtn.setText(getString(R.string.preference_resetpin_cancel));
                footer.setText(getString(R.string.commonapp_enter_pass_to_access_settings));
                cancelSecondaryBtn.setVisibility(View.VISIBLE);
                cancelSecondaryBtn.setOnClickListener(new PinExitClickListener(this, 0));
            } else {
                footer.setText(getString(R.string.commonapp_enter_pass_to_continue));
            }

            Bitmap loadedBitmap;
            Context localContext = getContext();
            Intrinsics.checkNotNullExpressionValue(localContext, "getContext(...)");
            // The cached logo is used when it exists and decodes. A missing file, a null decode or
            // any exception falls back to the bundled drawable.
            try {
                String absPath = localContext.getCacheDir().getAbsolutePath();
                String filePath = "product_logo" + ".png";
                File logoFile = new File(absPath, filePath);
                loadedBitmap = logoFile.exists() ? BitmapFactory.decodeFile(logoFile.getAbsolutePath()) : null;
            } catch (Exception e) {
                loadedBitmap = null;
            }

            if (loadedBitmap != null) {
                logoImageView.setImageBitmap(loadedBitmap);
            } else {
                logoImageView.setImageResource(R.drawable.pin_logo);
            }

            PinDialogBinding rootBinding = this.binding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout mainRootLayout = (LinearLayout) rootBinding.root;
            Intrinsics.checkNotNullExpressionValue(mainRootLayout, "getRoot(...)");
            Context contextVal = this.getActivity();

            PinDialogBinding blr = this.binding;
            if (blr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatButton primaryButton = (AppCompatButton) blr.btnPrimary;
            MaterialButton secondaryButton = (MaterialButton) blr.btnSecondary;
            AppCompatEditText pinInput = (AppCompatEditText) blr.code;
            AppCompatTextView titleText = (AppCompatTextView) blr.titleText;
            AppCompatImageView statusImage = (AppCompatImageView) blr.codeStatusImg;
            AppCompatTextView statusText = (AppCompatTextView) blr.statusText;

            String dialogTitle;
            String confirmTitle;
            String confirmHint;
            String enterHint;

            // With the cancel variant the enter hint carries the prompt and the confirm title and
            // hint start empty, so the confirm title falls back to the dialog title; otherwise the
            // enter hint is empty.
            if (showCancelButton) {
                ((MaterialButton) blr.leftBtn).setVisibility(View.VISIBLE);
                ((MaterialButton) blr.leftBtn).setOnClickListener(new PinExitClickListener(this, 1));
                dialogTitle = getString(R.string.preference_pin);
                enterHint = getString(R.string.commonapp_enter_pass_to_access_settings);
                confirmTitle = "";
                confirmHint = "";
            } else {
                confirmHint = getString(R.string.preference_pin_header);
                dialogTitle = getString(R.string.commonapp_enter_pass_to_continue);
                confirmTitle = getString(R.string.commonapp_enter_pass_to_continue);
                enterHint = "";
            }
            if (confirmTitle.isEmpty()) {
                confirmTitle = dialogTitle;
            }

            final Drawable successDrawable = contextVal.getResources().getDrawable(R.drawable.ic_check_white, null);
            final Drawable normalDrawable = contextVal.getResources().getDrawable(R.drawable.ic_arrow_forward_white, null);
            final int successColor = contextVal.getResources().getColor(2131099861);
            final int normalColor = contextVal.getResources().getColor(2131099862);
            final PinDialogTheme constructedTheme = new PinDialogTheme();
            // These defaults apply only outside verify mode, through the block below.
            constructedTheme.defaultMaxPinLength = 4;
            constructedTheme.defaultPinErrorCountMax = 1;
            constructedTheme.defaultPinTimeoutCountAllowed = 2;
            constructedTheme.primaryButton = primaryButton;
            constructedTheme.secondaryButton = secondaryButton;
            constructedTheme.pinInput = pinInput;
            constructedTheme.titleView = titleText;
            constructedTheme.statusIcon = statusImage;
            constructedTheme.statusText = statusText;
            constructedTheme.successIconDrawable = successDrawable;
            constructedTheme.normalIconDrawable = normalDrawable;
            constructedTheme.successTextColor = successColor;
            constructedTheme.normalTextColor = normalColor;
            constructedTheme.dialogTitle = dialogTitle;
            constructedTheme.confirmTitle = confirmTitle;
            constructedTheme.confirmHint = confirmHint;
            constructedTheme.enterHint = enterHint;
            this.theme = constructedTheme;

            // Create and confirm use fixed limits: a 4-digit PIN and a budget of 1+1+1+2 = 5
            // tries.
            if (this.pinMode != 1) {
                this.minPinLength = 4;
                this.maxPinLength = this.theme.defaultMaxPinLength;
                this.pinErrorCountThreshold = 1;
                this.pinErrorCountMax = this.theme.defaultPinErrorCountMax;
                this.pinTimeoutCountAllowed = this.theme.defaultPinTimeoutCountAllowed;
            }

            PinDialogTheme currentTheme = this.theme;
            // The fields used everywhere else are set from the theme here, so the methods that
            // read them only work after onCreateView.
            this.pinInput = currentTheme.pinInput;
            this.primaryButton = currentTheme.primaryButton;
            this.titleView = currentTheme.titleView;
            this.secondaryButton = currentTheme.secondaryButton;
            this.statusText = currentTheme.statusText;
            this.statusIcon = currentTheme.statusIcon;

            setDialogTitle(currentTheme.dialogTitle);
            this.primaryButton.setOnClickListener(new PinButtonClickListener(this, 0));

            this.pinInput.setText("");
            // Limits input to maxPinLength; handleSubmit later narrows this to the length of an
            // accepted PIN.
            InputFilter[] dynamicFilters = {new InputFilter.LengthFilter(this.maxPinLength)};
            this.pinInput.setFilters(dynamicFilters);
            this.pinInput.setTypeface(Typeface.DEFAULT);
            this.pinInput.setTransformationMethod(new PasswordTransformationMethod());


            // Long-press and the text-selection action mode are routed to custom handlers on the
            // masked field.
            this.pinInput.setOnLongClickListener(new PinLongClickBlocker());
            this.pinInput.setCustomSelectionActionModeCallback(new AssetActionModeCallback(1));

            // The dialog starts disabled and is enabled by the updateForMode call at the end of
            // this method.
            this.inputEnabled = false;
            this.secondaryButton.setEnabled(false);
            this.secondaryButton.setOnClickListener(new PinButtonClickListener(this, 1));


            this.pinInput.setOnEditorActionListener(new PinEditorActionListener(this));

            this.pinInput.addTextChangedListener(new TextChangeWatcher(this, 3));



            this.pinInput.setOnKeyListener(new PinKeyListener(this));

            this.setStatusVisibility(View.INVISIBLE);
            this.statusText.setText("");
            // Runs after all listeners and the theme exist, since it reads theme hints and the
            // button views.
            this.updateForMode(true);

            return mainRootLayout;
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        // Reached only when a lookup above broke out of the block.
        throw new NullPointerException(message);
    }


    @Override
    public final void onDestroy() {
        // Cancelling the timer keeps its countdown callbacks from running after the fragment is
        // destroyed.
        CountDownTimer timer = this.lockoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Tearing down the view finishes the host activity, unless it is only recreated for a
        // configuration change.
        if (!this.hostActivity.isChangingConfigurations()) {
            this.hostActivity.finish();
        }
    }
}
