/*
 * Runs a PIN dialog in three stages: login, which checks the entered PIN against a stored salted
 * hash, and sign-up followed by confirmation, which set a new PIN. onCreateView builds either the
 * built-in layout or views supplied through PinParameters, then wires listeners. A text watcher
 * enables the action button once enough digits are typed, and the button or keyboard action sends
 * control to performLogin, performSignUp or performConfirmation, chosen by mStage. Failed logins
 * keep an attempt count, a lockout time and a wait time in PersistenceUtil, escalating from plain
 * errors to warnings, timed lockouts and finally invalidation. Results go to the host activity
 * through Callback, so setPersistence and setStage must be called before onCreate.
 */
package com.zoho.authentication.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.authentication.R;
import com.zoho.authentication.activities.AuthenticationActivity;
import com.zoho.authentication.interfaces.PinUi;
import com.zoho.authentication.model.PinParameters;
import com.zoho.authentication.util.EncryptionUtil;
import com.zoho.authentication.util.ErrorCode;
import com.zoho.authentication.util.PersistenceUtil;
import com.zoho.authentication.util.Util;
import com.zoho.authentication.views.PinEditText;

import java.io.Serializable;

/**
 * Subclasses supply getCustomPinView, whose null result selects the built-in layout, and
 * getPinParametersBuilder, whose built PinParameters provide texts, icons, colors and, outside
 * login, the length and error limits.
 */
public abstract class PinBaseFragment extends DialogFragment implements Serializable, PinUi {

  private static final String TAG = PinBaseFragment.class.getSimpleName();

  /**
   * How long a timed error message stays before mResetErrorTextRunnable clears it.
   */
  private static final long ERROR_TIMEOUT_MILLIS = 1600L;
  /**
   * Pause between showing a success message and disabling the field and reporting to the callback.
   */
  private static final long SUCCESS_DELAY_MILLIS = 1300L;
  /**
   * Filled from PinParameters in the sign-up stages or from persistence in login; gates button
   * enabling and checkPassword.
   */
  private int mMinPinLength;
  private PersistenceUtil mPersistenceUtil;
  private Callback mCallback;
  private TextView mPinErrorText;
  private TextView mSecondDialogButton;
  private TextView mCancelButton;
  private boolean isSecondaryButtonEnabled;
  private EditText mPassword;
  private TextView mTitle;
  private Activity mActivity;

  private ImageView mIcon;
  private TextView mPinRequestDescription;
  private int mMaxPinLength;
  /**
   * The three error limits below add up, with one extra attempt, to the total number of wrong PINs
   * allowed before invalidation; see performLogin.
   */
  private int mMaxAllowedPinErrorWithoutWarning;
  private int mMaxAllowedPinErrorWithWarning;
  private int mMaxAllowedPinErrorWithTimeoutWarning;
  /**
   * Epoch milliseconds until which login is locked; mirrored in persistence so a new dialog
   * resumes the lockout.
   */
  private long pinLockoutTimeStamp = 0;
  /**
   * False while the lockout countdown runs; the login branch of the text watcher only enables the
   * button when it is true.
   */
  private boolean istimeOutComplete = true;
  /**
   * Set after a successful PIN setup so the key listener consumes DEL and the shown PIN cannot be
   * edited.
   */
  private boolean shouldDisableDeleteInSoftKeyBoard;
  private CountDownTimer mCountDownTimer;

  /**
   * Defaults to sign-up; setStage(LOGIN) must happen before onCreate, because onCreate and
   * onCreateView read it to decide where limits come from.
   */
  private Stage mStage = Stage.SIGN_UP;

  private boolean isLogin;

  /**
   * Holds the first PIN entry between the sign-up step and the confirmation step; cleared after a
   * matching confirmation.
   */
  private String pinTemp = null;

  private int requestCode;

  /**
   * True only when the built-in layout was inflated; setDialogTitle then writes into mTitle
   * instead of the dialog title.
   */
  private boolean isDefaultUi;

  /**
   * Posted with a delay by updateStage; relies on mInputMethodManager, which onCreate sets.
   */
  private final Runnable mShowKeyboardRunnable = new Runnable() {

    @Override public void run() {
      mInputMethodManager.showSoftInput(mPassword, 0);
    }
  };

  private InputMethodManager mInputMethodManager;
  private PinParameters mPinParameters;

