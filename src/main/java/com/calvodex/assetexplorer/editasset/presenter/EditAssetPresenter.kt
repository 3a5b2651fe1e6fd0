/*
 * Backs an edit screen for one asset. It reads the asset from the launching intent, reloads it and
 * its field metadata from the server, fills pick lists when the view asks, and on save sends only
 * the fields whose values differ from the loaded asset. Every request runs on the IO scheduler, is
 * observed on the main thread, and is added to one CompositeDisposable, so disposeDisposable
 * cancels them all. fetchAssetDetails starts the load chain. On success, setAssetDetails replaces
 * assetDetails, resets the selections and requests state ownership data; for workstation or server
 * types it then loads hardware data and workstation metainfo. On save, the view's getters supply
 * the current input, getEditedAssetValues diffs it against assetDetails, and isWorkStationOrServer
 * picks the endpoint and body type. Each inline error handler logs out on HTTP 400, 401 or 403 and
 * otherwise asks the user to retry.
 */
package com.calvodex.assetexplorer.editasset.presenter

import android.app.Activity
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.model.SiteKotlin
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponseKotlin
import com.calvodex.assetexplorer.assetdetails.model.WorkstationDetailsResponseKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.editasset.model.AddProductRequestBody
import com.calvodex.assetexplorer.editasset.model.EditAssetRequestBody
import com.calvodex.assetexplorer.editasset.model.EditWorkstationRequestBody
import com.calvodex.assetexplorer.editasset.model.ProductDetail
import com.calvodex.assetexplorer.editasset.model.UdfField
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.editasset.model.Vendor
import com.calvodex.assetexplorer.editasset.view.IEditAssetView
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetFieldKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin
import com.calvodex.assetexplorer.searchasset.model.ExpiryDateKotlin
import com.calvodex.assetexplorer.searchasset.model.MetaInfoResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.WarrantyExpiryKotlin
import com.calvodex.assetexplorer.utils.AEDateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * Implements UdfPickListInterface so that udf field widgets can ask for pick-list values and date
 * pickers through this presenter. It holds the activity for the intent and string resources, and
 * the view for every UI update.
 */
