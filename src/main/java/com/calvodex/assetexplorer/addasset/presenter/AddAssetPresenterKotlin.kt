/*
 * Drives the add-asset screen: it fetches product types, products and sites for the pickers, keeps
 * the user's choices as list positions and ids, and sends the scanned values as new assets. The
 * choices build on each other: getProductType fills productType, the type chosen from it (recorded
 * in selectedProductType) feeds getProductNames, which fills productList and sets selectedProduct,
 * and getSiteList fills sitesList for selectedSite. Once isDataInvalid passes, addNewAssetV3 posts
 * to the v3 asset endpoints and addNewAsset posts to the CMDB API; both turn the server's answer
 * into one record per scanned value for onAssetAddedSuccessFully. Every request is kept in one
 * CompositeDisposable that disposeDisposable ends.
 */
package com.calvodex.assetexplorer.addasset.presenter

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.AEListInfo
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseKotlin
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.BulkAssetAddResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.MessagesKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponseKotlin
import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.addasset.view.IAddAssetViewKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseResponseKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.editasset.model.AddProductRequestBody
import com.calvodex.assetexplorer.editasset.model.AddProductResponse
import com.calvodex.assetexplorer.editasset.model.ProductDetail
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.networking.BulkAddAssetResponseDeserializer
import com.calvodex.assetexplorer.utils.ApiKeyKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * Adds one asset per scanned value, all of the chosen product type, product and site. Every
 * scanned value ends up as a record of the summary: added, or failed with its reason.
 */
class AddAssetPresenterKotlin(private val activity: Activity, private val iAddAssetView: IAddAssetViewKotlin) {

    /**
     * Built on first use with the server URL current at that moment.
     */
    private val apiService: ApiServiceKotlin by lazy {
        // The service is created once, so every later request of this presenter goes through the
        // same client and base URL.
        ApiClientKotlin.getClient(activity, AssetApplication.instance.serverUrl).create(ApiServiceKotlin::class.java)
    }
    /**
     * Holds every subscription so disposeDisposable can cancel all pending requests at once.
     */
    private val disposable = CompositeDisposable()

    /**
     * The scanned values the screen lists; removing one here is what the screen's adapter shows.
     */
    val scannedValues: ArrayList<String> = activity.intent.getStringArrayListExtra("scanned_result") ?: ArrayList()

    /** The older Java screen (AddAssetActivity) reads the list by this name. */
    fun getScannedvalues() = scannedValues

    /**
     * Indexed by selectedProductType and selectedProduct; each fetch clears its list and refills
     * it from the response.
     */
    @JvmField val productType = ArrayList<ProductTypeKotlin>()
    @JvmField val productList = ArrayList<ProductKotlin>()
    /**
     * Kept so getCmdbRequestBody can turn the chosen site's id back into the site name the CMDB
     * request carries.
     */
    private val sitesList = ArrayList<SiteKotlin>()

    /**
     * Positions in productType / productList; -1 means nothing is chosen.
     */
    @JvmField var selectedProductType = -1
    /**
     * Set by getProductNames to the index of the product whose name matches the passed name, or -1
     * when none does.
     */
    @JvmField var selectedProduct = -1
    /**
     * Read only by addNewProduct, as the type id of the product being created.
     */
    var selectedProductTypeId = ""

    /**
     * The chosen site's id, "" for none.
     */
    @JvmField var selectedSite = ""

    /**
     * Workstation and server types are added under /api/v3/workstations.
     */
    @JvmField var isWorkstation = false

    /**
     * Evaluated on each use, so every request picks its endpoint from the build number current at
     * the time of the call.
     */
    private val isV3: Boolean
        get() = AssetApplication.instance.buildNumber.toInt() >= BuildVersions.V3_API_CRUD

