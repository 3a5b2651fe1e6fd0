/*
 * A Gson type token that captures List of AttachmentModel subtypes, so a generic list can be
 * deserialized.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class AttachmentListTypeToken extends TypeToken<List<? extends AttachmentModel>> {
}
