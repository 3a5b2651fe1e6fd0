/*
 * Describes the JSON reply returned after a loan of assets is added, so that Gson can turn it into
 * nested Kotlin objects. Each property's @SerializedName gives the JSON key it reads, so renaming
 * a Kotlin property does not change what is read, but editing an annotation string does. The top
 * level holds the loan record and a status object. The loan record holds a list of loaned assets,
 * each carrying its own short copy of the loan. Times are kept as display and raw strings, with no
 * parsing done in these classes.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection rather than through the constructor. A key missing
 * from the reply therefore leaves its property null, even though the Kotlin type is non-null.
 */
data class AddLoanAssetResponse(
    @SerializedName("asset_loan")
    val sytaBex: SytaBex,
    @SerializedName("response_status")
    val responseStatus: ResponseStatus
) {
    /**
     * The full loan record read from asset_loan. EndTime and StartTime here resolve to the classes
     * nested directly in this class. So start_time on the record carries trimmed_date, while the
     * time objects inside each loaned asset do not.
     */
    data class SytaBex(
        @SerializedName("comments")
        val comments: String,
        @SerializedName("created_by")
        val createdBy: CreatedBy,
        @SerializedName("created_on")
        val createdOn: CreatedOn,
        @SerializedName("custom_id")
        val customId: String,
        @SerializedName("department")
        val department: Department,
        @SerializedName("end_time")
        val endTime: EndTime,
        @SerializedName("extended_to")
        val extendedTo: ExtendedTo,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_escalated")
        val isEscalated: Boolean,
        @SerializedName("loaned_assets")
        val loanedAssets: List<LoanedAsset>,
        @SerializedName("loaned_to")
        val loanedTo: LoanedTo,
        @SerializedName("site")
        val site: Site,
        @SerializedName("start_time")
        val startTime: StartTime,
        @SerializedName("status")
        val status: String
    ) {
        /**
         * emailId is typed Any, so Gson chooses its runtime type from the JSON: a string becomes
         * String, a number Double, an object a map, and JSON null stays null. Code using it must
         * check the type, unlike LoanedTo.emailId, which is a String.
         */
        data class CreatedBy(
            @SerializedName("email_id")
            val emailId: Any,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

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
            val name: String
        )

        /**
         * EndTime, ExtendedTo and CreatedOn have the same two fields but are distinct types. A
         * value of one cannot be passed where another is expected.
         */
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

        /**
         * One entry of loaned_assets. Within this class, EndTime, StartTime and SytaBex name the
         * classes nested inside it, not those of the outer loan record. Gson ignores unknown keys,
         * so a trimmed_date key in this start_time is dropped.
         */
        data class LoanedAsset(
            @SerializedName("asset")
            val asset: Asset,
            @SerializedName("asset_loan")
            val sytaBex: SytaBex,
            @SerializedName("comments")
            val comments: String,
            @SerializedName("end_time")
            val endTime: EndTime,
            @SerializedName("id")
            val id: String,
            @SerializedName("is_returned")
            val isReturned: Boolean,
            @SerializedName("start_time")
            val startTime: StartTime
        ) {
            // Only the keys listed here are read from the asset object; any others are dropped.
            data class Asset(
                @SerializedName("barcode")
                val barcode: String,
                @SerializedName("id")
                val id: String,
                @SerializedName("model")
                val model: Model,
                @SerializedName("name")
                val name: String,
                @SerializedName("resource_state")
                val resourceState: ResourceState
            ) {
                data class Model(
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("name")
                    val name: String,
                    @SerializedName("type")
                    val type: String
                )

                data class ResourceState(
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("name")
                    val name: String
                )
            }

            // Inside LoanedAsset, the name SytaBex resolves to this nested class, not the outer
            // SytaBex. It carries only a short summary of the loan, which avoids recursing back
            // into loaned_assets.
            data class SytaBex(
                @SerializedName("end_time")
                val endTime: EndTime,
                @SerializedName("id")
                val id: String,
                @SerializedName("loaned_to")
                val loanedTo: LoanedTo,
                @SerializedName("status")
                val status: String
            ) {
                /**
                 * This is a separate type from LoanedAsset.EndTime and SytaBex.EndTime, even
                 * though all three have the same shape. Values are not interchangeable without
                 * mapping.
                 */
                data class EndTime(
                    @SerializedName("display_value")
                    val displayValue: String,
                    @SerializedName("value")
                    val value: String
                )

                /**
                 * Inside the nested SytaBex, this LoanedTo is used instead of the outer one that
                 * has email and name. Only the borrower's id is read here.
                 */
                data class LoanedTo(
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

            data class StartTime(
                @SerializedName("display_value")
                val displayValue: String,
                @SerializedName("value")
                val value: String
            )
        }

        data class LoanedTo(
            @SerializedName("email_id")
            val emailId: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        data class Site(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )

        /**
         * This is the only time class with trimmed_date. Its content is stored as given, with no
         * format check.
         */
        data class StartTime(
            @SerializedName("display_value")
            val displayValue: String,
            @SerializedName("trimmed_date")
            val trimmedDate: String,
            @SerializedName("value")
            val value: String
        )
    }
}