  /**
   * setRetainInstance keeps stage, pinTemp and timer across configuration changes. In login the
   * limits and lockout time are read from persistence here, so mPersistenceUtil must already be
   * set, and mCallback, set in onAttach before this runs, receives any parse error.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);

    mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    if (mStage == Stage.LOGIN) {
      // read the pin parameters stored in persistence
      initializePinParametersFromPreference();
      initialisePinLockoutTimeStamp();
    }
  }

  /**
   * Missing values default to 4, 17, 3, 2 and 1. If one string fails to parse, fields assigned
   * before it keep their new values, the rest keep their previous ones, and the error is only
   * reported through the callback; the dialog still opens.
   */
  private void initializePinParametersFromPreference() {
    String minPinLengthString =  mPersistenceUtil.getString("minPinLengthExtrasTag", "4");
    String maxPinLengthString =  mPersistenceUtil.getString("maxPinLengthExtrasTag", "17");
    String errorCountThresholdString =  mPersistenceUtil.getString("pinErrorCountThresholdExtrasTag", "3");
    String errorCountMaxString =  mPersistenceUtil.getString("pinErrorCountMaxExtrasTag", "2");
    String timeOutCountString =  mPersistenceUtil.getString("pinMaxErrorTimeOutCountAllowed", "1");

    try {
      mMinPinLength = Integer.parseInt(minPinLengthString);
      mMaxPinLength = Integer.parseInt(maxPinLengthString);
      mMaxAllowedPinErrorWithoutWarning = Integer.parseInt(errorCountThresholdString);
      mMaxAllowedPinErrorWithWarning = Integer.parseInt(errorCountMaxString);
      mMaxAllowedPinErrorWithTimeoutWarning = Integer.parseInt(timeOutCountString);
    } catch (NumberFormatException nfe) {
      mCallback.onPinError(ErrorCode.PERSISTENCE_ERROR, "pin parameters invalid", nfe);
    }
  }

  public void setPersistence(PersistenceUtil persistence) {
    this.mPersistenceUtil = persistence;
  }

