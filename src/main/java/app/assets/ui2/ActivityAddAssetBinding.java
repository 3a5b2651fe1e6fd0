package app.assets.ui2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.base.SDPTextInputEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the add-assets screen. AddAssetActivity looks each view up and fills the
 * fields itself; kind tells which layout the binding was made for.
 */
public final class ActivityAddAssetBinding implements ViewBinding {
    public final int kind;
    public CoordinatorLayout root;
    public NestedScrollView scrollView;
    public SDPTextInputEditText firstInput;
    public AppCompatImageView scanIcon;
    public SDPTextInputEditText secondInput;
    public ConstraintLayout contentLayout;
    public TextInputLayout productLayout;
    public TextInputLayout productTypeLayout;
    public RecyclerView scannedAssetsList;
    public SwitchMaterial assetSwitch;
    public TextInputLayout siteLayout;
    public Toolbar toolbar;

    public ActivityAddAssetBinding(int kind) {
        this.kind = kind;
    }

    /** The product picker's input; the mandate actions call it by this name. */
    public TextInputLayout getProductNameLayout() {
        return productLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
