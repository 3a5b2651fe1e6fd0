/*
 * Screen for the second login factor, built around an OTP input. onCreate binds the layout, copies
 * the transaction id from the launching intent, observes the MFA view model's state and
 * transaction streams and the login view model's errors, wires the click listeners, and requests
 * MFA state only when none is cached. setupOtpViews shapes the input length, texts, resend
 * countdown and backup-code text from the view model's mfaResult, and onVerifyClicked routes the
 * entered code to verifyMfaCode by factor. Errors either show inline or end the screen with a
 * cancelled result carrying a message. Every method that touches binding needs onCreate to have
 * run first.
 */
package com.calvodex.sdp.login;

import app.handlers.DispatchingClickListener;

import app.forms.EditorActionListener;
import app.forms.TextChangeWatcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.support.KeyboardUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.ui.DotAnimation;
import com.calvodex.sdp.ui.OtpEditText;

import java.util.Arrays;

import app.login.listeners.MfaActivityProvider;
import app.login.listeners.MfaClickListener;
import app.login.listeners.MfaCountDownTimer;
import app.login.listeners.MfaResponseHandler;

import app.login.ui.MfaFragment;

import app.inject.LiveDataObserver;
import app.inject.OnBackPressedHandler;

import app.camera.OtpBinding;
import app.camera.TaggedHolder;
import app.camera.ZoomLoginHolder;

import app.assets.ui.InjectableActivity;

