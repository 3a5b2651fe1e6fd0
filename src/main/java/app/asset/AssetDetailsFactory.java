/*
 * Builds the ordered list of AssetDetailsUIModel rows for an asset form from field values in
 * hashMap and field definitions in jsonObject. With no layout it emits a fixed sequence of field
 * rows and label-only rows, and isStateChangeForm and the is_loaned value add or drop some of
 * them. With a layout it walks each non-table section, emitting a title row, one row per sorted
 * field and some companion fields. Field properties come from FormDataMapper.getFieldProperties,
 * and values come from convertValue over the raw value looked up by name. Labels are string
 * resources fetched through databaseHelper.
 */
package app.asset;

import app.core.SdpUtil;
import app.util.DateFormatter;
import app.remote.FormDataMapper;
import app.sdp.common.FormFieldData;


import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.Layout;
import com.calvodex.sdp.base.model.SDPBaseFormData;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AssetDetailsFactory extends FormDataMapper {
    /**
     * Used in this class only to look up label strings by resource id.
     */
    public final SdpUtil databaseHelper;

    public AssetDetailsFactory(SdpUtil databaseHelper, DateFormatter dateFormatter) {
        super(dateFormatter);
        this.databaseHelper = databaseHelper;
    }

    /**
     * Returns an empty list when layout and hashMap are both null, or when the layout has no
     * sections.
     */
    public final ArrayList<AssetDetailsUIModel> buildFields(HashMap hashMap, JsonObject jsonObject, Layout layout,
            boolean isStateChangeForm) {
        if (layout == null) {
            ArrayList<AssetDetailsUIModel> arrayList = new ArrayList<>();
            if (hashMap != null) {
                // Mask 48 has the value-4 bit clear (48 & 4 = 0), so each of these rows keeps its
                // label.
                arrayList.add(buildFieldWithMap(this, "name", hashMap, this.databaseHelper.getStringRes(2131887388), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "product_type", hashMap, this.databaseHelper.getStringRes(2131887415), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "product", hashMap, this.databaseHelper.getStringRes(2131887180), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "barcode", hashMap, this.databaseHelper.getStringRes(2131887386), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "vendor", hashMap, this.databaseHelper.getStringRes(2131887393), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "asset_tag", hashMap, this.databaseHelper.getStringRes(2131887392), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "org_serial_number", hashMap, this.databaseHelper.getStringRes(2131887413), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "purchase_cost", hashMap, this.databaseHelper.getStringRes(2131887389), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "acquisition_date", hashMap, this.databaseHelper.getStringRes(2131887385), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "expiry_date", hashMap, this.databaseHelper.getStringRes(2131887387), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "warranty_expiry", hashMap, this.databaseHelper.getStringRes(2131887394), jsonObject, 48));
                if (!isStateChangeForm) {
                    // Mask 52 sets the value-4 bit (52 & 4 = 4), so this row has no label. The row
                    // is built first so its value can be read, and it is added along with the loan
                    // dates only when that value is Boolean TRUE; false or a missing value omits
                    // all three.
                    AssetDetailsUIModel isLoanedModel = buildFieldWithMap(this, "is_loaned", hashMap, null, jsonObject, 52);
                    SDPBaseFormData formValue = isLoanedModel.getFormValue();
                    if (Intrinsics.areEqual(formValue != null ? formValue.getBoolean() : null, Boolean.TRUE)) {
                        arrayList.add(isLoanedModel);
                        arrayList.add(buildFieldWithMap(this, "loan_start", hashMap, this.databaseHelper.getStringRes(2131886778), jsonObject, 48));
                        arrayList.add(buildFieldWithMap(this, "loan_end", hashMap, this.databaseHelper.getStringRes(2131886768), jsonObject, 48));
                    }
                }
                String stringRes = this.databaseHelper.getStringRes(2131887391);
                // A row with only a label and no properties or value, placed ahead of the state
                // field.
                arrayList.add(new AssetDetailsUIModel("asset_state_label", null, null, true, false, stringRes, false, false));
                arrayList.add(buildFieldWithMap(this, "state", hashMap, this.databaseHelper.getStringRes(2131887391), jsonObject, 48));
                if (isStateChangeForm) {
                    // Built here rather than read from jsonObject: a Pick List field named
                    // associated_to that appears only in the state-change form.
                    FieldProperties fieldProperties = new FieldProperties("", "associated_to", null, "Pick List", false, null, false, false, null, null, null, null, null, false, false, false, null, null, null, null, false, false, false, null, null, false, null);
                    String stringRes2 = this.databaseHelper.getStringRes(2131887399);
                    arrayList.add(new AssetDetailsUIModel("associated_to", fieldProperties, null, false, false, stringRes2, false, false));
                }
                arrayList.add(buildFieldWithMap(this, "user", hashMap, this.databaseHelper.getStringRes(2131887424), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "department", hashMap, this.databaseHelper.getStringRes(2131887404), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "used_by_asset", hashMap, this.databaseHelper.getStringRes(2131887395), jsonObject, 48));
                if (isStateChangeForm) {
                    String stringRes3 = this.databaseHelper.getStringRes(2131887401);
                    // The comments field gets a constraint whose first value is 250 and carries
                    // stringRes3 inside its properties instead of as the row label.
                    FieldProperties.Constraints constraints = new FieldProperties.Constraints(250, null, null, null, null, null, null);
                    FieldProperties fieldProperties2 = new FieldProperties("", "state_history_comments", constraints, "Multi Line", false, null, false, false, null, null, null, stringRes3, null, false, false, false, null, null, null, null, false, false, false, null, null, false, null);
                    arrayList.add(new AssetDetailsUIModel("state_history_comments", fieldProperties2, null, false, false, null, false, false));
                }
                // Outside the state-change form, a location label row comes before site, and
                // region follows location.
                if (!isStateChangeForm) {
                    String stringRes4 = this.databaseHelper.getStringRes(2131887409);
                    arrayList.add(new AssetDetailsUIModel("location_label", null, null, true, false, stringRes4, false, false));
                }
                arrayList.add(buildFieldWithMap(this, "site", hashMap, this.databaseHelper.getStringRes(2131887549), jsonObject, 48));
                arrayList.add(buildFieldWithMap(this, "location", hashMap, this.databaseHelper.getStringRes(2131887409), jsonObject, 48));
                if (!isStateChangeForm) {
                    arrayList.add(buildFieldWithMap(this, "region", hashMap, this.databaseHelper.getStringRes(2131887390), jsonObject, 48));
                }
            }
            return arrayList;
        }
        ArrayList<AssetDetailsUIModel> arrayList2 = new ArrayList<>();
        Iterable<Layout.Section> sections = layout.getSections();
        if (sections != null) {
            // table sections are not shown as fields
            ArrayList<Layout.Section> formSections = new ArrayList<>();
            for (Layout.Section section : sections) {
                // The comparison is exact, so only a form type of "table" is dropped and a null
                // form type is kept.
                if (!Intrinsics.areEqual(section.getFormType(), "table")) {
                    formSections.add(section);
                }
            }
            for (Layout.Section section : formSections) {
                String name = section.getName();
                // The section key falls back from a blank name to the title, then to "" when the
                // title is null; for example, name " " with title "General" gives "General".
                if (StringsKt.isBlank(name)) {
                    name = section.getTitle();
                    if (name == null) {
                        name = "";
                    }
                }
                // No title row is added when both name and title are blank, or when the name is
                // exactly "-1".
                if (!StringsKt.isBlank(name) && !Intrinsics.areEqual(section.getName(), "-1")) {
                    String name2 = section.getName();
                    if (StringsKt.isBlank(name2)) {
                        name2 = section.getTitle();
                        if (name2 == null) {
                            name2 = "";
                        }
                    }
                    // The row label follows the same fallback, with null turned into "".
                    String title = !(StringsKt.isBlank(section.getName())) ? section.getName() : section.getTitle();
                    arrayList2.add(new AssetDetailsUIModel(name2, null, null, true, false, title == null ? "" : title, false, false));
                }
                for (Layout.Section.Field field : section.getSortedFields()) {
                    String name3 = field.getName();
                    FieldProperties fieldProperties3 = FormDataMapper.getFieldProperties(name3, jsonObject, false);
                    if (fieldProperties3 != null) {
                        // Uniqueness from the layout field is ORed into the properties object,
                        // changing it in place; a field missing from jsonObject gets null
                        // properties but is still added.
                        fieldProperties3.setUnique(fieldProperties3.getUnique() || field.getUnique());
                    } else {
                        fieldProperties3 = null;
                    }
                    FormFieldData formFieldDataConvertValue = convertValue(FormDataMapper.getFieldValue(name3, hashMap, fieldProperties3), fieldProperties3);
                    // The row is mandatory if either the layout field or its properties mark it
                    // so.
                    arrayList2.add(new AssetDetailsUIModel(name3, fieldProperties3, formFieldDataConvertValue, false, field.getMandatory() || (fieldProperties3 != null && fieldProperties3.getMandatory()), null, false, false));
                    // Outside the state-change form, some fields pull in related fields with empty
                    // labels right after them. product adds manufacturer and part_no,
                    // purchase_cost adds the two purchase order fields, service_tag adds three
                    // system fields and site adds region. Other names add nothing.
                    if (!isStateChangeForm) {
                        switch (name3) {
                            case "product":
                                arrayList2.add(buildFieldWithMap(this, "manufacturer", hashMap, "", jsonObject, 48));
                                arrayList2.add(buildFieldWithMap(this, "part_no", hashMap, "", jsonObject, 48));
                                break;
                            case "purchase_cost":
                                arrayList2.add(buildFieldWithMap(this, "purchase_order", hashMap, "", jsonObject, 48));
                                arrayList2.add(buildFieldWithMap(this, "purchase_order_no", hashMap, "", jsonObject, 48));
                                break;
                            case "service_tag":
                                arrayList2.add(buildFieldWithMap(this, "total_disk_space", hashMap, "", jsonObject, 48));
                                arrayList2.add(buildFieldWithMap(this, "chassis_type", hashMap, "", jsonObject, 48));
                                arrayList2.add(buildFieldWithMap(this, "logged_on_user", hashMap, "", jsonObject, 48));
                                break;
                            case "site":
                                arrayList2.add(buildFieldWithMap(this, "region", hashMap, "", jsonObject, 48));
                                break;
                        }
                    }
                }
            }
        }
        return arrayList2;
    }

    /**
     * Reads the value from the child of element named fieldName rather than from a map, and never
     * drops the label or makes product_type read-only.
     */
    public static AssetDetailsUIModel buildField(AssetDetailsFactory factory, String fieldName, JsonElement element, String label, JsonObject jsonObject) {
        FieldProperties fieldProperties = FormDataMapper.getFieldProperties(fieldName, jsonObject, false);
        boolean isScannable = false;
        FormFieldData formFieldDataConvertValue = factory.convertValue(FormDataMapper.getChildElement(fieldName, element), fieldProperties);
        // Only barcode, org_serial_number and service_tag rows are marked scannable.
        switch (fieldName) {
            case "barcode":
            case "org_serial_number":
            case "service_tag":
                isScannable = true;
                break;
        }
        return new AssetDetailsUIModel(fieldName, fieldProperties, formFieldDataConvertValue, false, false, label, isScannable, false);
    }

    public static AssetDetailsUIModel buildFieldWithMap(AssetDetailsFactory factory, String fieldName, HashMap map, String label, JsonObject jsonObject, int mask) {
        // bit 4 of the mask drops the label
        if ((mask & 4) != 0) {
            label = null;
        }
        // getClass throws NullPointerException here when factory is null, before any lookup.
        factory.getClass();
        FieldProperties fieldProperties = FormDataMapper.getFieldProperties(fieldName, jsonObject, false);
        // product_type is made read-only whenever its properties exist, by changing the properties
        // object that was just looked up.
        if (fieldProperties != null && fieldName.equals("product_type")) {
            fieldProperties.setReadOnly(true);
        }
        FormFieldData formFieldDataConvertValue = factory.convertValue(FormDataMapper.getFieldValue(fieldName, map, fieldProperties), fieldProperties);
        boolean isScannable = false;
        // Same scannable set as in buildField.
        switch (fieldName) {
            case "barcode":
            case "org_serial_number":
            case "service_tag":
                isScannable = true;
                break;
        }
        return new AssetDetailsUIModel(fieldName, fieldProperties, formFieldDataConvertValue, false, false, label, isScannable, false);
    }
}
