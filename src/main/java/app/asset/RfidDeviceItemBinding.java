/*
 * Holds one list item's views, a card with an image and a name text, all passed to the
 * constructor; the card is the item's root, which getRoot returns.
 */
package app.asset;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of item_rfid_supported_device: one supported RFID reader (card, image, name). */
public final class RfidDeviceItemBinding implements ViewBinding {
    public final MaterialCardView card;
    public final ShapeableImageView imageView;
    public final MaterialTextView nameText;

    /**
     * Stores the three references as given, without lookup.
     */
    public RfidDeviceItemBinding(MaterialCardView card, ShapeableImageView imageView, MaterialTextView nameText) {
        this.card = card;
        this.imageView = imageView;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
