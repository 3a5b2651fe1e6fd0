package app.pin;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The look and limits of the PIN dialog, built in its onCreateView: its views, the success and
 * normal icon and text colour, the titles and hints, and the default limits outside login.
 */
public final class PinDialogTheme {
    public int defaultMaxPinLength;
    public int defaultPinErrorCountMax;
    public int defaultPinTimeoutCountAllowed;
    public TextView primaryButton;
    public TextView secondaryButton;
    public EditText pinInput;
    public TextView titleView;
    public ImageView statusIcon;
    public TextView statusText;
    public Drawable successIconDrawable;
    public Drawable normalIconDrawable;
    public int successTextColor;
    public int normalTextColor;
    public String dialogTitle;
    public String confirmTitle;
    public String confirmHint;
    public String enterHint;
}