class EditAssetPresenter(val context: Activity, val iEditAssetView: IEditAssetView) :
    UdfPickListInterface {

    /**
     * Built once per presenter against the application's configured server URL; every request in
     * this class goes through this one service.
     */
    private val apiService: ApiServiceKotlin = ApiClientKotlin.getClient(
        context,
        AssetApplication.instance.serverUrl
    ).create(ApiServiceKotlin::class.java)
    /**
     * Holds every subscription made here. After disposeDisposable has disposed it, RxJava disposes
     * any disposable added later straight away, so the presenter cannot start new requests after
     * that.
     */
    private val disposable = CompositeDisposable()

    /**
     * Read by manipulateStateFields to show or hide the ownership fields, and by
     * getEditedAssetValues to decide whether user, department or used-by-asset changes go into the
     * request.
     */
    var requiresOwnerShip: Boolean = false
    /**
     * Holds "-1" when the asset has no site or when changeSitePosition finds no site with the
     * given name.
     */
    lateinit var selectedSiteId: String

    /**
     * Each of these is null until setAssetDetails builds it from the loaded asset. On save, its
     * value is compared with the loaded date's value, and a date goes into the request only when
     * they differ.
     */
    var acquisitionDate: AcquisitionDateKotlin? = null
    var warrantyExpiry: WarrantyExpiryKotlin? = null
    var expiryDate: ExpiryDateKotlin? = null

    /**
     * productList is replaced on every product fetch. sitesList, vendorList and assetStateList are
     * searched by name in getRequiredSiteId, getSelectedVendorPosition and getRequiredStateId.
     */
    val sitesList = ArrayList<SiteKotlin>()
    var productList = ArrayList<ProductKotlin>()
    val vendorList: ArrayList<Vendor> = ArrayList()
    val userList: ArrayList<UserDetail> = ArrayList()
    val departmentList = ArrayList<DepartmentKotlin>()
    /**
     * udfFieldsList is rebuilt by getAssetsMetaInfo and workstationUdfFieldsList by
     * getWorkStationMetaInfo. getUdfFieldJson walks one of them, and an empty list means no udf
     * block is sent.
     */
    val udfFieldsList = ArrayList<UdfField>()
    val workstationUdfFieldsList = ArrayList<UdfField>()
    val assetStateList: ArrayList<AssetStateDataKotlin> = ArrayList()
    val assetList: ArrayList<AssetDataKotlin> = ArrayList()
    /**
     * Both positions use -1 for no match. selectedProductPosition is set after each product fetch
     * and passed to the bottom sheet.
     */
    var selectedProductPosition = -1
    var selectedVendorPosition = -1
    /**
     * Starts as the asset from the intent and is replaced by the server copy in fetchAssetDetails.
     * Every diff in getEditedAssetValues compares against whichever object it holds at save time.
     */
    private lateinit var assetDetails: AssetKotlin
    lateinit var selectedProductTypeId: String
    lateinit var selectedUserId: String
    lateinit var selectedDepartmentId: String
    /**
     * Holds the name of the used-by asset, or the pick-list placeholder string;
     * getEditedUsedByAssetValue treats the placeholder as "no asset chosen".
     */
    lateinit var selectedAsset: String
    /**
     * Set to false in init, then overwritten from the detail response and again from the hardware
     * response.
     */
    var isAssetAssociationPossible: Boolean? = null
    /**
     * Resolved in updateStateOwnerShipFields and compared with the loaded state's id in
     * getEditedStateValue; a difference puts a state entry in the request.
     */
    private var selectedStateId: String? = null
    /**
     * Becomes true only in setAssetDetails, when the product type's internal name is workstation
     * or server, and nothing in this class sets it back to false. It chooses the edit endpoint,
     * the request body class, and whether workstation udf values are sent.
     */
    private var isWorkStationOrServer: Boolean = false
    /**
     * Set to true when the asset type name, or the hardware type name, equals "Component" ignoring
     * case; nothing in this class clears it.
     */
    var isComponent: Boolean = false
    var mandateOwnerShip = false
    /**
     * Created fresh at the start of each getEditedAssetValues call, so no key survives from an
     * earlier save. A key is present only for a changed field, and a null value asks for the field
     * to be cleared. The map is serialized with serializeNulls, which keeps null entries as JSON
     * null instead of dropping them.
     */
    private lateinit var editedAssetHashMap: HashMap<String, Any?>
    /**
     * The loaded asset's udf values keyed by field name, used as the baseline in
     * getUdfFieldJson(false). Init copies the reference as it is, which may be null;
     * setAssetDetails replaces a null with an empty map.
     */
    var udfFieldValues: HashMap<String, Any?>? = null
    /**
     * Baseline for the workstation udf diff. It stays empty unless the hardware response carries
     * wsUdfFields, and then holds a shallow copy of them.
     */
    var workstationUdfFieldValues = HashMap<String, Any?>()

    var selectedState: String?

    init {
        // A non-null cast, so a missing or null extra throws and the presenter cannot be built
        // without an asset in the intent.
        assetDetails = context.intent.getSerializableExtra("asset_details") as AssetKotlin
        // The empty string means "none" for product type, user and department, and the diff
        // methods test for "" explicitly.
        selectedSiteId = assetDetails.site?.id ?: "-1"
        selectedProductTypeId = assetDetails.productType?.id ?: ""
        selectedUserId = assetDetails.user?.id ?: ""
        selectedDepartmentId = assetDetails.department?.id ?: ""
        // Falls back to the placeholder text so the picker shows a prompt when no asset uses this
        // one.
        selectedAsset = assetDetails.usedByAsset?.name
            ?: context.getString(R.string.select_for_pick_list)
        isAssetAssociationPossible = false
        udfFieldValues = assetDetails.udfFields
        workstationUdfFieldValues = java.util.HashMap()
        selectedState = assetDetails.state?.name
    }

    /**
     * Prefers the given id and otherwise looks the name up in assetStateList. If neither resolves,
     * selectedStateId is null and toString sends the text "null" as the id. When offline it asks
     * to retry rather than only showing a snackbar.
     */
    fun updateStateOwnerShipFields(stateId: String?, name: String?) {
        selectedStateId = stateId ?: getRequiredStateId(name)
        if (iEditAssetView.isNetworkAvailable) {
            disposable.add(
                apiService.getAssetStateDetail(selectedStateId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        UpdateStateOwnerShipFieldsCallback(
                            this,
                            iEditAssetView
                        )
                    )
            )
        } else {
            iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Returns the current object, which changes once fetchAssetDetails succeeds.
     */
    fun getAssetDetails(): AssetKotlin = assetDetails

    /**
     * Shows the ownership fields only when requiresOwnerShip is true.
     */
    fun manipulateStateFields() {
        if (requiresOwnerShip) {
            iEditAssetView.showOwnerShipFields()
        } else {
            iEditAssetView.hideOwnerShipFields()
        }
    }

    /**
     * isWorkStationOrServer is false until setAssetDetails runs, so a save before the load
     * finishes goes through editAsset.
     */
    fun editAssetDetails() {
        if (isWorkStationOrServer) {
            editWorkStation()
        } else {
            editAsset()
        }
    }

    /**
     * The request body is built when this runs, from the view's current input, and the progress
     * message appears before the request starts. When offline, only a snackbar is shown and
     * nothing is sent.
     */
    private fun editAsset() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.updating_asset_progress))
            disposable.add(
                apiService.editAsset(assetDetails.id, getEditAssetApiRequestLimiterBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(EditAssetCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Same flow as editAsset, but with the workstation endpoint and a body that also carries
     * workstation udf values.
     */
    private fun editWorkStation() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.updating_workstation_progress))
            disposable.add(
                apiService.editWorkStation(
                    assetDetails.id,
                    getEditAssetApiRequestLimiterBody()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(EditWorkStationCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Starts the load chain. On success, setAssetDetails triggers the state, metainfo and
     * workstation requests.
     */
    fun fetchAssetDetails() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.loading_please_wait_message))
            disposable.add(
                apiService.getAssetDetails(assetDetails.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableSingleObserver<AssetDetailResponseKotlin>() {
                        override fun onSuccess(workstationDetailsResponse: AssetDetailResponseKotlin) {
                            iEditAssetView.dismissProgress()
                            // A response with any other status code only dismisses progress and
                            // leaves the current data unchanged.
                            if (workstationDetailsResponse.responseStatus?.statusCode == 2000) {
                                // Throws if a 2000 response has no assets.
                                assetDetails = workstationDetailsResponse.assets!!
                                setAssetDetails()
                            }
                        }

                        override fun onError(e: Throwable) {
                            iEditAssetView.dismissProgress()
                            if (e is HttpException) {
                                when (e.code()) {
                                    // Only this handler maps 404 to assetDeleted; the other loads
                                    // in this class treat 404 as a retryable error.
                                    400, 401, 403 -> iEditAssetView.logoutUser(401)
                                    404 -> iEditAssetView.assetDeleted()
                                    else -> iEditAssetView.askRetry(
                                        e.localizedMessage
                                            ?: context.getString(R.string.unable_to_connect_to_server)
                                    )
                                }
                            } else if (e is SocketTimeoutException) {
                                iEditAssetView.askRetry(context.getString(R.string.request_timeout))
                            } else if (e is IOException) {
                                iEditAssetView.askRetry(context.getString(R.string.unable_to_connect_to_server))
                            } else if (e is ConnectException) {
                                iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
                            } else {
                                iEditAssetView.askRetry(
                                    e.message
                                        ?: context.getString(R.string.unable_to_connect_to_server)
                                )
                            }
                        }
                    })
            )
        } else {
            iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * The order matters. udfFieldValues must be set before the metainfo arrives, because
     * getUdfFieldJson compares against it. isWorkStationOrServer must be decided before the
     * workstation fetch at the end.
     */
    private fun setAssetDetails() {
        udfFieldValues = assetDetails.udfFields ?: HashMap()
        if (assetDetails.udfFields != null) {
            // Udf metadata is fetched only when the loaded asset has a udf map, so an asset
            // without one shows no udf list.
            getAssetsMetaInfo()
        }
        // Example: an internal name of "Server" fails the workstation test but passes the second
        // equals, so the flag is set. A null internal name fails both tests, because Kotlin's
        // nullable equals returns false for a null receiver against a non-null string.
        if (assetDetails.productType?.internalName != null &&
            (assetDetails.productType?.internalName ?: "").equals(
                "workstation",
                ignoreCase = true
            ) || (
                    assetDetails.productType?.internalName.equals(
                        "server",
                        ignoreCase = true
                    )
                    )
        ) {
            isWorkStationOrServer = true
        }
        if (assetDetails.type?.name.equals("Component", ignoreCase = true)
        ) {
            isComponent = true
        }
        // Non-null assertion: a response without assetAssociationPossible throws here.
        isAssetAssociationPossible = assetDetails.assetAssociationPossible!!
        selectedProductTypeId = assetDetails.productType?.id ?: ""
        selectedSiteId = assetDetails.site?.id ?: "-1"
        selectedStateId = assetDetails.state?.id
        selectedState = assetDetails.state?.name
        // Resets selectedStateId again and starts a request for the loaded state's ownership data.
        updateStateOwnerShipFields(assetDetails.state?.id, assetDetails.state?.name)
        selectedUserId = assetDetails.user?.id ?: ""
        selectedDepartmentId = assetDetails.department?.id ?: ""
        selectedAsset = assetDetails.usedByAsset?.name
            ?: context.getString(R.string.select_for_pick_list)
        // Each date holder is rebuilt even when the server has no date, so its value may be null.
        // For an untouched empty date, the save-time comparison is then null against null, and no
        // key is sent.
        acquisitionDate = AcquisitionDateKotlin(assetDetails.acquisitionDate?.value)
        acquisitionDate!!.displayValue = assetDetails.acquisitionDate?.displayValue
        expiryDate = ExpiryDateKotlin(assetDetails.expiryDate?.value)
        expiryDate!!.displayValue = assetDetails.expiryDate?.displayValue
        warrantyExpiry = WarrantyExpiryKotlin(assetDetails.warrantyExpiry?.value)
        warrantyExpiry!!.displayValue = assetDetails.warrantyExpiry?.displayValue
        // The view is filled before the workstation data arrives; workstation udf fields appear
        // later, from getWorkStationMetaInfo.
        iEditAssetView.setAssetDetailValues()
        if (isWorkStationOrServer) {
            getWorkstationUdfFieldSData()
        }
    }

    /**
     * Turns the udf metadata object into one UdfField per key, in the key order of the JSON
     * object.
     */
    private fun getAssetsMetaInfo() {
        if (iEditAssetView.isNetworkAvailable) {
            disposable.add(
                apiService.getAssetsMetaInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableSingleObserver<MetaInfoResponseKotlin>() {
                        override fun onSuccess(metaInfoResponse: MetaInfoResponseKotlin) {
                            val fields = metaInfoResponse.metainfo?.fields?.udfFields?.fields
                            udfFieldsList.clear()
                            if (fields != null) {
                                for (it in fields.keySet()) {
                                    val field = fields[it].asJsonObject
                                    val udfField = UdfField()
                                    udfField.fieldName = it
                                    // toString keeps the JSON quotes, so a type string datetime is
                                    // stored as "\"datetime\"". getUdfFieldJson compares against
                                    // that quoted form.
                                    udfField.id = field["id"].toString()
                                    // asString is called on whatever get returns, so a field
                                    // without display_name or display_type throws.
                                    udfField.displayName = field["display_name"].asString
                                    udfField.displayType = field["display_type"].asString
                                    // A missing or JSON-null default_value leaves defaultValue
                                    // unset.
                                    field["default_value"]?.let { value ->
                                        if (value !is JsonNull) {
                                            udfField.defaultValue = value.asString
                                        }
                                    }
                                    udfField.type = field["type"].toString()
                                    field["href"]?.let { value ->
                                        udfField.href = value.asString
                                    }
                                    udfFieldsList.add(udfField)
                                }
                            }
                            // The view gets the list only when it has at least one field.
                            if (udfFieldsList.isNotEmpty()) {
                                iEditAssetView.setUdfFieldsRecyclerView(udfFieldsList)
                            }
                        }

                        override fun onError(e: Throwable) {
                            iEditAssetView.dismissProgress()
                            if (e is HttpException) {
                                when (e.code()) {
                                    400, 401, 403 -> iEditAssetView.logoutUser(401)
                                    else -> iEditAssetView.askRetry(
                                        e.localizedMessage
                                            ?: context.getString(R.string.unable_to_connect_to_server)
                                    )
                                }
                            } else if (e is SocketTimeoutException) {
                                iEditAssetView.askRetry(context.getString(R.string.request_timeout))
                            } else if (e is IOException) {
                                iEditAssetView.askRetry(context.getString(R.string.unable_to_connect_to_server))
                            } else if (e is ConnectException) {
                                iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
                            } else {
                                iEditAssetView.askRetry(
                                    e.message
                                        ?: context.getString(R.string.unable_to_connect_to_server)
                                )
                            }
                        }
                    })
            )
        } else {
            iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Shows progress and fetches hardware data for workstation or server assets.
     */
    private fun getWorkstationUdfFieldSData() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.loading_please_wait_message))
            disposable.add(
                apiService.getWorkstationHardware(assetDetails.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :
                        DisposableSingleObserver<WorkstationDetailsResponseKotlin>() {
                        override fun onSuccess(workstationDetailsResponse: WorkstationDetailsResponseKotlin) {
                            if (workstationDetailsResponse.responseStatus?.statusCode == 2000) {
                                if (workstationDetailsResponse.hardwareInformation.type?.name.equals(
                                        "Component",
                                        ignoreCase = true
                                    )
                                ) {
                                    isComponent = true
                                }
                                // Overwrites the flag taken from the detail response with the
                                // hardware response's value.
                                isAssetAssociationPossible =
                                    workstationDetailsResponse.hardwareInformation.assetAssociationPossible
                                workstationDetailsResponse.hardwareInformation.wsUdfFields?.let {
                                    workstationUdfFieldValues = HashMap(it)
                                }
                            }
                            // Runs after every successful response, whatever its status code, so
                            // workstation metadata loads even when the hardware data is not used.
                            getWorkStationMetaInfo()
                            iEditAssetView.dismissProgress()
                        }

                        override fun onError(e: Throwable) {
                            iEditAssetView.dismissProgress()
                            if (e is HttpException) {
                                when (e.code()) {
                                    400, 401, 403 -> iEditAssetView.logoutUser(401)
                                    else -> iEditAssetView.askRetry(
                                        e.localizedMessage
                                            ?: context.getString(R.string.unable_to_connect_to_server)
                                    )
                                }
                            } else if (e is SocketTimeoutException) {
                                iEditAssetView.askRetry(context.getString(R.string.request_timeout))
                            } else if (e is IOException) {
                                iEditAssetView.askRetry(context.getString(R.string.unable_to_connect_to_server))
                            } else if (e is ConnectException) {
                                iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
                            } else {
                                iEditAssetView.askRetry(
                                    e.message
                                        ?: context.getString(R.string.unable_to_connect_to_server)
                                )
                            }
                        }
                    })
            )
        } else {
            iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Does no network check and shows no progress; it is called only from the hardware success
     * handler.
     */
    private fun getWorkStationMetaInfo() {
        disposable.add(
            apiService.getWorkStationMetaInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableSingleObserver<MetaInfoResponseKotlin>() {
                    override fun onSuccess(metaInfoResponse: MetaInfoResponseKotlin) {
                        val fields = metaInfoResponse.metainfo?.fields?.wsUdfFields?.fields
                        workstationUdfFieldsList.clear()
                        if (fields != null) {
                            for (it in fields.keySet()) {
                                val field = fields[it].asJsonObject
                                val udfField = UdfField()
                                udfField.fieldName = it
                                udfField.id = field["id"].toString()
                                udfField.displayName = field["display_name"].asString
                                udfField.displayType = field["display_type"].asString
                                field["default_value"]?.let { value ->
                                    if (value !is JsonNull) {
                                        udfField.defaultValue = value.asString
                                    }
                                }
                                udfField.type = field["type"].toString()
                                field["href"]?.let { value ->
                                    udfField.href = value.asString
                                }
                                workstationUdfFieldsList.add(udfField)
                            }
                        }
                        if (workstationUdfFieldsList.isNotEmpty()) {
                            iEditAssetView.setWorkstationUdfFieldsRecyclerView(
                                workstationUdfFieldsList
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        iEditAssetView.dismissProgress()
                        if (e is HttpException) {
                            when (e.code()) {
                                400, 401, 403 -> iEditAssetView.logoutUser(401)
                                else -> iEditAssetView.askRetry(
                                    e.localizedMessage
                                        ?: context.getString(R.string.unable_to_connect_to_server)
                                )
                            }
                        } else if (e is SocketTimeoutException) {
                            iEditAssetView.askRetry(context.getString(R.string.request_timeout))
                        } else if (e is IOException) {
                            iEditAssetView.askRetry(context.getString(R.string.unable_to_connect_to_server))
                        } else if (e is ConnectException) {
                            iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
                        } else {
                            iEditAssetView.askRetry(
                                e.message
                                    ?: context.getString(R.string.unable_to_connect_to_server)
                            )
                        }
                    }
                })
        )
    }

    /**
     * Searches for assets by name for the used-by picker. When offline, it makes the view
     * clickable again so the user can retry.
     */
    fun getUsedByAssets(query: String) {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.fetching_assets))
            disposable.add(
                apiService.searchAssetForAssociation(getApiRequestBodyForUsedByAssets(query))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetUsedByAssetsCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    private fun getApiRequestBodyForUsedByAssets(searchQuery: String): String {
        val requestInfo = SearchAssetRequestInfoKotlin(
            1,
            50,
            null,
            null,
            getSearchCriteria(searchQuery),
            null
        )
        val requestBody = SearchAssetRequestBodyKotlin(requestInfo)
        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting()
            .create().toJson(requestBody)
    }

    /**
     * Builds a single "like" condition on the name field, with the query as the only value.
     */
    private fun getSearchCriteria(searchQuery: String): SearchAssetFieldKotlin {
        val searchCriteria = SearchAssetFieldKotlin(
            "name",
            "like"
        )
        val searchCriteriaList = java.util.ArrayList<String>()
        searchCriteriaList.add(searchQuery)
        searchCriteria.multipleValues = searchCriteriaList
        return searchCriteria
    }

    /**
     * The product type filter comes from the loaded asset, not from any type chosen on screen.
     * buildNumber must parse as an integer or toInt throws.
     */
    fun getProductNames(selectedProduct: String) {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.add_asset_fetching_product))
            // Servers from build 6703 onwards serve products under /api/v3/assets/
            val url = if (AssetApplication.instance.buildNumber.toInt() >= BuildVersions.V3_API_CRUD) {
                "/api/v3/assets/product"
            } else {
                "api/v3/products"
            }

            disposable.add(
                apiService.getProductNameWithType(
                    url, getProductNameRequestBody(assetDetails.productType?.id)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        object :
                            DisposableSingleObserver<ProductListResponseKotlin>() {
                            override fun onSuccess(productListResponse: ProductListResponseKotlin) {
                                iEditAssetView.dismissProgress()
                                // When products is null, progress is dismissed and no sheet is
                                // shown.
                                if (productListResponse.products != null) {
                                    productList.clear()
                                    productList.addAll(productListResponse.products!!)
                                    iEditAssetView.dismissProgress()
                                    // The name typed or shown in the view picks the highlighted
                                    // row; -1 when no product has that exact name.
                                    selectedProductPosition =
                                        getSelectedProductNamePosition(selectedProduct)
                                    iEditAssetView.showProductNameBottomSheetFragment(
                                        productList,
                                        selectedProductPosition
                                    )
                                }
                            }

                            override fun onError(e: Throwable) {
                                iEditAssetView.dismissProgress()
                                if (e is HttpException) {
                                    when (e.code()) {
                                        400, 401, 403 -> iEditAssetView.logoutUser(401)
                                        else -> iEditAssetView.askRetry(
                                            e.localizedMessage
                                                ?: context.getString(R.string.unable_to_connect_to_server)
                                        )
                                    }
                                } else if (e is SocketTimeoutException) {
                                    iEditAssetView.askRetry(context.getString(R.string.request_timeout))
                                } else if (e is IOException) {
                                    iEditAssetView.askRetry(context.getString(R.string.unable_to_connect_to_server))
                                } else if (e is ConnectException) {
                                    iEditAssetView.askRetry(context.getString(R.string.network_unavailable))
                                } else {
                                    iEditAssetView.askRetry(
                                        e.message
                                            ?: context.getString(R.string.unable_to_connect_to_server)
                                    )
                                }
                            }
                        })
            )
        } else {
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
            iEditAssetView.setClickable()
        }
    }

    /**
     * Requests sites with a body that has no search criteria.
     */
    fun getSiteList() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.add_asset_fetching_sites))
            disposable.add(
                apiService.searchSiteName(getSiteTypeRequestLimiterBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetSiteListCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * The href from udf metadata is appended to "/api/v3", so an href of "/abc" requests
     * "/api/v3/abc". The key and selected item go to the callback with the response.
     */
    private fun getPickList(key: String, href: String, selectedItem: String) {
        if (iEditAssetView.isNetworkAvailable) {
            disposable.add(
                apiService.getHrefValues("/api/v3" + href)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        GetPickListCallback(
                            key,
                            this,
                            selectedItem,
                            iEditAssetView
                        )
                    )
            )
        } else {
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * selectedVendor is passed to the callback so it can highlight the current vendor.
     */
    fun getVendorList(selectedVendor: String) {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.fetching_vendors_progress))
            disposable.add(
                apiService.getVendorsList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetVendorListCallback(this, selectedVendor, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    fun getStateList() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.fetching_asset_state_progress))
            disposable.add(
                apiService.getAssetStateList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetStateListCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * Users are filtered by the department currently selected on screen, not by the loaded one.
     */
    fun getUsersList() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.fetching_users_progress))
            disposable.add(
                apiService.getDepartmentUsersList(
                    getUsersInDepartment(
                        selectedDepartmentId
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetUsersListCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    fun fetchDepartmentList() {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.fetching_department_progress))
            disposable.add(
                apiService.getDepartmentList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(GetDepartmentListCallback(this, iEditAssetView))
            )
        } else {
            iEditAssetView.setClickable()
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * productName is passed to the callback along with the response.
     */
    fun addNewProduct(productTypeName: String?, productName: String?) {
        if (iEditAssetView.isNetworkAvailable) {
            iEditAssetView.showProgress(context.getString(R.string.adding_product_progress))
            disposable.add(
                apiService.addProduct(
                    getAddProductRequestBody(
                        productTypeName,
                        productName
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                        AddNewProductCallback(
                            this,
                            productName,
                            iEditAssetView
                        )
                    )
            )
        } else {
            iEditAssetView.showSnackBar(context.getString(R.string.network_unavailable))
        }
    }

    /**
     * The new product carries only its name and a product type name; both ids are null.
     */
    private fun getAddProductRequestBody(productTypeName: String?, productName: String?): String {
        val productType: ProductTypeKotlin = ProductTypeKotlin(
            null,
            productTypeName,
            null
        )
        val product: ProductDetail = ProductDetail(
            null,
            productName,
            productType
        )
        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
            .toJson(AddProductRequestBody(product))
    }

    private fun getSiteTypeRequestLimiterBody(): String {
        val requestInfo: SearchAssetRequestInfoKotlin = SearchAssetRequestInfoKotlin(
            1,
            100,
            null,
            null,
            null,
            null
        )
        val searchSite = SearchAssetRequestBodyKotlin(requestInfo)
        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
            .toJson(searchSite)
    }

    /**
     * A null id becomes the text "null" in the product_type.id criterion.
     */
    private fun getProductNameRequestBody(id: String?): String {
        val values = ArrayList<String>()
        values.add(id.toString())
        val searchCriteria = HashMap<String, String>()
        searchCriteria["product_type.id"] = id.toString()

        val requestInfo = SearchAssetRequestInfoKotlin(
            1,
            100,
            null,
            null,
            null,
            searchCriteria
        )
        val productSearch = SearchAssetRequestBodyKotlin(requestInfo)

        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
            .toJson(productSearch)
    }

    /**
     * An empty department id sends no criteria at all, so all users come back instead of a filter
     * on "".
     */
    private fun getUsersInDepartment(department: String): String {
        val searchCriteria = HashMap<String, String>()
        searchCriteria["department.id"] = department

        val requestInfo = if (department == "") {
            SearchAssetRequestInfoKotlin(
                1,
                100,
                null,
                null,
                null,
                null
            )
        } else {
            SearchAssetRequestInfoKotlin(
                1,
                100,
                null,
                null,
                null,
                searchCriteria
            )
        }
        val searchUser = SearchAssetRequestBodyKotlin(requestInfo)
        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
            .toJson(searchUser)
    }

    /**
     * Bridges the udf widgets' pick-list request to getPickList.
     */
    override fun getPickListItem(id: String, href: String, selectedItem: String) {
        getPickList(id, href, selectedItem)
    }

    /**
     * Passes the date request straight to the view.
     */
    override fun getDatePickerFragment(dateInMs: String, tag: String) {
        iEditAssetView.showDatePickerFragment(dateInMs, tag)
    }

    /**
     * Rebuilds editedAssetHashMap from the current input first, then wraps it in the workstation
     * or asset body class. serializeNulls is what keeps null entries, which clear fields, in the
     * JSON.
     */
    private fun getEditAssetApiRequestLimiterBody(): String {
        getEditedAssetValues()
        val requestBodyAsObject: Any = if (isWorkStationOrServer) {
            EditWorkstationRequestBody(editedAssetHashMap)
        } else {
            EditAssetRequestBody(editedAssetHashMap)
        }

        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting()
            .serializeNulls().create().toJson(requestBodyAsObject)
    }

    /**
     * Adds a key only where the view's value differs from assetDetails. Example: loaded name
     * "Laptop-01" with the view showing "Laptop-01" adds nothing; "Laptop-02" adds name =
     * "Laptop-02". Ownership changes are considered only when requiresOwnerShip is true.
     */
    private fun getEditedAssetValues() {
        editedAssetHashMap = HashMap()
        if (assetDetails.name != iEditAssetView.getCiName()) {
            editedAssetHashMap["name"] = iEditAssetView.getCiName()
        }

        getEditedProductValue()

        if (assetDetails.barcode != iEditAssetView.getBarcode()) {
            editedAssetHashMap["barcode"] = iEditAssetView.getBarcode()
        }

        getEditedStateValue()

        if (requiresOwnerShip) {
            getEditedOwnerShipValues()
        }

        getEditedSiteValue()
        getEditedVendorValue()

        if (assetDetails.location != iEditAssetView.getLocation()) {
            editedAssetHashMap["location"] = iEditAssetView.getLocation()
        }
        if (assetDetails.assetTag != iEditAssetView.getAssetTag()) {
            editedAssetHashMap["asset_tag"] = iEditAssetView.getAssetTag()
        }
        if (assetDetails.orgSerialNumber != iEditAssetView.getOrgSerialNumber()) {
            editedAssetHashMap["org_serial_number"] = iEditAssetView.getOrgSerialNumber()
        }
        if (assetDetails.purchaseCost != iEditAssetView.getPurchaseCost()) {
            editedAssetHashMap["purchase_cost"] = iEditAssetView.getPurchaseCost()
        }

        // Only present when at least one udf value changed.
        getUdfFieldJson(false)?.let {
            editedAssetHashMap["udf_fields"] = it
        }

        if (isWorkStationOrServer) {
            getUdfFieldJson(true)?.let { editedAssetHashMap["workstation_udf_fields"] = it }
        }

        // Comments are not compared with anything; any non-empty text is sent.
        if (iEditAssetView.getComments() != "") {
            editedAssetHashMap["sys_description"] = iEditAssetView.getComments()
        }
        getEditedAcquisitionDate()
        getEditedExpiryDateValue()
        getEditedWarrantyExpiryValue()
    }

    /**
     * Acts only when the association choice is one of the two known resource strings. Any other
     * value, including the placeholder, adds no ownership keys.
     */
    private fun getEditedOwnerShipValues() {
        if (iEditAssetView.getAssociatedTo() != context.getString(R.string.select_for_pick_list)) {
            if (iEditAssetView.getAssociatedTo() == context.getString(R.string.associated_to_asset)) {
                // Associated to asset
                getEditedUsedByAssetValue()
            } else if (iEditAssetView.getAssociatedTo() == context.getString(R.string.associated_to_user_department)) {
                // Moving from an asset association to a user and department first clears
                // used_by_asset.
                if (assetDetails.usedByAsset != null) {
                    // Change from used by asset to dept  & user
                    changeAssociatedAssetToUser()
                } else {
                    getEditedUserValue()
                    getEditedDepartmentValue()
                }
            }
        }
    }

    /**
     * Sets used_by_asset to null, then adds user and department only for the ids that are
     * non-empty.
     */
    private fun changeAssociatedAssetToUser() {
        editedAssetHashMap["used_by_asset"] = null
        if (selectedUserId != "") {
            setEditedUser()
        }
        if (selectedDepartmentId != "") {
            setEditedDepartment()
        }
    }

    /**
     * Example: loaded used-by "PC-7" and selected "PC-9" gives used_by_asset = {name: "PC-9"}.
     * Selecting the placeholder gives null, even when the loaded asset had none. Selecting "PC-7"
     * again adds nothing.
     */
    private fun getEditedUsedByAssetValue() {
        if (selectedAsset != assetDetails.usedByAsset?.name && selectedAsset != context.getString(R.string.select_for_pick_list)) {
            val usedByAsset = HashMap<String, Any?>()
            usedByAsset["name"] = selectedAsset
            editedAssetHashMap["used_by_asset"] = usedByAsset
        } else if (selectedAsset == context.getString(R.string.select_for_pick_list)) {
            editedAssetHashMap["used_by_asset"] = null
        }
    }

    /**
     * A different non-empty id sets the department, an empty id clears it, and the same id adds
     * nothing.
     */
    private fun getEditedDepartmentValue() {
        if (selectedDepartmentId != assetDetails.department?.id && selectedDepartmentId != "") {
            setEditedDepartment()
        } else if (selectedDepartmentId == "") {
            editedAssetHashMap["department"] = null
        }
    }

    /**
     * An empty user id clears the user. If a department is chosen, it is written as well, and
     * getEditedDepartmentValue, which runs next, may rewrite it with the same id.
     */
    private fun getEditedUserValue() {
        if (selectedUserId != assetDetails.user?.id && selectedUserId != "") {
            setEditedUser()
        } else if (selectedUserId == "") {
            if (selectedDepartmentId != "") {
                editedAssetHashMap["user"] = null
                setEditedDepartment()
            } else {
                editedAssetHashMap["user"] = null
            }
        }
    }

    private fun setEditedUser() {
        val user = HashMap<String, Any?>()
        user["id"] = selectedUserId
        editedAssetHashMap["user"] = user
    }

    private fun setEditedDepartment() {
        val dept = HashMap<String, Any?>()
        dept["id"] = selectedDepartmentId
        editedAssetHashMap["department"] = dept
    }

    /**
     * The date is sent only when its value differs and its holder exists. A holder whose value was
     * cleared sends warranty_expiry = {value: null}.
     */
    private fun getEditedWarrantyExpiryValue() {
        if (warrantyExpiry?.value != assetDetails.warrantyExpiry?.value) {
            if (warrantyExpiry != null) {
                val warrantyExpiryValue = HashMap<String, Any?>()
                warrantyExpiryValue["value"] = warrantyExpiry!!.value
                editedAssetHashMap["warranty_expiry"] = warrantyExpiryValue
            }
        }
    }

    /**
     * Same rule as the warranty date, applied to expiry_date.
     */
    private fun getEditedExpiryDateValue() {
        if (expiryDate?.value != assetDetails.expiryDate?.value) {
            if (expiryDate != null) {
                val expiryDateValue = HashMap<String, Any?>()
                expiryDateValue["value"] = expiryDate!!.value
                editedAssetHashMap["expiry_date"] = expiryDateValue
            }
        }
    }

    /**
     * Same rule as the warranty date, applied to acquisition_date.
     */
    private fun getEditedAcquisitionDate() {
        if (acquisitionDate?.value != assetDetails.acquisitionDate?.value) {
            if (acquisitionDate != null) {
                val acquisitionDateValue = HashMap<String, Any?>()
                acquisitionDateValue["value"] = acquisitionDate!!.value
                editedAssetHashMap["acquisition_date"] = acquisitionDateValue
            }
        }
    }

    /**
     * Cases: loaded "V1", view "V1" adds nothing; none loaded and none shown adds nothing; none
     * loaded, view "V2" sends {name: "V2"}; loaded "V1", view null sends null; loaded "V1", view
     * "V2" sends {name: "V2"}.
     */
    private fun getEditedVendorValue() {
        if ((assetDetails.vendor != null || iEditAssetView.getVendorName() == null) &&
            assetDetails.vendor?.name == iEditAssetView.getVendorName()
        ) {
            if (assetDetails.vendor != null && iEditAssetView.getVendorName() == null) {
                editedAssetHashMap["vendor"] = null
            }
        } else {
            if (iEditAssetView.getVendorName() == null) {
                editedAssetHashMap["vendor"] = null
            } else {
                val vendor = HashMap<String, Any?>()
                vendor["name"] = iEditAssetView.getVendorName()
                editedAssetHashMap["vendor"] = vendor
            }
        }
    }

    /**
     * A site removed in the view sends null. A different name sends {name: ...}, and when both are
     * null nothing is added.
     */
    private fun getEditedSiteValue() {
        if (iEditAssetView.getSiteName() == null && assetDetails.site != null) {
            editedAssetHashMap["site"] = null
        } else {
            if (iEditAssetView.getSiteName() != assetDetails.site?.name) {
                val sites = HashMap<String, Any?>()
                sites["name"] = iEditAssetView.getSiteName()
                editedAssetHashMap["site"] = sites
            }
        }
    }

    /**
     * Compares ids; a null selectedStateId against a loaded state sends {id: null}.
     */
    private fun getEditedStateValue() {
        if (assetDetails.state?.id != selectedStateId) {
            val state = HashMap<String, Any?>()
            state["id"] = selectedStateId
            editedAssetHashMap["state"] = state
        }
    }

    /**
     * Any name difference, including a null name from the view, sends {name: ...} with the view's
     * value.
     */
    private fun getEditedProductValue() {
        if (assetDetails.product?.name != iEditAssetView.getProductName()) {
            val product = HashMap<String, Any?>()
            product["name"] = iEditAssetView.getProductName()
            editedAssetHashMap["product"] = product
        }
    }

    /**
     * Builds a JSON object holding only the changed udf values, keyed by field name, or returns
     * null when the metadata list is empty or nothing changed.
     */
    private fun getUdfFieldJson(isWorkstationUdf: Boolean): JsonObject? {
        val list = if (isWorkstationUdf) workstationUdfFieldsList else udfFieldsList
        if (list.isEmpty()) {
            return null
        }
        val jsonObject = JsonObject()
        val udfFieldVal: HashMap<String, Any?>? = if (isWorkstationUdf) {
            workstationUdfFieldValues
        } else {
            udfFieldValues
        }

        list.forEach {
            val editField = it.fieldName?.let { name ->
                iEditAssetView.getUdfFieldValue(name, isWorkstationUdf)
            }

            // A stored datetime is a map with a "value" entry, accepted as either LinkedHashMap or
            // Gson's LinkedTreeMap. The first test compares that raw value with the view's text.
            // The second converts the text to milliseconds, so a date shown differently but equal
            // in milliseconds adds no entry.
            if (it.type == "\"datetime\"") {
                if ((udfFieldVal?.get(it.fieldName) != null || editField != null) &&
                    (((udfFieldVal?.get(it.fieldName) as? LinkedHashMap<*, *>)?.get("value")
                        ?: (udfFieldVal?.get(it.fieldName) as? LinkedTreeMap<*, *>)?.get("value")) != editField)
                ) {
                    if (editField == null) {
                        // A cleared datetime is written as JSON null.
                        jsonObject.add(it.fieldName, null)
                    } else if (((udfFieldVal?.get(it.fieldName) as? LinkedHashMap<*, *>)?.get(
                            "value"
                        ) ?: (udfFieldVal?.get(it.fieldName) as? LinkedTreeMap<*, *>)?.get(
                            "value"
                        )) != AEDateUtils.convertDateToMs(editField)
                    ) {
                        val valueJsonObject = JsonObject()
                        valueJsonObject.addProperty("value", AEDateUtils.convertDateToMs(editField))
                        jsonObject.add(it.fieldName, valueJsonObject)
                    }
                }
            } else if ((udfFieldVal?.get(it.fieldName) != null || editField != null) &&
                ((udfFieldVal?.get(it.fieldName) == null || editField == null) ||
                        (udfFieldVal[it.fieldName]?.toString() != editField))
            ) {
                // A null editField is stored as JsonNull by addProperty.
                jsonObject.addProperty(it.fieldName, editField)
            }
        }
        // Returning null tells getEditedAssetValues to leave out the key.
        return if (jsonObject.keySet().isNotEmpty()) jsonObject else null
    }

    /**
     * Returns the first state whose name matches, or null when the list is empty or nothing
     * matches.
     */
    private fun getRequiredStateId(stateName: String?): String? {
        return assetStateList.firstOrNull { it.name == stateName }?.id
    }

    /**
     * Exact, case-sensitive name match; -1 when the list is empty or no product matches.
     */
    private fun getSelectedProductNamePosition(selectedProductName: String): Int {
        if (productList.isEmpty()) {
            return -1
        }
        return productList.indexOfFirst { it.name == selectedProductName }
    }

    /**
     * Same matching rule as products, used to highlight the current vendor.
     */
    internal fun getSelectedVendorPosition(selectedVendor: String): Int {
        if (vendorList.isEmpty()) {
            return -1
        }
        return vendorList.indexOfFirst { it.name == selectedVendor }
    }

    private fun getRequiredSiteId(siteName: String?): String? {
        val site = sitesList.firstOrNull { it.name == siteName }
        return site?.id
    }

    /**
     * Falls back to "-1" when sitesList has no site with this name.
     */
    fun changeSitePosition(siteName: String?) {
        selectedSiteId = getRequiredSiteId(siteName) ?: "-1"
    }

    /**
     * clear cancels the requests still in progress, and dispose stops the container from accepting
     * new ones.
     */
    fun disposeDisposable() {
        disposable.clear()
        disposable.dispose()
    }
}
