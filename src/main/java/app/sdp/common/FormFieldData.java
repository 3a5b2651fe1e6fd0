/*
 * Holds one form field's value in seven nullable slots and answers the SDPBaseFormData queries
 * over them. Emptiness needs every slot to be empty at once. Equality works through the other
 * object's getters, so it can compare with any SDPBaseFormData implementation and not only with
 * this class.
 */
package app.sdp.common;

import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The value of one form field. It holds one kind of value: a UDF value, a text, an item, a
 * boolean, a list of items, a list of UDF values or an attachment; the others stay null.
 */
public final class FormFieldData implements SDPBaseFormData {
    /**
     * The constructor sets these once and stores the lists as given, so the getters return those
     * same list objects.
     */
    private final SDPUDfItem udfDataItem;
    private final String string;
    private final SDPBaseItem sdpBaseItem;
    private final Boolean bool;
    private final ArrayList<SDPBaseItem> formListItem;
    private final ArrayList<SDPUDfItem> udfListItem;
    private final AttachmentModel attachmentItem;

    public FormFieldData(SDPUDfItem udfDataItem, String string, SDPBaseItem sdpBaseItem, Boolean bool,
                         ArrayList<SDPBaseItem> formListItem, ArrayList<SDPUDfItem> udfListItem, AttachmentModel attachmentItem) {
        this.udfDataItem = udfDataItem;
        this.string = string;
        this.sdpBaseItem = sdpBaseItem;
        this.bool = bool;
        this.formListItem = formListItem;
        this.udfListItem = udfListItem;
        this.attachmentItem = attachmentItem;
    }

    @Override
    public boolean isEmpty() {
        // Text, items and lists are judged by ProductUtils.isEmpty, so a blank string counts as
        // empty. The Boolean and the attachment count only when null. For example, data holding
        // just bool = false is not empty.
        return ProductUtils.isEmpty(udfDataItem) && ProductUtils.isEmpty(string) && ProductUtils.isEmpty(sdpBaseItem)
                && bool == null && ProductUtils.isEmpty(formListItem) && ProductUtils.isEmpty(udfListItem)
                && attachmentItem == null;
    }

    @Override
    public boolean isNotEmpty() {
        return !isEmpty();
    }

    @Override
    public boolean isEqual(Object otherItem) {
        // Null, or anything that is not form data, is never equal.
        if (!(otherItem instanceof SDPBaseFormData)) {
            return false;
        }
        SDPBaseFormData other = (SDPBaseFormData) otherItem;
        // The item matches by isSameID rather than equals. Two null items match, but one null and
        // one set item do not.
        boolean sameItem = sdpBaseItem == null ? other.getSdpBaseItem() == null
                : other.getSdpBaseItem() != null && sdpBaseItem.isSameID(other.getSdpBaseItem());
        // The other slots use Objects.equals, so the lists compare element by element with their
        // elements' equals.
        return sameItem && Objects.equals(udfDataItem, other.getUdfDataItem()) && Objects.equals(string, other.getString())
                && Objects.equals(bool, other.getBoolean()) && Objects.equals(formListItem, other.getFormListItem())
                && Objects.equals(udfListItem, other.getUdfListItem()) && Objects.equals(attachmentItem, other.getAttachmentItem());
    }

    @Override
    public Boolean getBoolean() {
        return bool;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public SDPBaseItem getSdpBaseItem() {
        return sdpBaseItem;
    }

    @Override
    public ArrayList<SDPBaseItem> getFormListItem() {
        return formListItem;
    }

    @Override
    public AttachmentModel getAttachmentItem() {
        return attachmentItem;
    }

    @Override
    public ArrayList<SDPUDfItem> getUdfListItem() {
        return udfListItem;
    }

    @Override
    public SDPUDfItem getUdfDataItem() {
        return udfDataItem;
    }
}
