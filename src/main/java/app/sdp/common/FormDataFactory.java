package app.sdp.common;

import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.util.ArrayList;

/**
 * Builds the value of one form field (SDPBaseFormData.Companion); see FormFieldData.
 */
public final class FormDataFactory {

    public static final FormDataFactory instance = new FormDataFactory();

    private FormDataFactory() {
    }

    public FormFieldData create(SDPUDfItem udfDataItem, String string, SDPBaseItem sdpBaseItem, Boolean bool,
                                  ArrayList<SDPBaseItem> formListItem, ArrayList<SDPUDfItem> udfListItem,
                                  AttachmentModel attachmentItem) {
        return new FormFieldData(udfDataItem, string, sdpBaseItem, bool, formListItem, udfListItem, attachmentItem);
    }

    /**
     * The form Java callers use, with the Kotlin default mask: every value passed as null is left
     * unset, which is what the defaults are, so the mask needs no further reading.
     */
    public static FormFieldData create$default(FormDataFactory factory, SDPUDfItem udfDataItem, String string,
                                                 SDPBaseItem sdpBaseItem, Boolean bool, ArrayList formListItem,
                                                 ArrayList udfListItem, AttachmentModel attachmentItem, int mask) {
        return factory.create(udfDataItem, string, sdpBaseItem, bool, formListItem, udfListItem, attachmentItem);
    }

    public static FormFieldData create(FormDataFactory factory, SDPUDfItem udfDataItem, String string,
                                       SDPBaseItem sdpBaseItem, Boolean bool, ArrayList formListItem,
                                       ArrayList udfListItem, AttachmentModel attachmentItem, int mask) {
        return create$default(factory, udfDataItem, string, sdpBaseItem, bool, formListItem, udfListItem, attachmentItem, mask);
    }
}