    fun getProductType() {
        // The network is checked before any progress is shown, so the offline path has no progress
        // dialog to dismiss.
        if (!iAddAssetView.isNetworkAvailable()) {
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.add_asset_fetching_product_types))
        // Newer builds read product types under the assets API; both endpoints get the same
        // list_info body from getProductTypeInputData.
        val endPoint = if (isV3) "/api/v3/assets/product_type" else "api/v3/product_types"
        disposable.add(
            apiService.getProductType(endPoint, getProductTypeInputData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProductTypesResponseKotlin>() {
                    override fun onSuccess(response: ProductTypesResponseKotlin) {
                        iAddAssetView.dismissProgress()
                        // Cleared before refilling so a repeated fetch does not append duplicates;
                        // a null productTypes leaves the list empty and takes the error branch.
                        productType.clear()
                        response.productTypes?.let { productType.addAll(it) }
                        if (productType.isEmpty()) {
                            iAddAssetView.errorOccurred(activity.getString(R.string.add_asset_no_product_type_error))
                        } else {
                            iAddAssetView.showProductTypeListBottomSheet()
                        }
                    }

                    override fun onError(e: Throwable) {
                        iAddAssetView.dismissProgress()
                        onFetchFailed(e)
                    }
                })
        )
    }

    /**
     * Products of the given type. On servers before build 6703 a user allowed to add products
     * gets an "Others" entry (id "-1") whose typed name is sent with the assets.
     */
    fun getProductNames(productTypeId: String?, selectedProductName: String) {
        if (!iAddAssetView.isNetworkAvailable()) {
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.add_asset_fetching_product))
        val endPoint = if (isV3) "/api/v3/assets/product" else "api/v3/products"
        disposable.add(
            apiService.getProductNameWithType(endPoint, getProductInputData(productTypeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProductListResponseKotlin>() {
                    override fun onSuccess(response: ProductListResponseKotlin) {
                        iAddAssetView.dismissProgress()
                        productList.clear()
                        response.products?.let { productList.addAll(it) }
                        // Appended after the server's products, so within this list the typed-name
                        // entry is the last one the sheet shows.
                        if (!isV3 && AssetApplication.instance.addNewProductPermission) {
                            productList.add(ProductKotlin("-1", activity.getString(R.string.add_asset_others)))
                        }
                        // Restores an earlier pick by name: if the screen shows "Laptop" and the
                        // refreshed list holds it at index 2, selectedProduct becomes 2; a name
                        // missing from the list gives -1, which isDataInvalid then reports.
                        selectedProduct = productList.indexOfFirst { it.name == selectedProductName }
                        iAddAssetView.showProductListBottomSheet(selectedProductName)
                    }

                    override fun onError(e: Throwable) {
                        iAddAssetView.dismissProgress()
                        onFetchFailed(e)
                    }
                })
        )
    }

    fun getSiteList() {
        if (!iAddAssetView.isNetworkAvailable()) {
            // The site field is re-enabled on the offline, success and error paths alike, so no
            // outcome leaves it unclickable.
            iAddAssetView.enableClickFromSiteTv()
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.add_asset_fetching_sites))
        disposable.add(
            apiService.getSiteName(Gson().toJson(AEListInfo()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteListResponseKotlin>() {
                    override fun onSuccess(response: SiteListResponseKotlin) {
                        iAddAssetView.dismissProgress()
                        iAddAssetView.enableClickFromSiteTv()
                        sitesList.clear()
                        response.sites?.let { sitesList.addAll(it) }
                        // The current selectedSite id is passed along so the sheet can mark the
                        // site already chosen.
                        iAddAssetView.showSiteListBottomSheet(sitesList, selectedSite)
                    }

                    override fun onError(e: Throwable) {
                        iAddAssetView.dismissProgress()
                        iAddAssetView.enableClickFromSiteTv()
                        onFetchFailed(e)
                    }
                })
        )
    }

    /**
     * True, after telling the user what is missing, when there is nothing to add or no product
     * type or product is chosen.
     */
    fun isDataInvalid(): Boolean {
        // The checks run in order and only the first failing one is reported: with no scanned
        // values and no product type, only the scan message is shown.
        val message = when {
            scannedValues.isEmpty() -> activity.getString(R.string.scan_validation)
            // No site check: an empty selectedSite simply leaves the site out of the request.
            selectedProductType == -1 -> activity.getString(R.string.add_asset_error_product_type)
            selectedProduct == -1 -> activity.getString(R.string.add_asset_select_product_bottom_sheet_title)
            else -> return false
        }
        iAddAssetView.showSnackBar(message)
        return true
    }

    /**
     * The typed name of a new product (the "Others" entry) must not be empty.
     */
    fun isProductValid(productName: String) {
        // Besides blank input, the placeholder text the screen shows before a name is chosen
        // counts as no name.
        if (productName.isBlank() || productName == activity.getString(R.string.add_asset_not_selected)) {
            iAddAssetView.errorOccurred(activity.getString(R.string.add_asset_new_product_error_msg))
        } else {
            addNewAsset()
        }
    }

    fun removeItem(position: Int) {
        // A position outside the list throws IndexOutOfBoundsException.
        scannedValues.removeAt(position)
    }

    /**
     * One asset goes as {"asset": {..}}, several as {"assets": [..]}, in which each succeeds or
     * fails on its own (workstation / workstations for workstation and server types).
     */
    fun addNewAssetV3() {
        if (!iAddAssetView.isNetworkAvailable()) {
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.add_asset_adding_assets))
        // The type key is plural; dropLast(1) turns it into the singular key the one-asset body
        // uses, e.g. "assets" becomes "asset".
        val type = if (isWorkstation) ApiKeyKotlin.WORKSTATIONS else ApiKeyKotlin.ASSETS
        // A copy fixes the values sent, so removals from scannedValues while the request runs
        // cannot shift the summary's values against the server's statuses.
        val values = ArrayList(scannedValues)
        val inputData = JsonObject()
        // One value takes the single-asset endpoint; zero or several take the bulk one, an empty
        // list as an empty array.
        if (values.size == 1) {
            inputData.add(type.dropLast(1), getAssetJson(values[0]))
            disposable.add(
                apiService.addAssetV3(type, inputData.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<AddAssetResponseV3Kotlin>() {
                        override fun onNext(response: AddAssetResponseV3Kotlin) {
                            // The single reply carries one status, wrapped in a list so
                            // showSummary treats it like a bulk answer.
                            showSummary(values, listOf(response.responseStatus))
                        }

                        override fun onError(e: Throwable) {
                            val message = (e as? HttpException)?.let { readErrorMessage(it) }
                            // A 401 or 403 goes to onAddFailed, which logs the user out; any other
                            // readable message is the server refusing this one asset.
                            if (message != null && message.statusCode != 401 && message.statusCode != 403) {
                                // The server refused this asset: it is listed as failed.
                                val status = BaseResponseKotlin()
                                status.messages = listOf(message)
                                showSummary(values, listOf(status))
                            } else {
                                onAddFailed(e, message)
                            }
                        }

                        // Nothing is left to do here, since onNext has already shown the summary.
                        override fun onComplete() {}
                    })
            )
        } else {
            val assets = JsonArray()
            values.forEach { assets.add(getAssetJson(it)) }
            inputData.add(type, assets)
            disposable.add(
                apiService.addBulkAssetV3(type, inputData.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BulkAssetAddResponseV3Kotlin>() {
                        override fun onNext(response: BulkAssetAddResponseV3Kotlin) {
                            // With a null status list every value is recorded as failed with no
                            // reason, because showSummary finds no status at its index.
                            showSummary(values, response.responseStatus ?: emptyList())
                        }

                        override fun onError(e: Throwable) {
                            // When none could be added the server answers 400, with one status
                            // per asset in the same shape.
                            val response = (e as? HttpException)?.let { readBulkError(it) }
                            // The statuses are used only when there is one per sent value, because
                            // showSummary pairs them by position; e.g. 3 values with 3 statuses
                            // show a summary, 3 values with 1 status fall back to a general error.
                            if (response?.responseStatus != null && response.responseStatus.size == values.size) {
                                showSummary(values, response.responseStatus)
                            } else {
                                onAddFailed(e, null)
                            }
                        }

                        override fun onComplete() {}
                    })
            )
        }
    }

    /**
     * Servers before build 6703: the CMDB API, with the product type as CI type and one record of
     * parameters per scanned value. Its answer lists only the failed barcodes.
     */
    fun addNewAsset() {
        if (!iAddAssetView.isNetworkAvailable()) {
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.add_asset_adding_assets))
        // Copied for the same reason as in addNewAssetV3: the records below are built from exactly
        // the values that were sent.
        val values = ArrayList(scannedValues)
        disposable.add(
            apiService.addNewAsset(getCmdbRequestBody(values), "add", activity.getString(R.string.url_default_request_from))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AddAssetResponseKotlin>() {
                    override fun onSuccess(response: AddAssetResponseKotlin) {
                        iAddAssetView.dismissProgress()
                        // Only failures come back, so each value is matched to a failed record by
                        // barcode; e.g. values A, B, C with B failed give added A, B's failure
                        // record, added C.
                        val failed = response.assetsAddedStatus?.failedBarcodes?.records ?: arrayListOf()
                        val records = ArrayList<RecordKotlin>()
                        values.forEach { value ->
                            records.add(failed.firstOrNull { it.barcode == value }
                                ?: RecordKotlin(activity.getString(R.string.asset_added_successfully), value))
                        }
                        // The counts are passed on as the server reported them, not counted from
                        // the records built above.
                        iAddAssetView.onAssetAddedSuccessFully(
                            response.assetsAddedStatus?.successCount,
                            response.assetsAddedStatus?.failureCount,
                            records
                        )
                    }

                    override fun onError(e: Throwable) {
                        // A readable error body is passed on so that a 401 or 403 in it logs the
                        // user out instead of showing an error.
                        onAddFailed(e, (e as? HttpException)?.let { readErrorMessage(it) })
                    }
                })
        )
    }

    /**
     * Adds a product of the chosen type and selects it. Refusals (e.g. a product of that name
     * already exists) are shown by AECallBack.
     */
    fun addNewProduct(productTypeName: String, productName: String) {
        if (!iAddAssetView.isNetworkAvailable()) {
            iAddAssetView.showSnackBar(activity.getString(R.string.network_unavailable))
            return
        }
        iAddAssetView.showProgress(activity.getString(R.string.adding_product_progress))
        // The id is null for the server to assign; the type is the id recorded in
        // selectedProductTypeId with the given type name.
        val product = ProductDetail(null, productName, ProductTypeKotlin(selectedProductTypeId, productTypeName, null))
        disposable.add(
            apiService.addProduct(Gson().toJson(AddProductRequestBody(product)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : AECallBack<AddProductResponse>(iAddAssetView) {
                    override fun onSuccess(t: AddProductResponse) {
                        // Appended at the end, so productList.size - 1 is the new product's index
                        // in the list the screen then selects from.
                        productList.add(ProductKotlin(t.product.id, t.product.name))
                        iAddAssetView.showSnackBar(activity.getString(R.string.product_added))
                        iAddAssetView.selectedProductItem(productList.size - 1, t.product.name)
                    }
                })
        )
    }

    /**
     * The asset for one scanned value: named after it, the value as barcode (or, for workstations
     * when the switch is on, as service tag), with the chosen product, site, location and
     * comments.
     */
    private fun getAssetJson(scannedValue: String): JsonObject {
        val asset = JsonObject()
        asset.addProperty(ApiKeyKotlin.NAME, scannedValue)
        // The checked switch only matters for workstation and server types; every other type sends
        // the value as its barcode.
        if (isWorkstation && iAddAssetView.getCheckedStatus()) {
            val computerSystem = JsonObject()
            computerSystem.addProperty(ApiKeyKotlin.SERVICE_TAG, scannedValue)
            asset.add(ApiKeyKotlin.COMPUTER_SYSTEM, computerSystem)
        } else {
            asset.addProperty(ApiKeyKotlin.BARCODE, scannedValue)
        }
        // selectedProduct must be a valid index here; with -1 this lookup throws, so isDataInvalid
        // has to pass before any add.
        asset.add(ApiKeyKotlin.PRODUCT, idObject(productList[selectedProduct].id))
        // An empty id means no site was chosen, and the site key is left out.
        if (selectedSite.isNotEmpty()) {
            asset.add(ApiKeyKotlin.SITE, idObject(selectedSite))
        }
        if (iAddAssetView.getLocations().isNotEmpty()) {
            asset.addProperty(ApiKeyKotlin.LOCATION, iAddAssetView.getLocations())
        }
        if (iAddAssetView.getComment().isNotEmpty()) {
            asset.addProperty(ApiKeyKotlin.SYS_DESCRIPTION, iAddAssetView.getComment())
        }
        return asset
    }

    /**
     * A null id is written by Gson as a JSON null under the id key.
     */
    private fun idObject(id: String?): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty(ApiKeyKotlin.ID, id)
        return jsonObject
    }

    /**
     * Nests the records as API, citype, records, record, with one parameter array per value; the
     * CI type's name comes from productType[selectedProductType], so a product type must be
     * chosen.
     */
    private fun getCmdbRequestBody(values: List<String>): String {
        val records = JsonArray()
        values.forEach { value ->
            val parameters = JsonArray()
            parameters.add(cmdbParameter("CI Name", value))
            parameters.add(cmdbParameter(if (isWorkstation && iAddAssetView.getCheckedStatus()) "Service Tag" else "Barcode", value))
            // The product is sent by the name the view shows, trimmed, not by id, so a typed new
            // product name goes through as typed.
            parameters.add(cmdbParameter("Product", iAddAssetView.getProductNames().trim()))
            // A selectedSite with no match in sitesList, including "" for none, leaves the Site
            // parameter out.
            sitesList.firstOrNull { it.id == selectedSite }?.let { parameters.add(cmdbParameter("Site", it.name)) }
            if (iAddAssetView.getLocations().isNotEmpty()) {
                parameters.add(cmdbParameter("Location", iAddAssetView.getLocations()))
            }
            if (iAddAssetView.getComment().isNotEmpty()) {
                parameters.add(cmdbParameter("Description", iAddAssetView.getComment()))
            }
            val record = JsonObject()
            record.add("parameter", parameters)
            records.add(record)
        }
        val recordList = JsonObject()
        recordList.add("record", records)
        val ciType = JsonObject()
        ciType.addProperty(ApiKeyKotlin.NAME, productType[selectedProductType].name)
        ciType.add("records", recordList)
        val api = JsonObject()
        api.add("citype", ciType)
        val body = JsonObject()
        body.add("API", api)
        return body.toString()
    }

    private fun cmdbParameter(name: String, value: String?): JsonObject {
        val parameter = JsonObject()
        parameter.addProperty(ApiKeyKotlin.NAME, name)
        parameter.addProperty(ApiKeyKotlin.VALUE, value)
        return parameter
    }

    /**
     * One record per scanned value, from the status the server gave it (same order). A refusal
     * names the field that already holds the value ("name" / "barcode"), else its message.
     */
    private fun showSummary(values: List<String>, statuses: List<BaseResponseKotlin>) {
        iAddAssetView.dismissProgress()
        val records = ArrayList<RecordKotlin>()
        var successCount = 0
        values.forEachIndexed { index, value ->
            val status = statuses.getOrNull(index)
            // Status code 2000 counts as added; any other code, or no status at that index, counts
            // as failed.
            if (status?.statusCode == 2000) {
                successCount++
                records.add(RecordKotlin(activity.getString(R.string.asset_added_successfully), value))
            } else {
                val message = status?.messages?.firstOrNull()
                // The reason is the message's field, then its text, then the status string; e.g. a
                // message with field "barcode" records "barcode" even if it also has text, and a
                // missing status records no reason.
                records.add(RecordKotlin(message?.field ?: message?.message ?: status?.status, value))
            }
        }
        // Failures are counted as values minus successes, so values without a status count as
        // failed.
        iAddAssetView.onAssetAddedSuccessFully(successCount, values.size - successCount, records)
    }

    private fun onAddFailed(e: Throwable, message: MessagesKotlin?) {
        iAddAssetView.dismissProgress()
        if (message != null && (message.statusCode == 401 || message.statusCode == 403)) {
            iAddAssetView.showSnackBar(activity.getString(R.string.activity_login_session_expired))
            // Both 401 and 403 log out, and 401 is passed for either code.
            iAddAssetView.logoutUser(401)
        } else {
            // The server's message is preferred; without one the exception is turned into readable
            // text.
            iAddAssetView.errorOccurred(message?.message ?: getErrorText(e))
        }
    }

    private fun onFetchFailed(e: Throwable) {
        val message = (e as? HttpException)?.let { readErrorMessage(it) }
        if (message != null && (message.statusCode == 401 || message.statusCode == 403)) {
            iAddAssetView.showSnackBar(activity.getString(R.string.activity_login_session_expired))
            iAddAssetView.logoutUser(401)
        } else {
            // Unlike an add, a failed fetch asks the user to retry instead of only showing the
            // error.
            iAddAssetView.askRetry(message?.message ?: getErrorText(e))
        }
    }

    private fun getErrorText(e: Throwable): String {
        // SocketTimeoutException is an IOException, so it must be tested first or a timeout would
        // show the connection message.
        return when (e) {
            is SocketTimeoutException -> activity.getString(R.string.request_timeout)
            is IOException -> activity.getString(R.string.unable_to_connect_to_server)
            else -> e.localizedMessage ?: activity.getString(R.string.unable_to_connect_to_server)
        }
    }

    /**
     * The first message under response_status (an object or an array) of an error's body.
     */
    private fun readErrorMessage(e: HttpException): MessagesKotlin? {
        return try {
            // An absent response or error body returns null directly from inside the try.
            val body = JsonParser.parseString(e.response()?.errorBody()?.string() ?: return null).asJsonObject
            val status = body.get(ApiKeyKotlin.RESPONSE_STATUS)
            // Both shapes take the first status; a missing key or empty array throws, and the
            // catch turns any such body into null so callers treat it as unreadable.
            val statusObject = if (status is JsonArray) status[0].asJsonObject else status.asJsonObject
            Gson().fromJson(statusObject.getAsJsonArray(ApiKeyKotlin.MESSAGES)[0], MessagesKotlin::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    private fun readBulkError(e: HttpException): BulkAssetAddResponseV3Kotlin? {
        return try {
            // OkHttp's error body can be read only once, and each error path here reads it through
            // just one of these two helpers.
            val body = e.response()?.errorBody()?.string() ?: return null
            // The deserializer is called directly with null type and context to read the 400 body
            // into per-asset statuses.
            BulkAddAssetResponseDeserializer().deserialize(JsonParser.parseString(body), null, null)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Product types that can be assets: visible ones, no consumables or software.
     */
    private fun getProductTypeInputData(): String {
        val criteria = hashMapOf<String, Any>()
        // From build 6600 the criterion uses the TYPE_NAME key; older builds filter on
        // "asset_type.name".
        criteria["field"] = if (AssetApplication.instance.buildNumber.toInt() >= 6600) ApiKeyKotlin.TYPE_NAME else "asset_type.name"
        criteria["condition"] = "neq"
        // "neq" with a values list excludes both names, and the child adds the is_visible
        // condition joined by AND.
        criteria["values"] = listOf("Consumable", "Software")
        criteria["children"] = listOf(
            mapOf("field" to "is_visible", "condition" to "is", "logical_operator" to "AND", "value" to true)
        )
        val listInfo = AEListInfo()
        listInfo.listInfo["search_criteria"] = criteria
        return Gson().toJson(listInfo)
    }

    private fun getProductInputData(productTypeId: String?): String {
        val listInfo = AEListInfo()
        // A null or blank type id sends no criteria, so the server lists products of every type.
        if (!productTypeId.isNullOrBlank()) {
            listInfo.listInfo["search_criteria"] = mapOf(
                "field" to ApiKeyKotlin.PRODUCT_TYPE_ID,
                "condition" to "is",
                "value" to productTypeId
            )
        }
        return Gson().toJson(listInfo)
    }

    fun disposeDisposable() {
        // A disposed CompositeDisposable stays disposed and cancels anything added later, so this
        // belongs at the end of the screen's life.
        disposable.dispose()
    }
}
