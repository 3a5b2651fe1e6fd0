package com.zoho.authentication.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.authentication.R;

import java.io.Serializable;

/**
 * Hold the params for pin ui parameters
 */

public class PinParameters implements Serializable {
	private int minPinLength;//minimum pin length
	private int maxPinLength; //maximum pin length
	private int pinMaxAllowdErrorWithoutWarning;//pin max allowed error without warning message
	private int pinMaxAllowedErrorWithWarning;//pin max allowed error with warning message
	private int pinMaxAllowedErrorWithTimeoutWarning;//pin max allowed error with timeout warning message
	private TextView cancelButton;//cancel button
	private TextView secondDialogButton;// button of second stage dialog
	private EditText passwordField; //edittext
	private TextView mPinStatusText;//status text
	private ImageView imageView;// icon image
	private TextView errorText;//error text
	private Drawable successIcon;//icon for success
	private Drawable errorIcon;// icon for error
	private int successTextColor;//status text color for success
	private int errorTextColor;//status text color for failure
	private String dialogTitle; // pin ui dialog title
	private String pinSetupConfirmationDialogTitle; // pin setup confirmation dialog title
	private String pinConfirmationText; // pin confirmation text
	private String pinPromptText;// pin prompt text

	/**
	 * The parameter order, prompt text before confirmation text, differs from the field order.
	 * Callers must pass arguments in this order.
	 */
	public PinParameters(int minPinLength, int maxPinLength, int pinMaxAllowdErrorWithoutWarning, int pinMaxAllowedErrorWithWarning,
						 int pinMaxAllowedErrorWithTimeoutWarning, TextView cancelButton, TextView secondDialogButton, EditText passwordField, TextView mPinStatusText, ImageView imageView,
						 TextView errorText, Drawable successIcon, Drawable errorIcon, int successTextColor,
						 int errorTextColor, String dialogTitle, String pinSetupConfirmationDialogTitle,
						 String pinPromptText, String pinConfirmationText) {
		this.minPinLength = minPinLength;
		this.maxPinLength = maxPinLength;
		this.pinMaxAllowdErrorWithoutWarning = pinMaxAllowdErrorWithoutWarning;
		this.pinMaxAllowedErrorWithWarning = pinMaxAllowedErrorWithWarning;
		this.pinMaxAllowedErrorWithTimeoutWarning = pinMaxAllowedErrorWithTimeoutWarning;
		this.cancelButton = cancelButton;
		this.secondDialogButton = secondDialogButton;
		this.passwordField = passwordField;
		this.mPinStatusText = mPinStatusText;
		this.imageView = imageView;
		this.errorText = errorText;
		this.successIcon = successIcon;
		this.errorIcon = errorIcon;
		this.successTextColor = successTextColor;
		this.errorTextColor = errorTextColor;
		this.dialogTitle = dialogTitle;
		this.pinSetupConfirmationDialogTitle = pinSetupConfirmationDialogTitle;
		this.pinConfirmationText = pinConfirmationText;
		this.pinPromptText = pinPromptText;
	}

	/**
	 * @return get minimum pin length
	 */
	public int getMinPinLength() {
		return minPinLength;
	}

	/**
	 * @return get maximum pin length
	 */
	public int getMaxPinLength() {
		return maxPinLength;
	}

	/**
	 * @return get the max error count without warning message
	 */
	public int getPinMaxAllowdErrorWithoutWarning() {
		return pinMaxAllowdErrorWithoutWarning;
	}

	/**
	 * @return get max error count with warning message
	 */
	public int getPinMaxAllowedErrorWithWarning() {
		return pinMaxAllowedErrorWithWarning;
	}

	/**
	 * @return get max error count with timeout warning message
	 */
	public int getPinMaxAllowedErrorWithTimeoutWarning() {
		return pinMaxAllowedErrorWithTimeoutWarning;
	}

	/**
	 * @return get cancel button
	 */
	public TextView getCancelButton() {
		return cancelButton;
	}

	/**
	 * @return get second confirmation dialog button
	 */
	public TextView getSecondDialogButton() {
		return secondDialogButton;
	}