import androidx.viewbinding.ViewBindings;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MFAActivity extends InjectableActivity {

	public static final int DEFAULT_STATE = 0;
	/**
	 * Both view models are resolved on the first getValue and then reused for the life of this
	 * activity.
	 */
	public final ViewModelLazy mfaViewModelLazy;
	public final ViewModelLazy loginViewModelLazy;

	public ZoomLoginHolder repository;
	/**
	 * Assigned only in onCreate. Any read before that throws an uninitialized-property exception
	 * naming "binding".
	 */
	public OtpBinding binding;
	public MfaFragment otpWatcher;
	/**
	 * Holds the most recently started resend countdown so that onDestroy can cancel it.
	 */
	public CountDownTimer resendTimer;

	public MFAActivity() {
		super(6);

		MfaActivityProvider from1 = new MfaActivityProvider(this, 0);
		KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(MFAViewModel.class);
		MfaActivityProvider from2 = new MfaActivityProvider(this, 1);
		MfaActivityProvider from3 = new MfaActivityProvider(this, 2);
		// ViewModelLazy takes the store, factory and extras producers in that order, so providers
		// 1, 0 and 2 fill those roles here, and providers 4, 3 and 5 do the same for the login
		// view model below.
		this.mfaViewModelLazy = new ViewModelLazy(orCreateKotlinClass, from2, from1, from3);

		MfaActivityProvider from12 = new MfaActivityProvider(this, 3);
		KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
		MfaActivityProvider from22 = new MfaActivityProvider(this, 4);
		MfaActivityProvider from32 = new MfaActivityProvider(this, 5);
		this.loginViewModelLazy = new ViewModelLazy(orCreateKotlinClass2, from22, from12, from32);

	}

	/**
	 * Switches from the progress header to the content and adapts the screen to mfaResult. If
	 * mfaResult is null, only the visibility switch and the input focus happen.
	 */
	public final void setupOtpViews() {
		OtpBinding otpBinding = this.binding;
		String emailId = null;
		if (otpBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RelativeLayout) otpBinding.headerBinding.first).setVisibility(8);
		otpBinding.contentLayout.setVisibility(0);

		MFAAuthenticateModeResponse.MFAResult mfaResult = getMfaViewModel().mfaResult;
		final OtpEditText otpInput = otpBinding.otpInput;
		if (mfaResult != null) {
			MFAAuthenticateModeResponse.MFAResult mfaResult1 = getMfaViewModel().mfaResult;
			MFAAuthenticateModeResponse.MFAFactorData mfaFactorData;
			MFAAuthenticateModeResponse.MFAFactorData.InitData initData;
			// The digit count falls back to 6 when mfaResult, its factor data or its init data is
			// null. For example, an otpLength of 8 gives eight boxes.
			otpInput.setOTPTextCount((mfaResult1 != null && (mfaFactorData = mfaResult1.getMfaFactorData()) != null && (initData = mfaFactorData.getInitData()) != null) ? initData.getOtpLength() : 6);
			otpInput.setOnEditorActionListener(new EditorActionListener(this, 2));
			MFAAuthenticateModeResponse.MFAResult mfaResult2 = getMfaViewModel().mfaResult;
			MFAAuthenticateModeResponse.MFAFactorData mfaFactorData2;
			// areEqual compares null-safely, so a missing factor matches neither branch and leaves
			// the texts and button row as they were.
			boolean isGoogleAuth = Intrinsics.areEqual((mfaResult2 == null || (mfaFactorData2 = mfaResult2.getMfaFactorData()) == null) ? null : mfaFactorData2.getFactor(), "GoogleAuthenticator");
			View buttonRow = otpBinding.buttonRow;
			TextView titleText = otpBinding.titleText;
			TextView timerText = otpBinding.timerText;
			// The authenticator factor has no resend, so the button row is removed entirely.
			if (isGoogleAuth) {
				timerText.setText(getString(2131886793));
				titleText.setText(getString(2131886561));
				buttonRow.setVisibility(8);
			} else {
				MFAAuthenticateModeResponse.MFAResult mfaResult3 = getMfaViewModel().mfaResult;
				MFAAuthenticateModeResponse.MFAFactorData mfaFactorData3;
				if (Intrinsics.areEqual((mfaResult3 == null || (mfaFactorData3 = mfaResult3.getMfaFactorData()) == null) ? null : mfaFactorData3.getFactor(), "EmailAuthenticator")) {
					timerText.setText(getString(2131886792));
					// The title format takes one argument, the email id from the factor data,
					// which may be null.
					String string = getString(2131886559);
					Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
					Object[] objArr = new Object[1];
					MFAAuthenticateModeResponse.MFAFactorData emailFactorData = mfaResult.getMfaFactorData();
					if (emailFactorData != null) {
						emailId = emailFactorData.getInputEmailId();
					}
					objArr[0] = emailId;
					titleText.setText(String.format(string, Arrays.copyOf(objArr, 1)));
					MFAAuthenticateModeResponse.MFAFactorData mfaFactorData4 = mfaResult.getMfaFactorData();
					MFAAuthenticateModeResponse.MFAFactorData.InitData initData4;
					boolean isResendAllowed;
					if (mfaFactorData4 != null && (initData4 = mfaFactorData4.getInitData()) != null) {
						// Resend is offered only when allowResend is exactly Boolean.TRUE. A null
						// flag or missing init data means no timer starts and the row keeps its
						// previous visibility.
						isResendAllowed = Intrinsics.areEqual(initData4.getAllowResend(), Boolean.TRUE);
					} else {
						isResendAllowed = false;
					}
					if (isResendAllowed) {
						buttonRow.setVisibility(0);
						startResendTimer();
					}
				}
			}

			MFAAuthenticateModeResponse.OTPBackup otpBackup = mfaResult.getOtpBackup();
			// A null otpBackup or a non-TRUE flag hides the backup text as INVISIBLE (4), so it
			// keeps its layout space instead of collapsing.
			boolean isOtpBackupAllowed = otpBackup != null ? Intrinsics.areEqual(otpBackup.isBackupCodeAllowed(), Boolean.TRUE) : false;

			View backupCodeText = otpBinding.getRoot().findViewById(2131297723);
			if (isOtpBackupAllowed) {
				backupCodeText.setVisibility(0);
			} else {
				backupCodeText.setVisibility(4);
			}
		}

		// Focus moves to the input whether or not mfaResult was present.
		otpInput.requestFocus();
	}

	/**
	 * Starts a countdown lasting the server's resendInterval in seconds, defaulting to 15 when any
	 * link in the chain is null. For example, 30 gives 30 × 1000 = 30000 ms, and the null fallback
	 * gives 15000 ms. The started timer replaces the stored reference.
	 */
	public final void startResendTimer() {
		MFAAuthenticateModeResponse.MFAResult mfaResult = getMfaViewModel().mfaResult;
		MFAAuthenticateModeResponse.MFAFactorData mfaFactorData;
		MFAAuthenticateModeResponse.MFAFactorData.InitData initData;

		Long resendIntervalLong;
		long resendInterval;
		if (mfaResult != null && (mfaFactorData = mfaResult.getMfaFactorData()) != null && (initData = mfaFactorData.getInitData()) != null && (resendIntervalLong = initData.getResendInterval()) != null) {
			resendInterval = resendIntervalLong;
		} else {
			resendInterval = 15L;
		}

		long millisInFuture = resendInterval * 1000;

		this.resendTimer = new MfaCountDownTimer(this, millisInFuture).start();
	}

	/**
	 * Hides the content (GONE) and shows the header container and its DotAnimation while a request
	 * is pending. setupOtpViews hides the container again.
	 */
	public final void showProgress() {
		OtpBinding otpBinding = this.binding;
		if (otpBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		otpBinding.contentLayout.setVisibility(8);
		TaggedHolder taggedHolder = otpBinding.headerBinding;
		((RelativeLayout) taggedHolder.first).setVisibility(0);
		((DotAnimation) taggedHolder.second).setVisibility(0);
	}

	/**
	 * Hands the binding to the base activity and throws if onCreate has not yet assigned it.
	 */
	@Override
	public final ViewBinding getViewBinding() {
		OtpBinding otpBinding = this.binding;
		if (otpBinding != null) {
			return otpBinding;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}

	/**
	 * The back callback is registered before super.onCreate. The layout is then bound and set as
	 * content, and the transaction id is copied in before the observers and listeners attach. A
	 * state refresh runs only when mfaStateLiveData holds no value, so an existing view model's
	 * last state is reused instead of being fetched again.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 12));
		super.onCreate(bundle);

		// Binds every view of the layout; a missing one fails with its resource name.
		View inflate = getLayoutInflater().inflate(2131492917, null, false);
		// viewId is updated before each lookup, so the exception at the end names the view that
		// failed.
		int viewId = 2131296479;
		MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131296479);
		if (materialButton != null) {
			viewId = 2131296565;
			// This child is only checked for presence and is not passed into the binding.
			if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131296565)) != null) {
				viewId = 2131296901;
				AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131296901);
				if (appCompatImageView != null) {
					viewId = 2131296903;
					ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131296903);
					if (shapeableImageView != null) {
						viewId = 2131296904;
						ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131296904);
						if (shapeableImageView2 != null) {
							viewId = 2131297010;
							OtpEditText otpEditText = (OtpEditText) ViewBindings.findChildViewById(inflate, 2131297010);
							if (otpEditText != null) {
								viewId = 2131297012;
								ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131297012);
								if (constraintLayout != null) {
									viewId = 2131297030;
									LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131297030);
									if (linearLayoutCompat != null) {
										viewId = 2131297062;
										View findChildView = ViewBindings.findChildViewById(inflate, 2131297062);
										if (findChildView != null) {
											// This child is wrapped through TaggedHolder.bind
											// rather than cast. Its first and second members are
											// later used as the header container and the
											// DotAnimation.
											TaggedHolder bind = TaggedHolder.bind(findChildView);
											viewId = 2131297097;
											DotAnimation dotAnimation = (DotAnimation) ViewBindings.findChildViewById(inflate, 2131297097);
											if (dotAnimation != null) {
												CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
												viewId = 2131297723;
												// The backup-code view is also only checked here.
												// Later code fetches it again by the same id from
												// the root.
												if (((MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297723)) != null) {
													viewId = 2131297785;
													MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297785);
													if (materialTextView != null) {
														viewId = 2131297786;
														MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297786);
														if (materialTextView2 != null) {
															viewId = 2131297787;
															MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297787);
															if (materialTextView3 != null) {
																viewId = 2131297899;
																MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297899);
																if (materialTextView4 != null) {
																	viewId = 2131297918;
																	MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297918);
																	if (materialTextView5 != null) {
																		this.binding = new OtpBinding(coordinatorLayout, materialButton, appCompatImageView, shapeableImageView, shapeableImageView2, otpEditText, constraintLayout, linearLayoutCompat, bind, dotAnimation, materialTextView, materialTextView2, materialTextView3, materialTextView4, materialTextView5);
																		setContentView(coordinatorLayout);
																		// Without this extra, the view model keeps its
																		// current transactionId, which starts as an empty
																		// string.
																		String stringExtra = getIntent().getStringExtra("mfa_transaction_id");
																		if (stringExtra != null) {
																			getMfaViewModel().transactionId = stringExtra;
																		}

																		// Each observer is tied to this activity's
																		// lifecycle, so it receives updates only while the
																		// activity is active and is removed when it is
																		// destroyed.
																		getMfaViewModel().mfaStateLiveData.observe(this, new LiveDataObserver(8, new MfaResponseHandler(this, 0)));


																		getMfaViewModel().transactionLiveData.observe(this, new LiveDataObserver(8, new MfaResponseHandler(this, 1)));


																		getLoginViewModel().errorData.observe(this, new LiveDataObserver(8, new MfaResponseHandler(this, 2)));


																		OtpBinding otpBinding = this.binding;
																		if (otpBinding == null) {
																			Intrinsics.throwUninitializedPropertyAccessException("binding");
																			throw null;
																		}
																		MaterialTextView materialTextView6 = otpBinding.resendText;

																		// The resend listener gets both the binding and the
																		// activity.
																		DispatchingClickListener dispatchingClickListener = new DispatchingClickListener(19, otpBinding, this);
																		materialTextView6.setOnClickListener(dispatchingClickListener);

																		otpBinding.getRoot().findViewById(2131297723).setOnClickListener(new MfaClickListener(this, 0));


																		otpBinding.submitButton.setOnClickListener(new MfaClickListener(this, 1));


																		otpBinding.backImage.setOnClickListener(new MfaClickListener(this, 2));

																		// Mask 3 nulls both isReset and isCancelled, so this
																		// is a plain state request.
																		if (getMfaViewModel().mfaStateLiveData.getValue() == null) {
																			MFAViewModel mfaViewModel = getMfaViewModel();
																			MFAViewModel.refreshMfaState(mfaViewModel, null, null, 3);
																		}
																		return;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		String resourceName = inflate.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * On teardown, asks the view model to refresh with isCancelled TRUE. Mask 1 nulls only
	 * isReset, so the call becomes (null, TRUE). It then stops any running resend countdown.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		MFAViewModel mfaViewModel = getMfaViewModel();
		MFAViewModel.refreshMfaState(mfaViewModel, null, Boolean.TRUE, 1);
		CountDownTimer countDownTimer = this.resendTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Submits only when the text length equals the expected OTP length, which is 6 when mfaResult
	 * or its nested data is null. For example, 5 digits against 6 shows the length error. For a
	 * factor other than the two compared, nothing is sent.
	 */
	public final void onVerifyClicked() {
		OtpBinding otpBinding = this.binding;
		if (otpBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		Editable text = otpBinding.otpInput.getText();
		// A null Editable counts as length 0, so it never matches a positive OTP length.
		int length = text != null ? text.length() : 0;
		MFAAuthenticateModeResponse.MFAResult mfaResult = getMfaViewModel().mfaResult;
		MFAAuthenticateModeResponse.MFAFactorData mfaFactorData;
		MFAAuthenticateModeResponse.MFAFactorData.InitData initData;
		if (length == ((mfaResult == null || (mfaFactorData = mfaResult.getMfaFactorData()) == null || (initData = mfaFactorData.getInitData()) == null) ? 6 : initData.getOtpLength())) {
			MFAAuthenticateModeResponse.MFAResult mfaResult2 = getMfaViewModel().mfaResult;
			MFAAuthenticateModeResponse.MFAFactorData mfaFactorData2;
			if (Intrinsics.areEqual((mfaResult2 == null || (mfaFactorData2 = mfaResult2.getMfaFactorData()) == null) ? null : mfaFactorData2.getFactor(), "GoogleAuthenticator")) {
				MFAViewModel mfaViewModel = getMfaViewModel();
				OtpBinding otpBinding2 = this.binding;
				if (otpBinding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				Editable text2 = otpBinding2.otpInput.getText();

				// Mask 5 (1|4) nulls emailOtp and backupCode, so only authenticatorOtp carries the
				// code. An empty string is sent if the text became null.
				MFAViewModel.verifyMfaCode(mfaViewModel, null, text2 != null ? text2.toString() : "", null, 5);
				return;
			}
			MFAAuthenticateModeResponse.MFAResult mfaResult3 = getMfaViewModel().mfaResult;
			MFAAuthenticateModeResponse.MFAFactorData mfaFactorData3;
			if (Intrinsics.areEqual((mfaResult3 == null || (mfaFactorData3 = mfaResult3.getMfaFactorData()) == null) ? null : mfaFactorData3.getFactor(), "EmailAuthenticator")) {
				MFAViewModel mfaViewModel2 = getMfaViewModel();
				OtpBinding otpBinding3 = this.binding;
				if (otpBinding3 != null) {
					Editable text3 = otpBinding3.otpInput.getText();
					// Mask 6 (2|4) nulls authenticatorOtp and backupCode, leaving the code in
					// emailOtp.
					MFAViewModel.verifyMfaCode(mfaViewModel2, text3 != null ? text3.toString() : "", null, null, 6);
					return;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			return;
		}
		showOtpError(getString(2131886726));
	}

	/**
	 * Finishes with result code 0 (RESULT_CANCELED) and the message under "error_message" for the
	 * caller.
	 */
	public final void returnErrorResult(String errorMessage) {
		Intent intent = new Intent();
		intent.putExtra("error_message", errorMessage);
		setResult(0, intent);
		finish();
	}

	/**
	 * The first call creates or fetches LoginViewModel through the lazy holder. Later calls return
	 * the same instance.
	 */
	public final LoginViewModel getLoginViewModel() {
		return (LoginViewModel) this.loginViewModelLazy.getValue();
	}

	/**
	 * Same lazy rule as getLoginViewModel, applied to MFAViewModel.
	 */
	public final MFAViewModel getMfaViewModel() {
		return (MFAViewModel) this.mfaViewModelLazy.getValue();
	}

	/**
	 * A null or empty message is treated as fatal: the screen closes through returnErrorResult
	 * with a fixed string. Otherwise the message shows inline, the logo and illustration swap
	 * visibility, the input border is recoloured, and the keyboard opens.
	 */
	public final void showOtpError(String message) {
		OtpBinding otpBinding = this.binding;
		if (otpBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		if (message == null || TextUtils.isEmpty(message)) {
			returnErrorResult(getString(2131886791));
			return;
		}
		otpBinding.errorText.setText(message);
		otpBinding.logoImage.setVisibility(0);
		otpBinding.illustrationImage.setVisibility(4);
		OtpBinding otpBinding2 = this.binding;
		if (otpBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		OtpEditText otpEditText = otpBinding2.otpInput;
		int color = otpEditText.getContext().getColor(2131099770);
		// Both borderColor and strokePaint take the new colour, and invalidate forces the input to
		// redraw with it.
		otpEditText.borderColor = color;
		otpEditText.strokePaint.setColor(color);
		otpEditText.invalidate();
		KeyboardUtils.showKeyboard(otpEditText, this);
		OtpBinding otpBinding3 = this.binding;
		if (otpBinding3 != null) {
			// A new TextChangeWatcher is added on every call, and earlier ones stay attached to
			// the input.
			otpBinding3.otpInput.addTextChangedListener(new TextChangeWatcher(this, 6));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}
}
