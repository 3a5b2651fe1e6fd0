/*
 * Maps a JSON response listing asset loans onto Kotlin data classes for Gson, with each
 * @SerializedName tying a snake_case key to a camelCase property. The top level carries three
 * parts: the loan records, paging details in ListInfo, and a list of ResponseStatus entries. Each
 * loan nests small holder classes for people, places and times. No class here parses, checks or
 * converts values, so callers get the strings exactly as sent.
 */
package com.calvodex.assetexplorer.loanasset.model

import com.google.gson.annotations.SerializedName

/**
 * assetLoans is declared as a mutable ArrayList, while responseStatus is a read-only List.
 */
data class LoanRegistryResponse(
    @SerializedName("asset_loans")
    val assetLoans: ArrayList<SytaBex>,
    @SerializedName("list_info")
    val listInfo: ListInfo,
    @SerializedName("response_status")
    val responseStatus: List<ResponseStatus>
) {
    /**
     * One loan record. Its id is a String, and status stays a raw String rather than an enum, so
     * any status value sent by the server is accepted unchanged. customId is the only nullable
     * property in the nested loan types.
     */
    data class SytaBex(
        @SerializedName("comments")
        val comments: String,
        @SerializedName("created_by")
        val createdBy: CreatedBy,
        @SerializedName("created_on")
        val createdOn: CreatedOn,
        @SerializedName("department")
        val department: Department,
        @SerializedName("end_time")
        val endTime: EndTime,
        @SerializedName("extended_to")
        val extendedTo: ExtendedTo,
        @SerializedName("id")
        val id: String,
        @SerializedName("custom_id")
        val customId: String?,
        @SerializedName("is_escalated")
        val isEscalated: Boolean,
        @SerializedName("loaned_to")
        val loanedTo: LoanedTo,
        @SerializedName("returned_on")
        val returnedOn: ReturnedOn,
        @SerializedName("site")
        val site: Site,
        @SerializedName("start_time")
        val startTime: StartTime,
        @SerializedName("status")
        val status: String
    ) {
        /**
         * LoanedTo has the same four fields but is a separate class, so a change to one does not
         * carry over to the other.
         */
        data class CreatedBy(
            @SerializedName("email_id")
            val emailId: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("is_vipuser")
            val isVipuser: Boolean,
            @SerializedName("name")
            val name: String
        )

        /**
         * The display_value and value pair repeats in EndTime, ExtendedTo, ReturnedOn and
         * StartTime. Both fields stay strings, and any date handling happens elsewhere.
         */
        data class CreatedOn(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        )

        data class Department(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("site")
            val site: Site
        ) {
            /**
             * This Site is distinct from SytaBex.Site and carries only an id, so a department's
             * site has no name here.
             */
            data class Site(
                @SerializedName("id")
                val id: String
            )
        }

        data class EndTime(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        )

        data class ExtendedTo(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        )

        data class LoanedTo(
            @SerializedName("email_id")
            val emailId: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("is_vipuser")
            val isVipuser: Boolean,
            @SerializedName("name")
            val name: String
        )

        data class ReturnedOn(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        )

        /**
         * This Site carries both an id and a name, unlike Department.Site.
         */
        data class Site(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        data class StartTime(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        )
    }

    /**
     * The paging fields are stored as received. Nothing here checks that startIndex and rowCount
     * agree with totalCount or hasMoreRows.
     */
    data class ListInfo(
        @SerializedName("has_more_rows")
        val hasMoreRows: Boolean,
        @SerializedName("row_count")
        val rowCount: Int,
        @SerializedName("start_index")
        val startIndex: Int,
        @SerializedName("total_count")
        val totalCount: Int
    )
}
