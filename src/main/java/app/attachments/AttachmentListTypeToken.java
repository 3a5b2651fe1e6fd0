package app.attachments;

import com.calvodex.sdp.attachments.AttachmentModel;

import java.util.List;

/**
 * As a subclass it keeps List<? extends AttachmentModel> in its generic superclass, which stays
 * readable at runtime despite erasure.
 */
public final class AttachmentListTypeToken extends J4.a_2<List<? extends AttachmentModel>> {
}
