/*
 * Describes the JSON body of an asset-loan lookup as Serializable Kotlin data classes for Gson,
 * where @SerializedName fixes each JSON key so Kotlin names can differ from the wire names. The
 * root holds the loan record under asset_loan and a status block under response_status. The loan
 * record holds its list of loaned assets, and each of those repeats a reduced copy of its parent
 * loan under the same asset_loan key. Several classes with the same shape are declared at
 * different nesting levels, and Kotlin picks the innermost one in scope, so a field's type depends
 * on where it is declared.
 */
package com.calvodex.assetexplorer.loandetails.model

import com.google.gson.annotations.SerializedName
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import java.io.Serializable

/**
 * The Kotlin name sytaBex maps the JSON key asset_loan, so Kotlin code must use the property name
 * while the server side goes by the annotation string.
 */
data class LoanedAssetsResponse(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex,
    @SerializedName("response_status")
    val responseStatus: ResponseStatusLoanDetails
) : Serializable {
    /**
     * Here LoanedTo and Site resolve to the outer classes, since SytaBex declares neither, while
     * the other nested types resolve to the classes below. returnedOn reuses the CreatedOn shape
     * and is the only nullable type in the file, so it can hold null. department is typed Any, so
     * Gson fills it with a generic value of whatever shape the JSON holds.
     */
    data class SytaBex(
        @SerializedName("comments")
        val comments: String,
        @SerializedName("created_by")
        val createdBy: CreatedBy,
        @SerializedName("created_on")
        val createdOn: CreatedOn,
        @SerializedName("department")
        val department: Any,
        @SerializedName("end_time")
        val endTime: EndTime,
        @SerializedName("extended_to")
        val extendedTo: ExtendedTo,
        @SerializedName("id")
        val id: String,
        @SerializedName("custom_id")
        val customId: String,
        @SerializedName("is_escalated")
        val isEscalated: Boolean,
        @SerializedName("loaned_assets")
        val loanedAssets: List<LoanedAsset>,
        @SerializedName("loaned_to")
        val loanedTo: LoanedTo,
        @SerializedName("returned_on")
        val returnedOn: CreatedOn?,
        @SerializedName("site")
        val site: Site,
        @SerializedName("start_time")
        val startTime: StartTime,
        @SerializedName("status")
        val status: String
    ) : Serializable {
        /**
         * Same fields as LoanedTo and SytaBexDetails.CreatedBy, but a distinct type, so values
         * must be copied field by field between them.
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
        ) : Serializable

        /**
         * Keeps a raw value next to its display_value as plain strings, with no date parsing in
         * these classes; it also types returned_on.
         */
        data class CreatedOn(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        ) : Serializable

        /**
         * Bound by SytaBex.endTime and LoanedAsset.endTime; SytaBexDetails uses its own EndTime.
         */
        data class EndTime(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        ) : Serializable

        data class ExtendedTo(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        ) : Serializable


        /**
         * EndTime and StartTime here bind to the SytaBex versions, so moving or renaming those
         * classes changes these field types.
         */
        data class LoanedAsset(
            @SerializedName("asset")
            val asset: AssetKotlin,
            @SerializedName("asset_loan")
            val sytaBex: SytaBexDetails,
            @SerializedName("comments")
            val comments: String,
            @SerializedName("end_time")
            val endTime: EndTime,
            @SerializedName("id")
            val id: String,
            @SerializedName("is_escalated")
            val isEscalated: Boolean,
            @SerializedName("is_returned")
            val isReturned: Boolean,
            @SerializedName("start_time")
            val startTime: StartTime
        ) : Serializable

        /**
         * Mirrors the parent loan inside each LoanedAsset. It has no comments, created_on,
         * custom_id, is_escalated, loaned_assets, returned_on, site or start_time fields, so Gson
         * skips those keys in a nested asset_loan, and the nesting stops at this level.
         */
        data class SytaBexDetails(
            @SerializedName("created_by")
            val createdBy: CreatedBy,
            @SerializedName("department")
            val department: Any,
            @SerializedName("end_time")
            val endTime: EndTime,
            @SerializedName("extended_to")
            val extendedTo: ExtendedTo,
            @SerializedName("id")
            val id: String,
            @SerializedName("loaned_to")
            val loanedTo: LoanedTo,
            @SerializedName("status")
            val status: String
        ) : Serializable {
            // Printed under the name of the JSON object it maps
            override fun toString(): String =
                "SytaBex(createdBy=$createdBy, department=$department, endTime=$endTime, extendedTo=$extendedTo, id=$id, loanedTo=$loanedTo, status=$status)"

            /**
             * Inside SytaBexDetails this shadows SytaBex.CreatedBy, so SytaBexDetails.createdBy
             * gets this type.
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
            ) : Serializable

            data class EndTime(
                @SerializedName("display_value")
                val displayValue: String,
                @SerializedName("value")
                val value: String
            ) : Serializable

            data class ExtendedTo(
                @SerializedName("display_value")
                val displayValue: String,
                @SerializedName("value")
                val value: String
            ) : Serializable

            /**
             * Shadows the outer LoanedAssetsResponse.LoanedTo only within SytaBexDetails;
             * SytaBex.loanedTo still uses the outer class.
             */
            data class LoanedTo(
                @SerializedName("email_id")
                val emailId: String,
                @SerializedName("id")
                val id: String,
                @SerializedName("is_vipuser")
                val isVipuser: Boolean,
                @SerializedName("name")
                val name: String
            ) : Serializable
        }

        /**
         * Bound by SytaBex.startTime and LoanedAsset.startTime; SytaBexDetails has no start time
         * field.
         */
        data class StartTime(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("value")
            val value: String
        ) : Serializable
    }

    /**
     * Reached by SytaBex.loanedTo through the outer scope, since SytaBex declares no LoanedTo of
     * its own.
     */
    data class LoanedTo(
        @SerializedName("email_id")
        val emailId: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_vipuser")
        val isVipuser: Boolean,
        @SerializedName("name")
        val name: String
    ) : Serializable

    /**
     * Only SytaBex.site uses this type, carrying just the site's id and name.
     */
    data class Site(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    ) : Serializable

    /**
     * Fields inside SytaBex bind to SytaBex.StartTime, not to this class.
     */
    data class StartTime(
        @SerializedName("display_value")
        val displayValue: String,
        @SerializedName("value")
        val value: String
    ) : Serializable
}
