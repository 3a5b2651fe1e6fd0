/*
 * Sets isSiteMandatory on the add asset view model and sends a "mandate_action" for "site" when
 * the metadata response calls for it. The "fields" map in the meta info is checked first, and the
 * layout's sections are checked only if that does not decide it. The first match updates the model
 * and returns at once. With no match the model is left unchanged, and Unit is returned in every
 * case.
 */
package app.assets.ui2;


import com.calvodex.sdp.assets.addassets.AddAssetViewModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.Layout;
import com.calvodex.sdp.base.model.MetaData;
import com.calvodex.sdp.base.model.MetaDataResponse;

import java.util.HashMap;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// Marks the site field mandatory when the field metadata or the layout requires it
public final class SiteFieldMandateCheck implements Function0 {

    public final MetaDataResponse response;
    public final AddAssetViewModel model;

    public SiteFieldMandateCheck(MetaDataResponse metaDataResponse, AddAssetViewModel addAssetViewModel) {
        this.response = metaDataResponse;
        this.model = addAssetViewModel;
    }

    @Override
    public final Object invoke() {
        MetaDataResponse metaDataResponse = this.response;
        MetaData metaData = metaDataResponse.getMetadata();
        AddAssetViewModel addAssetViewModel = this.model;
        // A missing metadata object skips this check and also leaves the layout check with nothing
        // to read.
        if (metaData != null) {
            HashMap<String, JsonElement> metaInfo = metaData.getMetaInfo();
            // If "fields" is present but maps to null, checkNotNull throws.
            if (metaInfo != null && metaInfo.containsKey("fields")) {
                Object fields = metaInfo.get("fields");
                Intrinsics.checkNotNull(fields);
                // getAsJsonObject throws IllegalStateException if "fields" is not a JSON object.
                JsonObject asJsonObject = ((JsonElement) fields).getAsJsonObject();
                if (asJsonObject.has("site")) {
                    JsonElement jsonElement = asJsonObject.get("site");
                    FieldProperties fieldMetaData = jsonElement != null ? app.sdp.common.FieldPropertiesFactory.create(jsonElement) : null;
                    // A site entry that exists but is not mandatory does not end the search; the
                    // layout below can still make the field mandatory.
                    if (fieldMetaData != null && fieldMetaData.getMandatory()) {
                        addAssetViewModel.isSiteMandatory = true;
                        addAssetViewModel.setField("site", "mandate_action");
                        return Unit.INSTANCE;
                    }
                }
            }
        }
        MetaData metaData2 = metaDataResponse.getMetadata();
        if (metaData2 != null) {
            Layout layout = metaData2.getLayout();
            if (layout != null) {
                Iterable sections = layout.getSections();
                if (sections != null) {
                    Iterator iterator = sections.iterator();
                    // Sections and their fields are scanned in order, and the first mandatory
                    // field named "site" stops the scan.
                    while (iterator.hasNext()) {
                        Iterable fields = ((Layout.Section) iterator.next()).getFields();
                        if (fields != null) {
                            Iterator iterator2 = fields.iterator();
                            while (iterator2.hasNext()) {
                                Layout.Section.Field field = (Layout.Section.Field) iterator2.next();
                                if (Intrinsics.areEqual(field.getName(), "site") && field.getMandatory()) {
                                    addAssetViewModel.isSiteMandatory = true;
                                    addAssetViewModel.setField("site", "mandate_action");
                                    return Unit.INSTANCE;
                                }
                            }
                        }
                    }
                    // The full scan found no match, so the model is left as it was.
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
