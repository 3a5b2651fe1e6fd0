/*
 * Runs one of four fixed field-action sequences on an EditAssetViewModel, chosen by the type given
 * at construction. It returns Unit so it can be passed where a no-argument Kotlin function is
 * expected.
 */
package app.assets.ui3;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;

import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;

public final class EditAssetActions implements Function0
{
    public final int type;
    public final EditAssetViewModel model;
    
    public EditAssetActions(final EditAssetViewModel model, final int type) {
        this.type = type;
        this.model = model;
    }
    
    @Override
    public final Object invoke() {
        final int type = this.type;
        switch (type) {
        case 0: {
            this.model.emitFieldAction("used_by_asset", "enable_action");
            return Unit.INSTANCE;
        }
        case 1: {
            // Case 1 clears used_by_asset: an empty form value is stored first, then set,
            // non-mandatory and disabled actions are emitted in that order.
            final FormFieldData emptyValue = FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127);
            final EditAssetViewModel model = this.model;
            model.setFieldValue(emptyValue, "used_by_asset");
            model.emitFieldAction("used_by_asset", "set_field_action");
            model.emitFieldAction("used_by_asset", "non_mandate_action");
            model.emitFieldAction("used_by_asset", "disable_action");
            return Unit.INSTANCE;
        }
        // Case 2 only makes used_by_asset mandatory, leaving department and user as they were.
        case 2: {
            this.model.emitFieldAction("used_by_asset", "mandate_action");
            return Unit.INSTANCE;
        }
        // Any type above 2 makes used_by_asset mandatory and both department and user optional.
        default: {
            final EditAssetViewModel model = this.model;
            model.emitFieldAction("used_by_asset", "mandate_action");
            model.emitFieldAction("department", "non_mandate_action");
            model.emitFieldAction("user", "non_mandate_action");
            return Unit.INSTANCE;
        }
        }
    }
}