  /**
   * The host activity must implement Callback; otherwise the cast throws ClassCastException.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.mActivity = activity;
    mCallback = (Callback) activity;
  }

  /**
   * In the login stage the limits were already loaded from persistence in onCreate, so both
   * branches skip setupPinParameters there and use PinParameters only for texts, icons and colors.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View customLayout = getCustomPinView(inflater,container,savedInstanceState);

    if(customLayout == null){
      isDefaultUi = true;
      customLayout = inflater.inflate(R.layout.pin_dialog_container, container, false);
      mPinParameters = getPinParametersBuilder(new PinParameters.Builder(getActivity())).build();
      if(mStage != Stage.LOGIN){
        setupPinParameters();
      }
      mTitle = customLayout.findViewById(R.id.dialogTitle);
      mCancelButton = customLayout.findViewById(R.id.cancel_button);
      mPinRequestDescription = customLayout.findViewById(R.id.pin_request_description);
      mSecondDialogButton = customLayout.findViewById(R.id.second_dialog_button);
      mPinErrorText = customLayout.findViewById(R.id.pin_error_text);
      mIcon = customLayout.findViewById(R.id.pin_error_icon);
      // The password element in the built-in layout must be a PinEditText for this assignment;
      // back presses are blocked on it.
      final PinEditText mPasswordTemp = customLayout.findViewById(R.id.password);
      mPassword = mPasswordTemp;
      mPasswordTemp.setBlockBackPress(true);
      mPassword.getBackground().setColorFilter(Util.getColorAccent(getActivity()), PorterDuff.Mode.SRC_ATOP);
      // getDialog can return null when the fragment is not shown as a dialog, so window settings
      // are applied only when one exists.
      Dialog dialog = getDialog();
      if(dialog != null){
        dialog.setCanceledOnTouchOutside(false);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().getAttributes().dimAmount =  0.7f;
      }
    }else{
      // Custom branch: every view comes from PinParameters through setupPinUiParameters, and the
      // code below dereferences them, so the parameters must provide all of them.
      mPinParameters = getPinParametersBuilder(new PinParameters.Builder(getActivity())).build();
      if(mStage != Stage.LOGIN){
       setupPinParameters();
      }
      setupPinUiParameters();
    }

    setDialogTitle(mPinParameters.getDialogTitle());
    mCancelButton.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        dismiss();
      }
    });
    mPassword.setText("");
    setUpmPassword();

    isSecondaryButtonEnabled = false;
    mSecondDialogButton.setEnabled(false);

    mSecondDialogButton.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        doOnSecondaryButtonClick();
      }
    });

    // The keyboard's Go or Done action goes through the same enabled check as the button, so it
    // cannot submit while the button is disabled.
    mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
          doOnSecondaryButtonClick();
          return true;
        }
        return false;
      }
    });
    mPassword.addTextChangedListener(new TextWatcher() {

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Enables submission once the length reaches mMinPinLength. Example with min 4 in sign-up:
      // typing "12" shows the minimum-length description and disables the button, while "1234"
      // shows the continue text and enables it.
      @Override public void afterTextChanged(Editable s) {
        //enable button if pin number is within range
        if (mPassword.getText().toString().length() >= mMinPinLength) {
          switch (mStage) {
            case LOGIN:
              // while the lockout timeout is running the button stays disabled
              if (istimeOutComplete) {
                isSecondaryButtonEnabled = true;
                mSecondDialogButton.setEnabled(true);
              }
              break;
            case SIGN_UP:
              // When the description view is an EditText (custom UI) it carries the prompt as a
              // hint, so text changes are skipped here.
              if(!(mPinRequestDescription instanceof EditText))
                mPinRequestDescription.setText(getResources().getString(R.string.continue_to_pin_confirmation_text));
              //Don't add break;
            case SIGN_UP_CONFIRMATION:
              isSecondaryButtonEnabled = true;
              mSecondDialogButton.setEnabled(true);
              break;
          }
        } else {
          switch (mStage) {
            case SIGN_UP:
              // An empty field brings back the prompt; a partial entry shows the length rule,
              // using the exact-length wording when min equals max.
              if(mPassword.getText().toString().length() == 0) {
                if(mPinRequestDescription instanceof EditText){
                  mPinRequestDescription.setHint(mPinParameters.getPinPromptText());
                }else{
                  mPinRequestDescription.setText(mPinParameters.getPinPromptText());
                }
              }else{
                if(!(mPinRequestDescription instanceof EditText)) {
                  if (mMinPinLength == mMaxPinLength) {
                    mPinRequestDescription.setText(String.format(getResources().getString(R.string.pin_length_description), mMinPinLength));
                  } else {
                    mPinRequestDescription.setText(String.format(getResources().getString(R.string.min_pin_length_description), mMinPinLength));
                  }
                }
              }
              //Don't add break;
            case SIGN_UP_CONFIRMATION:
            case LOGIN:
              isSecondaryButtonEnabled = false;
              mSecondDialogButton.setEnabled(false);
              break;
          }
        }
      }
    });
    // DEL is consumed only after a successful setup; otherwise it falls into default and returns
    // false so the key is handled normally.
    mPassword.setOnKeyListener(new View.OnKeyListener() {

      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
          case KeyEvent.KEYCODE_DEL:
            if (shouldDisableDeleteInSoftKeyBoard) {
              return true;
            }
          default:
            return false;
        }
      }
    });

    // Error area starts hidden and empty; updateStage then applies stage-specific text, and in
    // login may show a lockout or last-attempt message.
    setErrorViewVisibility(View.INVISIBLE);
    mPinErrorText.setText("");
    updateStage(true);
    return customLayout;
  }

  /**
   * mTitle is not taken from the parameters, which is why setDialogTitle uses the dialog's own
   * title for custom UIs.
   */
  private void setupPinUiParameters() {
    mPassword = mPinParameters.getPasswordField();
    mCancelButton = mPinParameters.getCancelButton();
    mPinRequestDescription = mPinParameters.getmPinStatusText();
    mSecondDialogButton = mPinParameters.getSecondDialogButton();
    mPinErrorText = mPinParameters.getErrorText();
    mIcon = mPinParameters.getImageView();
  }

  /**
   * Only used outside login; in login these limits come from persistence in onCreate.
   */
  private void setupPinParameters() {
    mMinPinLength = mPinParameters.getMinPinLength();
    mMaxPinLength = mPinParameters.getMaxPinLength();
    mMaxAllowedPinErrorWithoutWarning = mPinParameters.getPinMaxAllowdErrorWithoutWarning();
    mMaxAllowedPinErrorWithWarning = mPinParameters.getPinMaxAllowedErrorWithWarning();
    mMaxAllowedPinErrorWithTimeoutWarning = mPinParameters.getPinMaxAllowedErrorWithTimeoutWarning();
  }

  /**
   * The flag check stops double submission. Both buttons are disabled until a stage handler
   * re-enables them through updateStage or its own failure path; on success they stay disabled.
   */
  private void doOnSecondaryButtonClick() {
    if (!isSecondaryButtonEnabled) {
      return;
    }
    isSecondaryButtonEnabled = false;
    mCancelButton.setEnabled(false);
    mSecondDialogButton.setEnabled(false);
    switch (mStage) {
      case LOGIN:
        performLogin();
        break;
      case SIGN_UP:
        performSignUp();
        break;
      case SIGN_UP_CONFIRMATION:
        performConfirmation();
        break;
    }
  }

  /**
   * An empty title hides the built-in title view instead of showing a blank line.
   */
  private void setDialogTitle(String title) {
    if(isDefaultUi) {
      if (TextUtils.isEmpty(title)) {
        mTitle.setVisibility(View.GONE);
      } else {
        mTitle.setText(title);
      }
    }else{
      Dialog dialog = getDialog();
      if(dialog != null)
        dialog.setTitle(title);
    }
  }

