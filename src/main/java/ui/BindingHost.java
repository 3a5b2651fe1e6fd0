package ui;

import androidx.viewbinding.ViewBinding;

/**
 * A screen that hands out the view binding of its layout.
 */
public interface BindingHost {
    ViewBinding getViewBinding();
}
