/*
 * A form fragment, extending GlobalDateBottomSheet, for entering a product, its manufacturer and
 * its cost, plus a product type field shown only when one is passed in. onCreateView inflates the
 * layout and binds its views by id, failing on the first one missing. onViewCreated fills the
 * fields from the fragment arguments and wires the add and cancel buttons. onSaveInstanceState
 * writes the typed texts back into those arguments under the keys onViewCreated reads, so a
 * recreated form shows what was typed.
 */
package app.assets.picker;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.forms.DispatchClickListener;
import app.forms.TextChangeWatcher;
import app.handlers.DispatchingClickListener;
import app.support.KeyboardUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import databinding.LayoutBasicInfoBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.viewbinding.ViewBindings;

public final class ProductFormFragment extends GlobalDateBottomSheet {
    public ProductFormListener formListener;
    /**
     * Assigned in onCreateView; onViewCreated and onSaveInstanceState throw an
     * uninitialized-property exception if it is still null.
     */
    public LayoutBasicInfoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131492971, group, false);
        // missingId is updated before each lookup, so when any lookup returns null the nesting
        // falls through to the exception with the id that failed.
        int missingId = 2131296443;
        MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296443);
        if (addButton != null) {
            missingId = 2131296448;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296448);
            if (cancelButton != null) {
                missingId = 2131297006;
                TextInputLayout costLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297006);
                if (costLayout != null) {
                    missingId = 2131297014;
                    TextInputLayout manufacturerLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297014);
                    if (manufacturerLayout != null) {
                        missingId = 2131297015;
                        TextInputLayout productLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297015);
                        if (productLayout != null) {
                            missingId = 2131297016;
                            TextInputLayout productTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131297016);
                            if (productTypeLayout != null) {
                                missingId = 2131297901;
                                // This view is only checked for presence and is not kept in the
                                // binding.
                                if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131297901) != null) {
                                    LinearLayout root;
                                    binding = new LayoutBasicInfoBinding(root = (LinearLayout) view, addButton, cancelButton,
                                            costLayout, manufacturerLayout, productLayout, productTypeLayout, 6);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/name form for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The texts go into the fragment arguments rather than into bundle, and only when
        // arguments exist; without them the typed values are not kept.
        super.onSaveInstanceState(bundle);
        LayoutBasicInfoBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getEditText is null when the layout holds no EditText, and that field is then skipped.
        EditText productEdit = ((TextInputLayout) binding.productLayout).getEditText();
        if (productEdit != null) {
            Editable text = productEdit.getText();
            if (text != null) {
                String value = text.toString();
                // Blank text is written too, so clearing a field replaces an earlier value in the
                // arguments.
                if (value != null) {
                    BaseBundle arguments = mArguments;
                    if (arguments != null) {
                        arguments.putString("product", value);
                    }
                }
            }
        }
        EditText manufacturerEdit = ((TextInputLayout) binding.manufacturerLayout).getEditText();
        if (manufacturerEdit != null) {
            Editable text = manufacturerEdit.getText();
            if (text != null) {
                String value = text.toString();
                if (value != null) {
                    BaseBundle arguments = mArguments;
                    if (arguments != null) {
                        arguments.putString("manufacturer", value);
                    }
                }
            }
        }
        // The cost is stored as raw text under product_cost, with no parsing, so it is restored
        // exactly as typed.
        EditText costEdit = ((TextInputLayout) binding.costLayout).getEditText();
        if (costEdit != null) {
            Editable text = costEdit.getText();
            if (text != null) {
                String value = text.toString();
                if (value != null) {
                    BaseBundle arguments = mArguments;
                    if (arguments != null) {
                        arguments.putString("product_cost", value);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LayoutBasicInfoBinding binding = this.binding;
        // Starting at null makes a missing arguments bundle behave like a missing product_type.
        String productType = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BaseBundle arguments = mArguments;
        if (arguments != null) {
            productType = arguments.getString("product_type");
        }
        // The product type field is made visible only for a non-blank value; otherwise it keeps
        // the visibility the layout gives it.
        if (productType != null && !StringsKt.isBlank(productType)) {
            TextInputLayout productTypeLayout = (TextInputLayout) binding.productTypeLayout;
            productTypeLayout.setVisibility(0);
            TextView productTypeEdit = productTypeLayout.getEditText();
            if (productTypeEdit != null) {
                productTypeEdit.setText(productType);
            }
        }
        TextInputLayout productLayout = (TextInputLayout) binding.productLayout;
        // Only the product field is made editable here; the manufacturer and cost fields keep the
        // layout's settings.
        KeyboardUtils.setFieldEditable(productLayout, true);
        TextView productEdit = productLayout.getEditText();
        if (productEdit != null) {
            BaseBundle productArguments = mArguments;
            if (productArguments != null) {
                String product = productArguments.getString("product");
                // The saved product is set before the watcher is added, so restoring it does not
                // fire the watcher.
                if (product != null) {
                    productEdit.setText(product);
                }
            }
            productEdit.addTextChangedListener(new TextChangeWatcher(binding, 2));
        }
        BaseBundle manufacturerArguments = mArguments;
        if (manufacturerArguments != null) {
            String manufacturer = manufacturerArguments.getString("manufacturer");
            // A saved empty string is still non-null, so it replaces any text the layout starts
            // with.
            if (manufacturer != null) {
                TextView manufacturerEdit = ((TextInputLayout) binding.manufacturerLayout).getEditText();
                if (manufacturerEdit != null) {
                    manufacturerEdit.setText(manufacturer);
                }
            }
        }
        BaseBundle costArguments = mArguments;
        if (costArguments != null) {
            String cost = costArguments.getString("product_cost");
            if (cost != null) {
                TextView costEdit = ((TextInputLayout) binding.costLayout).getEditText();
                if (costEdit != null) {
                    costEdit.setText(cost);
                }
            }
        }
        // The add listener receives the binding and this fragment; the cancel listener receives
        // only this fragment. Each is built with the argument 3.
        DispatchingClickListener addListener = new DispatchingClickListener(3, binding, this);
        ((MaterialButton) binding.addButton).setOnClickListener(addListener);
        DispatchClickListener cancelListener = new DispatchClickListener(this, 3);
        ((MaterialButton) binding.cancelButton).setOnClickListener(cancelListener);
    }
}