  /**
   * Replaces all input filters with a single length filter; after success it is set to the PIN's
   * own length so no more characters fit.
   */
  private void setupPasswordMaxLimit(int length) {
    InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(length) };
    mPassword.setFilters(filters);
  }

  /**
   * Caps input at mMaxPinLength, masks the digits, and blocks long press and the selection action
   * bar so no copy or paste menu appears.
   */
  private void setUpmPassword() {
    setupPasswordMaxLimit(mMaxPinLength);
    mPassword.setTypeface(Typeface.DEFAULT);
    mPassword.setTransformationMethod(new PasswordTransformationMethod());
    // block long press so the pin cannot be copied
    mPassword.setOnLongClickListener(new View.OnLongClickListener() {

      @Override public boolean onLongClick(View v) {
        return true;
      }
    });
    // Returning false from onCreateActionMode stops the selection action mode from being created.
    mPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
      // CAB(ContextualActionBar) is never shown

      @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override public void onDestroyActionMode(ActionMode mode) {

      }

      @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
      }
    });
  }

  /**
   * Cancelling the timer stops onTick and onFinish from touching views after the fragment is gone.
   */
  @Override public void onDestroy() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Closing the dialog in any way also ends the activity that hosts it; a configuration change
    // only recreates the view.
    if (!mActivity.isChangingConfigurations()) {
      mActivity.finish();
    }
  }

  /**
   * Step 3/3 offline: confirm new PIN code
   */
  private void performConfirmation() {
    // pinTemp is always set by performSignUp before the stage becomes confirmation. On mismatch
    // the stage stays, updateStage(false) keeps the text, and select-all lets the next keystrokes
    // replace it.
    String enteredPin = mPassword.getText().toString();
    if (pinTemp.equals(enteredPin)) {
      onSuccessfulPinSetup(pinTemp);
      pinTemp = null;
    } else {
      setStage(Stage.SIGN_UP_CONFIRMATION);
      updateStage(false);
      mPassword.setSelectAllOnFocus(true);
      mPassword.selectAll();
      showError(getResources().getString(R.string.error_text_confirm_pin_doesnt_match), ERROR_TIMEOUT_MILLIS, true);
    }
  }

  /**
   * Step 2/3 offline: check PIN validity
   */
  private void performSignUp() {
    // checkPassword needs at least mMinPinLength digits. On failure the stage stays sign-up and
    // updateStage(false) re-enables the buttons; on success the entry is kept in pinTemp and the
    // field is cleared for confirmation.
    String enteredPin = mPassword.getText().toString();
    if (!checkPassword(enteredPin)) {
      showError(getResources().getString(R.string.pin_not_in_range), ERROR_TIMEOUT_MILLIS, true);
      mPassword.selectAll();
      setStage(Stage.SIGN_UP);
      updateStage(false);
       return;
    }
    pinTemp = enteredPin;
    setStage(Stage.SIGN_UP_CONFIRMATION);
    mPassword.setText("");
    updateStage(true);
  }

  /**
   * Step 1/1 offline: check entered PIN is correct
   */
  private void performLogin() {
    // The entered PIN is hashed together with the stored salt and compared with the stored hash.
    // If either stored value is missing, PERSISTENCE_ERROR is reported and the dialog is
    // dismissed, which finishes the activity through onDestroyView.
    String hashedPin = mPersistenceUtil.getString("hashedPinSaveTag", null);
    String saltToHashPin = mPersistenceUtil.getString("saltToHashPinSaveTag", null);
    if (TextUtils.isEmpty(hashedPin) || TextUtils.isEmpty(saltToHashPin)) {
      mCallback.onPinError(ErrorCode.PERSISTENCE_ERROR, "secret not saved properly to perform login", null);
      dismiss();
      return;
    }
    String pin = mPassword.getText().toString();
    String enteredHashedPin = EncryptionUtil.hashSecret(pin + saltToHashPin);
    if (hashedPin.equals(enteredHashedPin)) {
      onSuccessfulAuthentication(pin);
    } else {
      int wrongPinAttemptCount;
      // On failure the field is cleared and cancel re-enabled; the submit button stays disabled
      // until the text watcher sees enough digits again.
      mPassword.setText("");
      mCancelButton.setEnabled(true);
      // only if login fail then this counter increases.
      wrongPinAttemptCount = incrementWrongPinAttemptCount();
      // plain error, then warnings with remaining attempts, then lockout timeouts, then invalidation
      if ((wrongPinAttemptCount - 1) < mMaxAllowedPinErrorWithoutWarning) {
        showError(getResources().getString(R.string.error_login_pin_incorrect_message), ERROR_TIMEOUT_MILLIS, true);
      } else if ((wrongPinAttemptCount - 1) < ((mMaxAllowedPinErrorWithoutWarning) + (mMaxAllowedPinErrorWithWarning))) {
        // Attempts left before invalidation. With limits 3, 2 and 1 the total is 7: counts 1 to 3
        // show the plain error, count 4 leaves 3 and count 5 leaves 2, count 6 starts a lockout,
        // and count 7 invalidates. With a timeout limit of 0, count 5 leaves 1 and takes the
        // last-attempt branch.
        int remaining = ((mMaxAllowedPinErrorWithoutWarning) + 1 + (mMaxAllowedPinErrorWithWarning) + (mMaxAllowedPinErrorWithTimeoutWarning)) - wrongPinAttemptCount;
        if (remaining == 1) {
          // A timeout of -1 keeps this warning on screen until another message replaces it.
          showError(getString(R.string.error_login_pin_incorrect_message) + " " + getResources().getString(R.string.error_pin_wrong_last_attempt), -1, true);

        } else {
          showError(getString(R.string.error_login_pin_incorrect_message) + " " + String.format(getResources().getString(R.string.error_wait_time_display_text), remaining), ERROR_TIMEOUT_MILLIS, true);

        }
      } else if ((wrongPinAttemptCount - 1) < (((mMaxAllowedPinErrorWithoutWarning) + (mMaxAllowedPinErrorWithWarning)) + (mMaxAllowedPinErrorWithTimeoutWarning))) {

        // The lockout uses the already increased wait time. With no stored wait, 15000 becomes
        // 30000, the lockout ends 30 seconds from now, and updateStage then starts the countdown.
        long waitTimeOut = incrementWaitTimeExponentially();
        long time = System.currentTimeMillis();
        setPinLockoutTimeStamp(time + waitTimeOut);
        updateStage(true);
      } else {
        invalidatePinAuthentication();
        return;
      }
    }
  }

  /**
   * Requires the host to be an AuthenticationActivity for the cast. Input and submit are disabled
   * and cancel becomes the OK button; the pending reset is removed so the error area is not
   * cleared later.
   */
  private void invalidatePinAuthentication() {
    ((AuthenticationActivity) getActivity()).setNoSecondaryLogin();
    mPassword.setEnabled(false);
    setupErrorText();
    mPinErrorText.removeCallbacks(mResetErrorTextRunnable);
    mCancelButton.setText(getResources().getString(R.string.ok_text_to_cancel_disabled_pin_dialog_box));
    isSecondaryButtonEnabled = false;
    mSecondDialogButton.setEnabled(false);
    onPinInvalidated();
  }

  /**
   * Protected so subclasses can change how invalidation is reported.
   */
  protected void onPinInvalidated(){
    mCallback.onPinError(ErrorCode.PIN_INVALIDATED, getResources().getString(R.string.error_message_on_pin_login_invalidation), null);
  }

  private long getPinLockoutTimeStamp() {
    return pinLockoutTimeStamp;
  }

  /**
   * Persisted as well as kept in memory so a later login dialog reads it in
   * initialisePinLockoutTimeStamp.
   */
  private void setPinLockoutTimeStamp(long time) {
    mPersistenceUtil.putString("pinLockoutTimeStampSaveTag", time + "");
    pinLockoutTimeStamp = time;
  }

  /**
   * A missing, negative or unparseable value becomes 0, which lies in the past and means no
   * lockout.
   */
  private void initialisePinLockoutTimeStamp() {
    String pinLockoutTimeStamp = mPersistenceUtil.getString("pinLockoutTimeStampSaveTag", null);
    long pinLockoutTime = 0;
    if (!TextUtils.isEmpty(pinLockoutTimeStamp)) {
      try {
        pinLockoutTime = Long.parseLong(pinLockoutTimeStamp);
        if (pinLockoutTime < 0) {
          pinLockoutTime = 0;
        }
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
      }
    }
    this.pinLockoutTimeStamp = pinLockoutTime;
  }

  /**
   * Falls back to 15000 ms when the stored value is missing, unparseable or below 1.
   */
  private long getWaitTimeOut() {
    String waitTimeOut = mPersistenceUtil.getString("failurePinWaitTimeoutSaveTag", null);
    long waitTime = 15000L;
    if (!TextUtils.isEmpty(waitTimeOut)) {
      try {
        waitTime = Long.parseLong(waitTimeOut);
        if (waitTime < 1) {
          waitTime = 15000L;
        }
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
      }
    }
    return waitTime;
  }

  /**
   * Starting from the default, stored values go 30000, 60000, 120000, then 300000, 600000,
   * 1200000, then 1800000, 3600000, 7200000, 14400000, 28800000, then 43200000, and after that
   * keep doubling.
   */
  private long incrementWaitTimeExponentially() {
    long waitTimeOut = getWaitTimeOut();
    long newWaitTimeOut = waitTimeOut * 2;
    // a few steps jump to fixed values instead of doubling
    if (waitTimeOut == 120000L) {
      newWaitTimeOut = 300000L;
    } else if (waitTimeOut == 1200000L) {
      newWaitTimeOut = 1800000L;
    } else if (waitTimeOut == 28800000L) {
      newWaitTimeOut = 43200000L;
    }
    mPersistenceUtil.putString("failurePinWaitTimeoutSaveTag", newWaitTimeOut + "");
    return newWaitTimeOut;
  }

  /**
   * Same parsing rules as the lockout time: missing, negative or unparseable counts as 0.
   */
  private int getWrongPinAttemptCount() {
    String wrongPinAttemptCountString = mPersistenceUtil.getString("failurePinCountSaveTag", null);
    int wrongPinAttemptCount = 0;
    if (!TextUtils.isEmpty(wrongPinAttemptCountString)) {
      try {
        wrongPinAttemptCount = Integer.parseInt(wrongPinAttemptCountString);
        if (wrongPinAttemptCount < 0) {
          wrongPinAttemptCount = 0;
        }
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
      }
    }
    return wrongPinAttemptCount;
  }

  /**
   * The new count is persisted before it is returned, so it survives the dialog closing.
   */
  private int incrementWrongPinAttemptCount() {
    int wrongPinAttemptCount = getWrongPinAttemptCount();
    wrongPinAttemptCount += 1;
    mPersistenceUtil.putString("failurePinCountSaveTag", wrongPinAttemptCount + "");
    return wrongPinAttemptCount;
  }

  /**
   * Only stores the stage; within the flow callers follow it with updateStage to apply the
   * matching texts and buttons.
   */
  public void setStage(Stage stage) {
    this.mStage = stage;
  }

  /**
   * Length is checked on the trimmed string, but Long.parseLong runs on the untrimmed one, so
   * spaces or any non-digit such as "12a4" fail, while "0007" passes. Values beyond the long range
   * also fail to parse.
   */
  private boolean checkPassword(String pin) {
    boolean valid = true;
    if ((pin == null) || (pin.trim().length() < mMinPinLength)) {
      valid = false;
    } else {
      try {
        Long.parseLong(pin);
      } catch (NumberFormatException nfe) {
        valid = false;
      }
    }
    return valid;
  }

  /**
   * Resets cancel and submit to enabled, optionally clears the field, then applies per-stage
   * texts. In login it also checks the persisted lockout and, when one is pending, starts a
   * countdown.
   */
  private void updateStage(boolean resetText) {
    mCancelButton.setText(getResources().getString(R.string.cancel_button_text));
    mCancelButton.setEnabled(true);
    isSecondaryButtonEnabled = true;
    mSecondDialogButton.setEnabled(true);
    if (resetText) {
      mPassword.setText("");
    }
    mPassword.requestFocus();
    if(!(mPinRequestDescription instanceof EditText)) {
      mPinRequestDescription.setVisibility(View.VISIBLE);
    }
    switch (mStage) {
      case LOGIN:
        // show the keyboard after 500 milliseconds
        mPassword.postDelayed(mShowKeyboardRunnable, 500L);
        if(mPinRequestDescription instanceof EditText)
          mPinRequestDescription.setHint(mPinParameters.getPinPromptText());
        else
          mPinRequestDescription.setText(mPinParameters.getPinPromptText());
        // The login label is only set when the button has no text, so a label given by a custom UI
        // is kept.
        if(mSecondDialogButton.getText().toString().isEmpty())
          mSecondDialogButton.setText(getResources().getString(R.string.login_button_text));
        final long currentTime = System.currentTimeMillis();
        final int wrongPinCount =  getWrongPinAttemptCount();
        // Same formula as in performLogin, read from the persisted count, so reopening the dialog
        // shows the same remaining attempts.
        final int attemptsRemaining = ((mMaxAllowedPinErrorWithoutWarning) + 1 + (mMaxAllowedPinErrorWithWarning) + (mMaxAllowedPinErrorWithTimeoutWarning)) - wrongPinCount;
        // case where the lockout after wrong pins has not yet run out
        if (currentTime < getPinLockoutTimeStamp()) {
          istimeOutComplete = false;
          if(mPinRequestDescription instanceof EditText){
            mPinRequestDescription.setHint(getResources().getString(R.string.wait_hint));
          }else{
            mPinRequestDescription.setText(getResources().getString(R.string.wait_hint));
          }
          // Remaining lockout in milliseconds; always positive here, since this branch requires
          // the current time to be earlier.
          final long waitTimePending = getPinLockoutTimeStamp() - currentTime;

          setupErrorText();
          mPinErrorText.removeCallbacks(mResetErrorTextRunnable);
          setErrorViewVisibility(View.VISIBLE);
          // Cancelling any earlier timer keeps a single countdown writing to the error text.
          if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
          }
          // Ticks every second. attemptsRemaining is fixed when the timer is created, so the
          // message does not change during the countdown.
          mCountDownTimer = new CountDownTimer(waitTimePending, 1000) {

            @Override public void onFinish() {
              if (attemptsRemaining == 1) {
                showError(getResources().getString(R.string.error_pin_wrong_last_attempt),-1, true);
              } else {
                setErrorViewVisibility(View.INVISIBLE);
              }
              if (mPinRequestDescription instanceof EditText)
                mPinRequestDescription.setHint(mPinParameters.getPinPromptText());
              else
                mPinRequestDescription.setText(mPinParameters.getPinPromptText());
              // timeout is complete, enable the button if the entered pin is long enough
              istimeOutComplete = true;
              // The text watcher skipped enabling during the lockout, so an entry already long
              // enough enables the button here.
              if (mPassword.getText().toString().length() >= mMinPinLength) {
                isSecondaryButtonEnabled = true;
                mSecondDialogButton.setEnabled(true);
              }
            }

            @Override public void onTick(long millisUntilFinished) {

              String time = getWaitTimeString(millisUntilFinished);
              if (attemptsRemaining == 1) {
                mPinErrorText.setText(getString(R.string.error_login_pin_incorrect_message) + " " + getString(R.string.error_pin_wrong_last_attempt) +
                    "\n" + String.format(getResources().getString(R.string.display_error_wait_time), time));

              } else {
                mPinErrorText.setText(getString(R.string.error_login_pin_incorrect_message) + " " + String.format(getResources().getString(R.string.error_wait_time_display_text), attemptsRemaining) +
                        "\n" + String.format(getResources().getString(R.string.display_error_wait_time), time));

              }
            }
          };
          mCountDownTimer.start();
        } else if (attemptsRemaining == 1) {
          showError(getResources().getString(R.string.error_pin_wrong_last_attempt), -1, true);
        }
        break;
      case SIGN_UP:
        mPassword.postDelayed(mShowKeyboardRunnable, 500L);
        if(mPinRequestDescription instanceof EditText)
          mPinRequestDescription.setHint(mPinParameters.getPinPromptText());
        else
          mPinRequestDescription.setText(mPinParameters.getPinPromptText());
        mSecondDialogButton.setText(getResources().getString(R.string.signup_next_button_text));
        break;
      case SIGN_UP_CONFIRMATION:
        mPassword.requestFocus();
        // Confirmation replaces the dialog title and uses the confirmation text as prompt or hint.
        setDialogTitle(mPinParameters.getPinSetupConfirmationDialogTitle());
        if(mPinRequestDescription instanceof EditText)
          mPinRequestDescription.setHint(mPinParameters.getPinConfirmationText());
        else
          mPinRequestDescription.setText(mPinParameters.getPinConfirmationText());
        mSecondDialogButton.setText(getResources().getString(R.string.pin_setup_confirmation_button_text));
        break;
    }

  }

  /**
   * Splits milliseconds into days, hours, minutes and seconds, each followed by its unit string.
   * Example: 3725000 ms is 3725 s, giving seconds 5, minutes 2, hours 1 and days 0, so days are
   * left out. Seconds are always appended, even when 0.
   */
  private String getWaitTimeString(long timerInterval) {
    StringBuilder time = new StringBuilder();

    long timeLeftInSeconds = timerInterval / 1000;
    long seconds = timeLeftInSeconds % 60;
    timeLeftInSeconds /= 60;                    // seconds to minutes
    long minutes = timeLeftInSeconds % 60;
    timeLeftInSeconds /= 60;                    // minutes to hours
    long hours = timeLeftInSeconds % 24;
    timeLeftInSeconds /= 24;                    // hours to days
    long days = timeLeftInSeconds;

    if (days > 0) {
      time.append(days + getResources().getString(R.string.wait_time_days_string));
    }
    if (hours > 0) {
      time.append(hours + getResources().getString(R.string.wait_time_hours_string));
    }
    if (minutes > 0) {
      time.append(minutes + getResources().getString(R.string.wait_time_minutes_string));
    }
    time.append(seconds + getResources().getString(R.string.wait_time_seconds_string));
    return time.toString();
  }

  /**
   * Posted on mPinErrorText; every new message removes it first so an older delay cannot clear a
   * newer message.
   */
  private final Runnable mResetErrorTextRunnable = new Runnable() {

    @Override public void run() {
      mPinErrorText.setText("");
      setErrorViewVisibility(View.INVISIBLE);
    }
  };

  /**
   * The flag only starts the shake animation. A timeout of zero or less leaves the message until
   * something replaces or clears it.
   */
  private void showError(CharSequence msg, long errorTimeout, boolean shouldSelectClear) {
    if (shouldSelectClear) {
      // shake the pin field
      Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
      mPassword.startAnimation(shakeAnimation);
    }
    setupErrorText();
    mPinErrorText.setText(msg);
    mPinErrorText.removeCallbacks(mResetErrorTextRunnable);
    setErrorViewVisibility(View.VISIBLE);
    if (errorTimeout > 0) {
      mPinErrorText.postDelayed(mResetErrorTextRunnable, (errorTimeout));
    }
  }

  private void setupErrorText() {
    mIcon.setImageDrawable(mPinParameters.getErrorIcon());
    mPinErrorText.setTextColor(mPinParameters.getErrorTextColor());
  }

  private void setupSuccessText() {
    mIcon.setImageDrawable(mPinParameters.getSuccessIcon());
    mPinErrorText.setTextColor(mPinParameters.getSuccessTextColor());
  }

  /**
   * Freezes the field by blocking DEL and capping length at the PIN's length; after
   * SUCCESS_DELAY_MILLIS it disables the field and hands the PIN and parameters to the callback.
   */
  private void onSuccessfulPinSetup(final String newPin) {
    shouldDisableDeleteInSoftKeyBoard = true;
    setupPasswordMaxLimit(newPin.length());
    setupSuccessText();
    mPinErrorText.removeCallbacks(mResetErrorTextRunnable);
    mPinErrorText.setText(getResources().getString(R.string.pin_successfuly_configured_message));
    setErrorViewVisibility(View.VISIBLE);
    mIcon.postDelayed(new Runnable() {

      @Override public void run() {
        mPassword.setEnabled(false);
        mCallback.onNewPinSetup(newPin, mPinParameters);
      }
    }, SUCCESS_DELAY_MILLIS);

  }

  /**
   * Same pattern as setup: success message first, then after SUCCESS_DELAY_MILLIS the field is
   * disabled and the callback receives the PIN.
   */
  private void onSuccessfulAuthentication(final String pin) {
    mPinErrorText.removeCallbacks(mResetErrorTextRunnable);

    setupSuccessText();
    mPinErrorText.setText(getResources().getString(R.string.pin_verification_success_text));
    setErrorViewVisibility(View.VISIBLE);
    setupPasswordMaxLimit(pin.length());
    mIcon.postDelayed(new Runnable() {

      @Override public void run() {
        mPassword.setEnabled(false);
        mCallback.onPinAuthenticated(pin);
      }
    }, SUCCESS_DELAY_MILLIS);
  }

  private void setErrorViewVisibility(int visibility) {

    if (visibility == View.VISIBLE) {
      mPinErrorText.setVisibility(visibility);
      mIcon.setVisibility(visibility);
    } else {
      mIcon.setVisibility(visibility);
      mPinErrorText.setVisibility(visibility);
    }
  }

  /**
   * Implemented by the host activity; onAttach casts the activity to this type.
   */
  public interface Callback {

    /**
     * Called when a new pin has been set up.
     *
     * @param pin the new pin
     * @param parameters customized pin parameters.
     */
    void onNewPinSetup(String pin, PinParameters parameters);

    /**
     * Confirms local pin authentication is success
     */
    void onPinAuthenticated(String pin);

    /**
     * Calls when any error occurs
     * Refer {@link ErrorCode}
     * @param errorCode error code related to error
     * @param message error message related to error
     * @param throwable any exception occurred during error.
     */
    void onPinError(ErrorCode errorCode, String message, Throwable throwable);
  }

  @Override public void setCustomAnimations(FragmentTransaction transaction) {
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
  }

  @Override
  public void setBackgroundActivityTheme(Activity activity) {
    activity.setTheme(R.style.Theme_AppAuthenticator_Transparent);
  }

  @Override
  public void setIsLogin(boolean isLogin) {
    this.isLogin = isLogin;
  }

  @Override
  public int getRequestCode() {
    return requestCode;
  }

 @Override
 public void setRequestCode(int pinRequestCode) {
   this.requestCode = pinRequestCode;
 }

  @Override
  public boolean isLogin() {
    return isLogin;
  }

  @Override public boolean isShowAsDialog() {
    return true;
  }

  /**
   * Login is a single step; sign-up is followed by confirmation, and a mismatch keeps the dialog
   * in confirmation.
   */
  public enum Stage {
    LOGIN, SIGN_UP, SIGN_UP_CONFIRMATION
  }

}
