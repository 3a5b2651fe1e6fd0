/*
 * Holds one attachment record read by Gson, where the name may arrive under either "name" or
 * "file_name". The record satisfies SDPBaseItem for shared item handling. It can also be wrapped
 * back into an AttachmentUIObject for the UI.
 */
package com.calvodex.sdp.attachments

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPUDfItem

/**
 * The JvmName getters on id and name keep those properties' JVM getters from clashing with the
 * getId and getName overrides below. Gson may build this class without calling the constructor, so
 * for missing keys the defaults and the non-null types are not enforced.
 */
@Keep
data class AttachmentModel(
    @SerializedName(value = "id")           @get:JvmName("id") val id : String,
    @SerializedName(value = "name",
        alternate = ["file_name"]
    ) @get:JvmName("name") val name : String?,
    @SerializedName(value = "size")         val size : SDPUDfItem?,
    @SerializedName(value = "attached_on")  val attachedOn : SDPUDfItem? = null,
    @SerializedName(value = "module")       val module : String? = null,
    @SerializedName(value = "content_type") val contentType : String? = null,
    @SerializedName(value = "content_url")  val contentUrl : String,
    @SerializedName(value = "path")         val path : String? = null,
    @SerializedName(value = "description")  val description : String? = null,
    @SerializedName(value = "authentication_id") val authenticationId : String? = null,
    @SerializedName(value = "attached_by")  val attachedBy : SDPItem? = null,
    @SerializedName(value = "key")          val key : String? = null,
    @SerializedName(value = "deleted")      val isDeleted : Boolean = false,
    @SerializedName(value = "is_entity_associated") val isEntityAssociated : Boolean = false
):SDPBaseItem{

    override fun getId(): String = id

    override fun getName(): String? = name

    /**
     * Negates isEmpty, which is supplied by SDPBaseItem.
     */
    override fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * fileSize takes the raw value that toAttachmentModel stores as the second SDPUDfItem
     * argument. Keeping this instance as dataAfterUploading lets toAttachmentModel return it as
     * is, rather than rebuilding it from the name and size.
     */
    fun toAttachmentUIObject() :AttachmentUIObject{
        return AttachmentUIObject(
            fileName = name,
            fileSize = size?.value,
            dataAfterUploading = this
        )
    }
}
