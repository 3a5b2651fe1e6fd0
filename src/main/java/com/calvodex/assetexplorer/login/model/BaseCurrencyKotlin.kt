/*
 * Gson model for a currency, holding its symbol, code, name and exchange rate. The rate defaults
 * to zero when constructed without one.
 */
package com.calvodex.assetexplorer.login.model

import com.google.gson.annotations.SerializedName

data class BaseCurrencyKotlin(
        @SerializedName("symbol")
        val symbol: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("exchange_rate")
        val exchangeRate: Int = 0,
        @SerializedName("name")
        val name: String?
)
