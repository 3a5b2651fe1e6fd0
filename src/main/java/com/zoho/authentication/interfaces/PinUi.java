package com.zoho.authentication.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.authentication.model.PinParameters;

/**
 * <p>Base interface for UIs that present PIN auth prompts.</p>
 */

public interface PinUi extends AuthenticationUi {

	/**
	 * @return the view to show instead of the default PIN dialog, or {@code null} for the default
	 * one. A custom view must hand its widgets to the builder in
	 * {@link #getPinParametersBuilder(PinParameters.Builder)}.
	 */
	View getCustomPinView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

	/**
	 * <p>Customises the PIN lengths, error limits, texts and, for a custom view, its widgets.</p>
	 *
	 * @param builder builder
	 * @return the builder to build the {@link PinParameters} from
	 */
	PinParameters.Builder getPinParametersBuilder(PinParameters.Builder builder);
}