	/**
	 * @return get pin edittext
	 */
	public EditText getPasswordField() {
		return passwordField;
	}

	/**
	 * @return get status text
	 */
	public TextView getmPinStatusText() {
		return mPinStatusText;
	}

	/**
	 * @return get icon
	 */
	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * @return get error text
	 */
	public TextView getErrorText() {
		return errorText;
	}

	/**
	 * @return get icon for success
	 */
	public Drawable getSuccessIcon() {
		return successIcon;
	}

	/**
	 * @return get icon for error
	 */
	public Drawable getErrorIcon() {
		return errorIcon;
	}

	/**
	 * @return get success text color
	 */
	public int getSuccessTextColor() {
		return successTextColor;
	}

	/**
	 * @return get error text color
	 */
	public int getErrorTextColor() {
		return errorTextColor;
	}

	/**
	 * @return get pin ui dialog title
	 */
	public String getDialogTitle() {
		return dialogTitle;
	}

	/**
	 * @return get pin prompt text
	 */
	public String getPinPromptText() {
		return pinPromptText;
	}

	/**
	 * @return get pin confirmation text
	 */
	public String getPinConfirmationText() {
		return pinConfirmationText;
	}

	/**
	 * @return get second or confirmation dialog title
	 */
	public String getPinSetupConfirmationDialogTitle() {
		return pinSetupConfirmationDialogTitle;
	}

	/**
	 * Builder to create {@link PinParameters}
	 */

	public static class Builder {
		/**
		 * The defaults match the bounds accepted by setPinLength: at least 4 and at most 17.
		 */
		private int minPinLength = 4;
		private int maxPinLength = 17;
		private Drawable fingerprintSuccessIconDrawable;
		private Drawable fingerprintErrorIconDrawable;
		/**
		 * By default one error is allowed without a warning, and the warning and timeout stages
		 * allow none. Each setter accepts 0 or more.
		 */
		private int maxAllowedPinErrorWithoutWarning = 1;
		private int maxAllowedPinErrorWithWarning = 0;
		private int maxAllowedPinErrorWithTimeoutWarning = 0;
		/**
		 * An empty string marks a title or text as unset. Only pinSetupConfirmationDialogTitle is
		 * given a fallback in build().
		 */
		private String dialogTitle = "";
		private String pinSetupConfirmationDialogTitle = "";
		private String pinPromptText = "";
		private String pinConfirmationText = "";
		private int successTextColor, errorTextColor;
		private Context context;
		private TextView cancelButton;
		private TextView secondDialogButton;
		private EditText passwordField;
		private TextView pinStatusText;
		private ImageView imageView;
		private TextView errorText;
		private int asd;

		/**
		 * The context is used later for placeholder views and resource lookups. It must stay
		 * usable until build() is called.
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Method to set the Pin lengths
		 *
		 * @param minPinLength the minimum length
		 * @param maxPinLength the maximum length
		 * @return the builder
		 */
		public Builder setPinLength(int minPinLength, int maxPinLength) {
			// Accepts only 1 <= minPinLength <= maxPinLength <= 17. For example, (4, 6) and (1,
			// 17) pass, while (0, 4), (6, 4) and (4, 18) throw. The check runs before either field
			// is assigned, so a rejected call leaves the earlier lengths in place.
			if (minPinLength < 1 || maxPinLength > 17 || minPinLength > maxPinLength) {
				throw new IllegalArgumentException("Invalid pin length. Note( 0 < minPinLength <= maxPinLength <= 17 )");
			} else {
				this.maxPinLength = maxPinLength;
				this.minPinLength = minPinLength;
			}
			return this;
		}

		/**
		 * Method to set the maximum error count before showing any warning message
		 *
		 * @param maxAllowedPinErrorWithoutWarning the max count
		 * @return the builder
		 */
		public Builder setMaxAllowedPinErrorWithoutWarning(int maxAllowedPinErrorWithoutWarning) {
			if (maxAllowedPinErrorWithoutWarning < 0) {
				throw new IllegalArgumentException("Invalid maxAllowedPinErrorWithoutWarning, it cannot be negative");
			} else {
				this.maxAllowedPinErrorWithoutWarning = maxAllowedPinErrorWithoutWarning;
			}
			return this;
		}

