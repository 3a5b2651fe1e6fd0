/*
 * Models one link entry of a Gson-parsed response and tells whether a given action is currently
 * allowed by it. Each public check combines three tests: the HTTP method matches
 * case-insensitively, the link name matches a fixed action string case-insensitively, and the
 * disabled reason is null or blank. The private getters supply the method and disabled-reason
 * tests, so a link with no method or a non-blank disabled reason fails every check.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only method, name and disabledReason feed the checks; href and nonEditableFields are carried as
 * parsed, and Gson may leave any field null.
 */
@Keep
data class LinkObjectModel(
    @SerializedName("method") var method: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("href")var href: String?,
    @SerializedName("non_editable_fields") var nonEditableFields: ArrayList<String>? = null,
    @SerializedName("disabled_reason") var disabledReason: String?
) {
    /**
     * A whitespace-only reason such as "  " counts as empty, so it does not block an action.
     */
    private val isDisabledReasonEmpty: Boolean
        get() = disabledReason==null || (disabledReason!=null && disabledReason!!.isBlank())
    /**
     * The null check comes first, so a missing method yields false; "PUT" and "put" both match.
     */
    private val isPutMethod : Boolean
        get() = method != null && method!!.equals("put", ignoreCase = true)

    private val isDeleteMethod : Boolean
        get() = method != null && method!!.equals("delete", ignoreCase = true)

    private val isGetMethod : Boolean
        get() = method != null && method!!.equals("get", ignoreCase = true)

    private val isPostMethod : Boolean
        get() = method != null && method!!.equals("post", ignoreCase = true)

    /**
     * Example: method "post", name "SUBMIT_APPROVAL" and disabledReason null give true, while the
     * same link with disabledReason "locked" gives false. A null name never matches.
     */
    fun hasSubmitApprovalPermission() : Boolean {
        return isPostMethod && "submit_approval".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasAssignPermission(): Boolean{
        return isPutMethod && "assign".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasPickUpPermission(): Boolean{
        return isPutMethod && "pickup".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun canRevokeRequestCancellation(): Boolean{
        return isPutMethod && "revoke_cancel".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun canRequestForCancellation(): Boolean{
        return isPutMethod && "request_cancel".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasCancelRequestPermission(): Boolean{
        return isPutMethod && "cancel_request".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasClosePermission(): Boolean{
        return isPutMethod && "close".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasSearchSolutionPermission(): Boolean{
        return isGetMethod && "search_solution".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasReOpenPermission(): Boolean{
        return isPutMethod && "reopen".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasDeletePermission(): Boolean{
        // Moving to trash needs a DELETE link, while deleting from trash and restoring from trash
        // need PUT.
        return isDeleteMethod && "move_to_trash".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasDeleteFromTrashPermission(): Boolean{
        return isPutMethod && "delete_from_trash".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasRestoreFromTrashPermission(): Boolean{
        return isPutMethod && "restore_from_trash".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasGetWorkLogPermission(): Boolean{
        return isGetMethod && "worklog".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasGetWorkLogTimerPermission(): Boolean{
        return isGetMethod && "worklog_timers".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasPostWorkLogPermission(): Boolean{
        // Shares the name "worklog" with the GET check, so only the method decides which of the
        // two a link grants.
        return isPostMethod && "worklog".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasEditPermission(): Boolean{
        return isPutMethod && "edit".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasAddNotePermission(): Boolean{
        return isPostMethod && "notes".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasAddAttachmentPermission(): Boolean{
        return isPostMethod && "attachments".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    /**
     * Tasks
     */
    fun hasGetTaskPermission(): Boolean{
        return isGetMethod && "tasks".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasPostTaskPermission(): Boolean{
        // Uses the same name as hasGetTaskPermission, so a POST tasks link grants this check and
        // not the GET one.
        return isPostMethod && "tasks".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    /**
     * Replies
     */
    fun hasPostReplyPermission(): Boolean{
        return isPostMethod && "reply".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }

    fun hasForwardPermission(): Boolean{
        return isPostMethod && "forward".equals(name, ignoreCase = true) && isDisabledReasonEmpty
    }
}
