/*
 * Each view reference and the variant number are stored once by the constructor and never
 * reassigned. getRoot hands back the stored LinearLayout, which is how ViewBinding users attach
 * the whole form. Nothing here looks views up or checks them for null, so whoever builds the
 * binding must pass views that exist.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the new-product form (ProductFormFragment): product type (read-only), product
 * name, manufacturer and cost fields, with add and cancel buttons.
 */
public final class LayoutBasicInfoBinding implements ViewBinding {
    /**
     * Layout variant number chosen by the creator; this class stores it but never reads it.
     */
    public final int variant;
    public final LinearLayout root;
    public final MaterialButton addButton;
    public final MaterialButton cancelButton;
    public final TextInputLayout costLayout;
    public final TextInputLayout manufacturerLayout;
    public final TextInputLayout productLayout;
    public final TextInputLayout productTypeLayout;

    /**
     * Views come first and the variant last, which is not the field order; each argument is
     * assigned unchanged.
     */
    public LayoutBasicInfoBinding(LinearLayout root, MaterialButton addButton, MaterialButton cancelButton, TextInputLayout costLayout,
                                  TextInputLayout manufacturerLayout, TextInputLayout productLayout, TextInputLayout productTypeLayout, int variant) {
        this.variant = variant;
        this.root = root;
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.costLayout = costLayout;
        this.manufacturerLayout = manufacturerLayout;
        this.productLayout = productLayout;
        this.productTypeLayout = productTypeLayout;
    }

    /**
     * Returns the LinearLayout given to the constructor, the outermost view of the form.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