		/**
		 * Method to set the maximum allowed error count with warning
		 *
		 * @param maxAllowedPinErrorWithWarning the max count
		 * @return the builder
		 */
		public Builder setMaxAllowedPinErrorWithWarning(int maxAllowedPinErrorWithWarning) {
			if (maxAllowedPinErrorWithWarning < 0) {
				throw new IllegalArgumentException("Invalid maxAllowedPinErrorWithWarning, it cannot be negative");
			} else {
				this.maxAllowedPinErrorWithWarning = maxAllowedPinErrorWithWarning;
			}
			return this;
		}

		/**
		 * Method to set the maximum allowed error count with timeout warning
		 *
		 * @param maxAllowedPinErrorWithTimeoutWarning the max count
		 * @return the builder
		 */
		public Builder setMaxAllowedPinErrorWithTimeoutWarning(int maxAllowedPinErrorWithTimeoutWarning) {
			if (maxAllowedPinErrorWithTimeoutWarning < 0) {
				throw new IllegalArgumentException("Invalid maxAllowedPinErrorWithTimeoutWarning, it cannot be negative");
			} else {
				this.maxAllowedPinErrorWithTimeoutWarning = maxAllowedPinErrorWithTimeoutWarning;
			}
			return this;
		}

		/**
		 * Method to get cancel button of primary dialog
		 *
		 * @return the cancel button of primary dialog
		 */
		public TextView getCancelButton() {
			// A placeholder TextView is created on first access and then kept. Later calls and
			// build() therefore return the same instance, and PinParameters never receives a null
			// cancel button. This getter is public, so a caller may fetch and configure the
			// placeholder directly.
			if (cancelButton == null)
				cancelButton = new TextView(context);
			return cancelButton;
		}

		/**
		 * Method to set cancel button of primary dialog
		 *
		 * @param cancelButton cancel button
		 * @return the builder
		 */
		public Builder setCancelButton(TextView cancelButton) {
			this.cancelButton = cancelButton;
			return this;
		}

		/**
		 * Method to get button which would show in second stage dialog
		 *
		 * @return second stage dialog button
		 */
		private TextView getSecondDialogButton() {
			// Lazily creates and keeps a placeholder, as with the cancel button, so build() always
			// passes a non-null view.
			if (secondDialogButton == null)
				secondDialogButton = new TextView(context);
			return secondDialogButton;
		}

		/**
		 * Method to set button which would show in second stage dialog
		 *
		 * @param secondDialogButton button reference
		 * @return the builder
		 */
		public Builder setSecondDialogButton(TextView secondDialogButton) {
			this.secondDialogButton = secondDialogButton;
			return this;
		}

		/**
		 * Method to get edit text reference
		 *
		 * @return edit text reference
		 */
		private EditText getPasswordField() {
			// Lazily creates and keeps a placeholder EditText when none is set. This keeps the
			// PinParameters field non-null.
			if (passwordField == null)
				passwordField = new EditText(context);
			return passwordField;
		}

		/**
		 * Method to set edit text which would use in both prompt and confirm stage
		 *
		 * @param passwordField edittext reference
		 * @return the builder
		 */

		public Builder setPasswordField(EditText passwordField) {
			this.passwordField = passwordField;
			return this;
		}

		/**
		 * Method to get textview where status text would show while prompt and confirmation
		 *
		 * @return textview reference
		 */
		private TextView getPinStatusText() {
			if (pinStatusText == null)
				pinStatusText = new TextView(context);
			return pinStatusText;
		}

		/**
		 * Method to set textview where status text would show while prompt and confirmation
		 *
		 * @param pinStatusText textview reference
		 * @return the builder
		 */
		public Builder setPinStatusText(TextView pinStatusText) {
			this.pinStatusText = pinStatusText;
			return this;
		}

