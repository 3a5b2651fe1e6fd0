/*
 * Builds the failed-barcode list from the scanned records passed in the intent and, when a row is
 * clicked, looks that asset up on the server. The constructor hands an adapter to the view, and
 * the adapter reports back through onBarcodeClicked or showNoAssetMessage. A click checks the
 * network, shows progress, turns the barcode into a one-value JSON search request, and runs the
 * call on the IO scheduler with results delivered to the view on the main thread. Every
 * subscription is held in one CompositeDisposable, which destroyService empties and disposes.
 */
package com.calvodex.assetexplorer.failedbarcodes

import android.content.Context
import android.content.Intent
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The presenter is its own adapter's click listener, so every row click and every not-found
 * message passes through here before reaching the view.
 */
class FailedBarCodesPresenterKotlin(private val iFailedBarcodesView: IFailedBarcodesViewKotlin, private val context: Context, intent: Intent) : FailedBarcodeAdapterKotlin.IOnFailedBarcodeClicked {

    /**
     * Holds every search subscription so that destroyService can cancel any still running; once
     * disposed, any request added later is disposed at once and never reports back.
     */
    private val disposable = CompositeDisposable()

    /**
     * Built on the first click, not in the constructor, so the server URL is read from
     * AssetApplication at the first search and reused for all later ones.
     */
    private val apiService: ApiServiceKotlin by lazy {
        ApiClientKotlin.getClient(context, AssetApplication.instance.serverUrl).create(
            ApiServiceKotlin::class.java)
    }

    init {
        // Precondition: the intent must carry a serializable ArrayList<RecordKotlin> under
        // "scanned_codes"; if the extra is missing, casting null to this non-null type throws and
        // construction fails.
        val records = intent.getSerializableExtra("scanned_codes") as ArrayList<RecordKotlin>
        val adapter = FailedBarcodeAdapterKotlin(context, records, this)
        iFailedBarcodesView.setupRecyclerView(adapter)
    }

    /**
     * field is the search field chosen by the adapter, for example "Name" or "barcode", and
     * getApiRequestBody reduces it to "barcode" or "name"; with no network nothing is requested
     * and only a snackbar is shown.
     */
    override fun onBarcodeClicked(barcode: String?, field: String) {
        if (iFailedBarcodesView.isNetworkAvailable()) {
            val barcodes: ArrayList<String> = ArrayList()
            // Surrounding whitespace is removed, so " A12 " is sent as "A12"; a null barcode
            // becomes the text "null", because toString on a null String? returns that text.
            barcodes.add(barcode?.trim().toString())
            iFailedBarcodesView
                .showProgress(String.format(context.getString(R.string.fetching_asset), barcode))
            disposable.add(
                apiService.getScannedAsset(getApiRequestBody(barcodes, field))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<SearchAssetByBarcodeResponseKotlin>() {
                        // Progress is dismissed first so it closes on every success path,
                        // including a null responseStatus or a status other than 2000, where
                        // nothing else is shown.
                        override fun onSuccess(loginResponse: SearchAssetByBarcodeResponseKotlin) {
                            iFailedBarcodesView.dismissProgress()
                            loginResponse.responseStatus?.let {
                                // Only the first status entry decides the outcome.
                                val baseResponse = it[0]
                                val statusCode: Int? = baseResponse.statusCode

                                if (statusCode == 2000) {
                                    // With status 2000, at least one asset opens the details
                                    // screen with the whole response; an empty asset list shows
                                    // the not-exist message instead.
                                    if (loginResponse.assets.isNotEmpty()) {
                                        iFailedBarcodesView.redirectToAssetDetails(loginResponse)
                                    }
                                    else {
                                        iFailedBarcodesView.showSnackBar(context.getString(R.string.failed_barcode_asset_not_exist))
                                    }
                                }
                            }
                        }

                        // Each branch dismisses progress before reporting; HTTP 400 logs the user
                        // out with 401, while any other HTTP code or a non-HTTP failure shows the
                        // exception message.
                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                if (e.code() == 400) {
                                    iFailedBarcodesView.dismissProgress()
                                    iFailedBarcodesView.logoutUser(401)
                                } else {
                                    iFailedBarcodesView.dismissProgress()
                                    iFailedBarcodesView.showSnackBar(e.message)
                                }
                            } else {
                                iFailedBarcodesView.dismissProgress()
                                iFailedBarcodesView.showSnackBar(e.message)
                            }
                        }
                    })
            )
        } else {
            iFailedBarcodesView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Forwards the adapter's not-found text to the view without making any request.
     */
    override fun showNoAssetMessage(message: String?) {
        iFailedBarcodesView.showSnackBar(message)
    }

    /**
     * Any field other than "barcode", in any letter case, searches by "name": "Barcode" gives
     * "barcode", while "name" or an unexpected value such as "tag" gives "name".
     */
    private fun getApiRequestBody(barcodes: ArrayList<String>, field: String): String {
        val fieldName = if (field.equals("barcode", ignoreCase = true)) {
            "barcode"
        } else {
            "name"
        }

        val searchField = SearchAssetFieldKotlin(fieldName, "is")
        // The barcodes go into multipleValues, so even a single barcode is sent as a list of
        // values.
        searchField.multipleValues = barcodes

        // Arguments are positional; Gson skips null fields by default, so the nulls leave those
        // parts out of the JSON.
        val requestInfo = SearchAssetRequestInfoKotlin(
            1,
            100,
            null,
            null,
            searchField,
            null,
            null
        )

        val requestBody = SearchAssetRequestBodyKotlin(requestInfo)

        // UPPER_CAMEL_CASE capitalizes each JSON key, so multipleValues is written as
        // MultipleValues; with HTML escaping off, characters such as < or & in a barcode stay
        // literal; pretty printing adds only whitespace.
        val gsonBuilder = GsonBuilder()
            .disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setPrettyPrinting()

        return gsonBuilder.create().toJson(requestBody)
    }

    /**
     * clear disposes pending searches so no result reaches a view that is gone; dispose then makes
     * the container dispose anything added later straight away.
     */
    fun destroyService() {
        disposable.clear()
        disposable.dispose()
    }
}
