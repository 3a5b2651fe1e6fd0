/*
 * Models a JSON list of users with paging details and status entries, which Gson fills by matching
 * each @SerializedName key to its property. Every class, nested ones included, implements
 * Serializable, so a whole parsed response can go through Java serialization. Gson sets fields by
 * reflection, so a key missing from the JSON leaves even a non-null Kotlin property null.
 */
package com.calvodex.assetexplorer.addloanasset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The users list keeps the order of the JSON array.
 */
data class UsersResponse(
    @SerializedName("list_info")
    val listInfo: ListInfo,
    @SerializedName("response_status")
    val responseStatus: List<ResponseStatus>,
    @SerializedName("users")
    val users: List<User>
) : Serializable {
    /**
     * All five values are stored as given; nothing checks that rowCount matches users.size.
     */
    data class ListInfo(
        @SerializedName("has_more_rows")
        val hasMoreRows: Boolean,
        @SerializedName("row_count")
        val rowCount: Int,
        @SerializedName("sort_field")
        val sortField: String,
        @SerializedName("sort_order")
        val sortOrder: String,
        @SerializedName("start_index")
        val startIndex: Int
    ) : Serializable

    /**
     * costPerHour and purchaseApprovalLimit stay strings, so arithmetic needs parsing first;
     * reportingTo is typed Any, so Gson keeps whatever JSON arrives as a generic map, list,
     * string, double, boolean or null.
     */
    data class User(
        @SerializedName("cost_per_hour")
        val costPerHour: String,
        @SerializedName("created_time")
        val createdTime: CreatedTime,
        @SerializedName("department")
        val department: Department,
        @SerializedName("description")
        val description: String,
        @SerializedName("domain")
        val domain: Domain,
        @SerializedName("email_id")
        val emailId: String,
        @SerializedName("employee_id")
        val employeeId: String,
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_vipuser")
        val isVipuser: Boolean,
        @SerializedName("jobtitle")
        val jobtitle: String,
        @SerializedName("landline")
        val landline: String,
        @SerializedName("last_name")
        val lastName: String,
        @SerializedName("login_name")
        val loginName: String,
        @SerializedName("middle_name")
        val middleName: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("purchase_approval_limit")
        val purchaseApprovalLimit: String,
        @SerializedName("purchase_approver")
        val purchaseApprover: Boolean,
        @SerializedName("reporting_to")
        val reportingTo: Any,
        @SerializedName("status")
        val status: String
    ) : Serializable

    /**
     * Both forms of the creation time are kept as raw strings, with no date parsing.
     */
    data class CreatedTime(
        @SerializedName("display_value")
        val displayValue: String,
        @SerializedName("value")
        val value: String
    ) : Serializable

    /**
     * The site name is reached through department.site.name.
     */
    data class Department(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("site")
        val site: Site
    ) : Serializable {
        data class Site(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        ) : Serializable
    }

    /**
     * Domain has the same id and name shape as Department.Site but is a distinct type, so one is
     * not accepted where the other is expected.
     */
    data class Domain(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String
    ) : Serializable
}