		/**
		 * Method to get icon
		 *
		 * @return returns reference of icon
		 */
		private ImageView getImageView() {
			if (imageView == null)
				imageView = new ImageView(context);
			return imageView;
		}

		/**
		 * Method to set the reference of icon which would show in both pin prompt and confirmation
		 *
		 * @param imageView imageview reference
		 * @return the builder
		 */
		public Builder setImageView(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		/**
		 * Method to get error text
		 *
		 * @return returns error text
		 */
		private TextView getErrorText() {
			if (errorText == null)
				errorText = new TextView(context);
			return errorText;
		}

		/**
		 * Method set textview for error text
		 *
		 * @param errorText textview reference
		 * @return the builder
		 */
		public Builder setErrorText(TextView errorText) {
			this.errorText = errorText;
			return this;
		}

		/**
		 * Method get drawable of error icon
		 *
		 * @return Drawable error icon
		 */
		private Drawable getErrorIcon() {

			// The default error icon is loaded on every call and is never stored in the field. The
			// field stays null, so the default is picked again on each build().
			if (fingerprintErrorIconDrawable == null) {
				// The two-argument getDrawable with a theme exists only from Lollipop on. Older
				// releases need the one-argument form, so both branches must stay.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					return context.getResources().getDrawable(R.drawable.ic_fingerprint_error, null);
				} else {
					return context.getResources().getDrawable(R.drawable.ic_fingerprint_error);
				}
			}
			return fingerprintErrorIconDrawable;
		}

		/**
		 * Method to set resource id of error icon
		 *
		 * @param errorIconDrawableResourceId error icon resource id
		 * @return the builder
		 */
		public Builder setErrorIcon(int errorIconDrawableResourceId) {
			// The drawable is resolved right away, so a bad resource id fails here rather than at
			// build().
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					fingerprintErrorIconDrawable = context.getResources().getDrawable(errorIconDrawableResourceId, null);
				} else {
					fingerprintErrorIconDrawable = context.getResources().getDrawable(errorIconDrawableResourceId);
				}
			} catch (Resources.NotFoundException e) {
				// A missing resource is rethrown as IllegalArgumentException, which is the same
				// exception type the other setters use for invalid input.
				throw new IllegalArgumentException(e);
			}

