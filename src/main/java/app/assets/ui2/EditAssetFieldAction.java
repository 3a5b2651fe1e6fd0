/*
 * Each instance runs one fixed edit on the form of the edit asset activity it holds, chosen by
 * kind. Kind 0 stores a value carrying TRUE in "is_loanable". Kind 1 clears that field and emits a
 * set action for it. Kind 2 copies the view model's pending site into "site" and refreshes that
 * field. Any other kind clears "retain_user_site" and emits actions for it and for "site". Every
 * branch writes through the activity's view model with setFieldValue and returns Unit.
 */
package app.assets.ui2;

import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.sdp.common.ProductUtils;

import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

// Runs the field action of the edit asset screen selected by kind
public final class EditAssetFieldAction implements Function0 {

    public final int kind;
    public final EditAssetActivity activity;

    public EditAssetFieldAction(EditAssetActivity editAssetActivity, int i) {
        this.kind = i;
        this.activity = editAssetActivity;
    }

    @Override
    public final Object invoke() {
        FormFieldData formFieldDataCreate;
        // Returned by every branch, because Function0 must produce an Object.
        Unit unit = Unit.INSTANCE;
        EditAssetActivity editAssetActivity = this.activity;
        // Any kind other than 0, 1 or 2, including negatives, takes the default branch.
        switch (this.kind) {
            case 0:
                FormDataFactory companion = SDPBaseFormData.Companion;
                Boolean bool = Boolean.TRUE;
                formFieldDataCreate = FormDataFactory.create(companion, null, null, null, bool, null, null, null, 119);
                editAssetActivity.getViewModel().setFieldValue(formFieldDataCreate, "is_loanable");
                return unit;
            case 1:
                FormDataFactory companion2 = SDPBaseFormData.Companion;
                // The field is cleared before the action is emitted, so the action sees the empty
                // value.
                formFieldDataCreate = FormDataFactory.create(companion2, null, null, null, null,  null, null, null, 127);
                editAssetActivity.getViewModel().setFieldValue(formFieldDataCreate, "is_loanable");
                EditAssetViewModel viewModel = editAssetActivity.getViewModel();
                viewModel.emitFieldAction("is_loanable", "set_field_action");
                return unit;
            case 2:
                FormDataFactory companion3 = SDPBaseFormData.Companion;
                // With no pending site, "site" is reset to an all-null value rather than kept at
                // its previous selection.
                if (ProductUtils.isItemEmpty(editAssetActivity.getViewModel().pendingSite)) {
                    formFieldDataCreate = FormDataFactory.create(companion3, null, null, null, null, null, null, null, 127);
                } else {
                    SDPItem sDPItem = editAssetActivity.getViewModel().pendingSite;
                    String id = (String) null;
                    if (sDPItem != null) {
                        id = sDPItem.getId();
                    }
                    // If isItemEmpty passed the item but its id is null, this throws
                    // NullPointerException instead of building an item with no id.
                    Intrinsics.checkNotNull(id);
                    EditAssetViewModel viewModel2 = editAssetActivity.getViewModel();
                    SDPItem pendingSite = viewModel2.pendingSite;
                    // The name may stay null; only the id is required.
                    String name = (String) null;
                    if (pendingSite != null) {
                        name = pendingSite.getName();
                    }
                    // Builds a new SDPItem holding just the id and the name, not the pending item
                    // itself.
                    formFieldDataCreate = FormDataFactory.create(companion3, null, null, new SDPItem(id, name), null, null, null, null, 123);
                }
                editAssetActivity.getViewModel().setFieldValue(formFieldDataCreate, "site");
                // The stored value is set first, so refreshField reads the new site.
                editAssetActivity.refreshField("site");
                return unit;
            default:
                EditAssetViewModel viewModel3 = editAssetActivity.getViewModel();
                FormDataFactory companion5 = SDPBaseFormData.Companion;
                // The value is cleared first, then "site" gets an enable action and
                // "retain_user_site" a set action, in that order.
                viewModel3.setFieldValue(FormDataFactory.create(companion5, null, null, null, null, null, null, null, 127), "retain_user_site");
                viewModel3.emitFieldAction("site", "enable_action");
                viewModel3.emitFieldAction("retain_user_site", "set_field_action");
                return unit;
        }
    }
}