			// The resolved drawable is checked as well, so a null from getDrawable is rejected
			// instead of being stored as "unset". A stored null would make getErrorIcon quietly
			// fall back to the default.
			if (fingerprintErrorIconDrawable == null) {
				throw new IllegalArgumentException("Invalid Resource id, fingerprintErrorIconDrawable null");
			}
			return this;
		}

		/**
		 * Method to get drawable of success icon
		 *
		 * @return Drawable success icon
		 */
		private Drawable getSuccessIcon() {
			// The default success icon is loaded on every call and is never stored in the field,
			// as with getErrorIcon.
			if (fingerprintSuccessIconDrawable == null) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					return context.getResources().getDrawable(R.drawable.ic_fingerprint_success, null);
				} else {
					return context.getResources().getDrawable(R.drawable.ic_fingerprint_success);
				}
			}
			return fingerprintSuccessIconDrawable;
		}


		/**
		 * Method to set resource id of success icon
		 *
		 * @param fingerprintSuccessIconDrawableResourceId success icon resource id
		 * @return the builder
		 */
		public Builder setSuccessIcon(int fingerprintSuccessIconDrawableResourceId) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					fingerprintSuccessIconDrawable = context.getResources().getDrawable(fingerprintSuccessIconDrawableResourceId, null);
				} else {
					fingerprintSuccessIconDrawable = context.getResources().getDrawable(fingerprintSuccessIconDrawableResourceId);
				}
			} catch (Resources.NotFoundException e) {
				throw new IllegalArgumentException(e);
			}

			// Rejects a null drawable, so the default is not silently used in place of the
			// requested icon.
			if (fingerprintSuccessIconDrawable == null) {
				throw new IllegalArgumentException("Invalid Resource id,fingerprintSuccessIconDrawable null");
			}
			return this;
		}

		/**
		 * Method to get the error text color
		 *
		 * @return the color of the error text
		 */
		private int getErrorTextColor() {
			// Zero means that no color was set, and the library warning color is used instead. A
			// color that resolves to 0 through setErrorTextColor is treated the same way and
			// replaced by the default.
			if (errorTextColor == 0) {
				return context.getResources().getColor(R.color.fp_warning_color);
			}
			return errorTextColor;
		}

		/**
		 * Method to set the color of error text
		 *
		 * @param colorRes the resource color
		 * @return the builder
		 */
		public Builder setErrorTextColor(int colorRes) {
			try {
				// The color value is resolved and stored now, not the resource id. This is why
				// getErrorTextColor compares the stored value against 0.
				errorTextColor = context.getResources().getColor(colorRes);
			} catch (Resources.NotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			return this;
		}

		/**
		 * Method to get the color of Success text
		 *
		 * @return SuccessText Color
		 */
		private int getSuccessTextColor() {
			// Zero means that no color was set, as in getErrorTextColor. A resolved value of 0
			// falls back to the library success color.
			if (successTextColor == 0) {
				return context.getResources().getColor(R.color.fp_success_color);
			}
			return successTextColor;
		}

		/**
		 * Method to set the color of Success text
		 *
		 * @param colorRes Success text color resource
		 * @return the builder
		 */
		public Builder setSuccessTextColor(int colorRes) {
			try {
				// Stores the resolved color value rather than the resource id, as in
				// setErrorTextColor.
				successTextColor = context.getResources().getColor(colorRes);
			} catch (Resources.NotFoundException e) {
				throw new IllegalArgumentException(e);
			}
			return this;
		}

		/**
		 * Method to set pin ui dialog title
		 *
		 * @param dialogTitle the dialog title
		 * @return the builder
		 */
		public Builder setDialogTitle(String dialogTitle) {
			this.dialogTitle = dialogTitle;
			return this;
		}

		/**
		 * Method to set pin setup confirmation dialog title
		 *
		 * @param pinSetupConfirmationDialogTitle the confirmation dialog title
		 * @return the builder
		 */
		public Builder setPinSetupConfirmationDialogTitle(String pinSetupConfirmationDialogTitle) {
			this.pinSetupConfirmationDialogTitle = pinSetupConfirmationDialogTitle;
			return this;
		}

		/**
		 * Method to set pin prompt text
		 *
		 * @param pinPromptText the prompt text
		 * @return the builder
		 */
		public Builder setPinPromptText(String pinPromptText) {
			this.pinPromptText = pinPromptText;
			return this;
		}

		/**
		 * Method to set pin confirmation text
		 *
		 * @param pinConfirmationText the confirmation text
		 * @return the builder
		 */
		public Builder setPinConfirmationText(String pinConfirmationText) {
			this.pinConfirmationText = pinConfirmationText;
			return this;
		}

		/**
		 * Method to Build PinParameters
		 *
		 * @return PinParameter
		 */
		public PinParameters build() {
			// An empty confirmation title falls back to the main dialog title, so a PIN setup flow
			// that sets only setDialogTitle shows the same title in both stages. The field starts
			// as "" and must not be set to null, because isEmpty() is called on it here.
			String pinSetupConfirmationDialogTitle = this.pinSetupConfirmationDialogTitle.isEmpty() ? dialogTitle : this.pinSetupConfirmationDialogTitle;
			PinParameters pinParameters;
			// The arguments must follow the constructor's parameter order, in which pinPromptText
			// comes before pinConfirmationText. This order is not the same as the order in which
			// the fields are declared.
			return pinParameters = new PinParameters(minPinLength, maxPinLength, maxAllowedPinErrorWithoutWarning, maxAllowedPinErrorWithWarning,
					maxAllowedPinErrorWithTimeoutWarning,
					getCancelButton(), getSecondDialogButton(), getPasswordField(), getPinStatusText(), getImageView(), getErrorText(), getSuccessIcon(), getErrorIcon(),
					getSuccessTextColor(), getErrorTextColor(), dialogTitle, pinSetupConfirmationDialogTitle, pinPromptText, pinConfirmationText);
		}
	}
}
