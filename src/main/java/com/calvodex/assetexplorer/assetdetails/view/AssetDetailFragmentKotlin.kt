/*
 * Shows one asset's details, first from the serialized "asset_details" argument and then from the
 * server's fresh copy. onViewCreated picks a path by the product type's internal name: "Server" or
 * "workstation" (any case) go through fetchWorkstationDetails, which fills the hardware fields and
 * then loads workstation meta info to label both custom-field lists. Every other asset goes
 * through fetchAssetDetails, then fetchMetaInfo and getAssetsMetaInfo to label the asset custom
 * fields. A successful load replaces assetDetails and stores it in the recently viewed store,
 * while 404 or 403 removes it from there. Every request is held in one CompositeDisposable that
 * onDestroy releases.
 */
package com.calvodex.assetexplorer.assetdetails.view

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponseKotlin
import com.calvodex.assetexplorer.assetdetails.model.MemoryKotlin
import com.calvodex.assetexplorer.assetdetails.model.WorkstationDetailsResponseKotlin
import com.calvodex.assetexplorer.assetdetails.presenter.UdfAdapterKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseFragmentKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.database.DatabaseManagerKotlin
import com.calvodex.assetexplorer.databinding.FragmentAssetDetailsBinding
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin
import com.calvodex.assetexplorer.searchasset.model.LoanDateKotlin
import com.calvodex.assetexplorer.searchasset.model.MetaInfoResponseKotlin
import com.calvodex.assetexplorer.utils.AEDateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import retrofit2.HttpException

class AssetDetailFragmentKotlin : BaseFragmentKotlin(R.layout.fragment_asset_details) {
    /**
     * Starts as the asset passed in arguments. A successful detail response replaces it, and every
     * later render and store call reads the current value.
     */
    private lateinit var assetDetails: AssetKotlin
    /**
     * Built on first use because it needs a Context, so it must not be touched before the fragment
     * is attached. The server URL is read once, at that first use.
     */
    private val apiService: ApiServiceKotlin by lazy {
        ApiClientKotlin.getClient(requireContext(), AssetApplication.instance.serverUrl)
            .create(ApiServiceKotlin::class.java)
    }
    /**
     * Holds every request subscription so onDestroy can cancel any still in flight before its
     * callbacks touch the views.
     */
    private val disposable = CompositeDisposable()
    /**
     * Bound in onViewCreated; the setters and all network callbacks write through it, so none of
     * them may run before that point.
     */
    private lateinit var viewBinding: FragmentAssetDetailsBinding
    /**
     * In this file it is assigned only on the success path of fetchAssetDetails, from the returned
     * asset's type.
     */
    var type: AssetDataKotlin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null cast throws if the "asset_details" argument is missing or not an
        // AssetKotlin, so callers must always supply it.
        assetDetails = arguments?.getSerializable("asset_details") as AssetKotlin
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending request so no callback runs on a destroyed fragment.
        // dispose then marks the container so anything added later is disposed at once.
        disposable.clear()
        disposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentAssetDetailsBinding.bind(view)
        // The custom-field and loan sections stay hidden until a response shows there is something
        // to put in them.
        viewBinding.layUdfFields.visibility = View.GONE
        viewBinding.layWsUdfFields.visibility = View.GONE
        viewBinding.layLoanDetails.visibility = View.GONE

        // A null internal name skips the let block and falls through to fetchAssetDetails. The let
        // block returns Unit otherwise, so the run block never runs a second fetch.
        assetDetails.productType?.internalName?.let {
            when {
                // The match ignores case, so "SERVER" and "Workstation" both take the hardware
                // path. Any other name, such as "Printer", uses the generic asset request.
                assetDetails.productType?.internalName.equals("Server", true) || assetDetails.productType?.internalName.equals("workstation", true) -> {
                    viewBinding.layWorkstationAdditionalFields.visibility = View.VISIBLE
                    fetchWorkstationDetails()
                }
                else -> {
                    fetchAssetDetails()
                }
            }
        } ?: run {
            fetchAssetDetails()
        }
        // Runs while the request is still pending, because results are delivered later on the main
        // thread. The passed-in values appear at once, and the response redraws them through
        // setAssetDetails.
        setAssetDetails()
    }

    /**
     * Fetches the asset meta info unless the asset is a server or a workstation.
     */
    private fun fetchMetaInfo() {
        // apply returns the non-null product type, so run fires only when productType itself is
        // null. A type with a null internal name still reaches getAssetsMetaInfo, because equals
        // on null with a non-null string is false. Only server and workstation types skip the
        // request, and their asset custom-field section then stays hidden.
        assetDetails.productType?.apply {
            if (!assetDetails.productType?.internalName.equals("Server", true) && !assetDetails.productType?.internalName.equals("workstation", true)) {
                getAssetsMetaInfo()
            }
        } ?: run {
            getAssetsMetaInfo()
        }
    }

    /**
     * Fills the detail views with the values of the current asset.
     */
    private fun setAssetDetails() {
        viewBinding.tvAssetNameValue.text = assetDetails.name
        viewBinding.tvProductNameValue.text = assetDetails.product?.name
        viewBinding.tvProductTypeValue.text = assetDetails.productType?.name
        viewBinding.tvProductStatusValue.text = assetDetails.state?.name
        // A missing site, or one whose name is null or empty, shows the dedicated "not in any
        // site" text. Other missing references use the generic not-available text.
        viewBinding.tvProductSiteValue.text = if (assetDetails.site != null && assetDetails.site?.name.isNullOrEmpty().not()) {
            assetDetails.site?.name
        } else {
            getString(R.string.asset_details_not_in_any_site)
        }
        viewBinding.tvDepartmentValue.text = if (assetDetails.department != null && assetDetails.department?.name.isNullOrEmpty().not()) {
            assetDetails.department?.name
        } else {
            getString(R.string.info_not_available)
        }
        viewBinding.tvUserValue.text = if (assetDetails.user != null && assetDetails.user?.name.isNullOrEmpty().not()) {
            assetDetails.user?.name
        } else {
            getString(R.string.info_not_available)
        }
        // takeIf turns an empty barcode into null, so the elvis fallback covers both null and "".
        viewBinding.tvProductBarcodeValue.text = assetDetails.barcode?.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.info_not_available)
        viewBinding.tvOrgSerialValue.text = assetDetails.orgSerialNumber?.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.info_not_available)
        viewBinding.tvVendorValue.text = if (assetDetails.vendor != null && assetDetails.vendor?.name.isNullOrEmpty().not()) {
            assetDetails.vendor?.name
        } else {
            getString(R.string.info_not_available)
        }

        // The currency label is changed only when a base currency is known. Otherwise the layout's
        // own text stays.
        if (AssetApplication.instance.baseCurrency.isNotEmpty()) viewBinding.tvCostCurrency.text = String.format(getString(R.string.asset_details_purchase_cost_currency), AssetApplication.instance.baseCurrency)
        viewBinding.tvCostValue.text = assetDetails.purchaseCost?.takeIf { it.isNotEmpty() } ?: getString(R.string.info_not_available)
        // The check is on displayValue, but the text is built from value through toLong. Whenever
        // displayValue is non-empty, value must be non-null (the !! throws otherwise) and
        // convertible to a millisecond Long. The same holds for the expiry and warranty dates
        // below.
        viewBinding.tvAcqDate.text = if (assetDetails.acquisitionDate != null && assetDetails.acquisitionDate?.displayValue.isNullOrEmpty().not()) {
            AEDateUtils.convertMsToDateFormat(assetDetails.acquisitionDate?.value!!.toLong())
        } else {
            getString(R.string.info_not_available)
        }

        viewBinding.tvExpDate.text = if (assetDetails.expiryDate != null && assetDetails.expiryDate?.displayValue.isNullOrEmpty().not()) {
            AEDateUtils.convertMsToDateFormat(assetDetails.expiryDate?.value!!.toLong())
        } else {
            getString(R.string.info_not_available)
        }

        viewBinding.tvWarantyExpiryDateValue.text = if (assetDetails.warrantyExpiry != null && assetDetails.warrantyExpiry?.displayValue.isNullOrEmpty().not()) {
            AEDateUtils.convertMsToDateFormat(assetDetails.warrantyExpiry?.value!!.toLong())
        } else {
            getString(R.string.info_not_available)
        }
        viewBinding.tvProductRegionValue.text = if (assetDetails.region != null && assetDetails.region?.name.isNullOrEmpty().not()) {
            assetDetails.region?.name
        } else {
            getString(R.string.info_not_available)
        }
        viewBinding.tvProductAssetTagValue.text = assetDetails.assetTag?.takeIf { it.isNotEmpty() } ?: getString(R.string.info_not_available)
        // "-" counts as no location, just like an empty string.
        viewBinding.tvProductLocationValue.text = assetDetails.location?.takeIf { it.isNotEmpty() && it.equals("-", true).not() } ?: getString(R.string.info_not_available)
        // Only a null usedByAsset gives the "not associated" text. Otherwise its name is shown,
        // even if that name is null.
        viewBinding.tvAssociatedTo.text = if (assetDetails.usedByAsset == null) {
            getString(R.string.asset_detail_asset_not_associated)
        } else {
            assetDetails.usedByAsset?.name
        }
    }

    /**
     * This function is used to dispatch a network call to fetch the workstation (Server and Workstation) details
     *  using Asset Id.
     */
    private fun fetchWorkstationDetails() {
        // With no network nothing is requested, no progress is shown, and the screen keeps the
        // passed-in values under a snackbar.
        if (isNetworkAvailable()) {
            // Each callback below dismisses this progress, so it closes on success and on error.
            showProgress(getString(R.string.loading_please_wait_message))
            disposable.add(
                    apiService
                            .getWorkstationHardware(assetDetails.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<WorkstationDetailsResponseKotlin>() {
                                override fun onSuccess(workstationDetailsResponse: WorkstationDetailsResponseKotlin) {
                                    dismissProgress()
                                    when {
                                        // 2000 is the only status treated as success and 3001 logs
                                        // the user out. Any other status only closes the progress
                                        // and leaves the passed-in data on screen.
                                        workstationDetailsResponse.responseStatus?.statusCode == 2000 -> {
                                            dismissProgress()
                                            // This must run before the custom-field check below,
                                            // because it replaces assetDetails and its udfFields
                                            // with the hardware response's values.
                                            setHardWareDetails(workstationDetailsResponse)

                                            // Loan dates come from the hardware record, not from
                                            // the asset passed in.
                                            setLoanDetails(workstationDetailsResponse.hardwareInformation.loanStart, workstationDetailsResponse.hardwareInformation.loanEnd)

                                            // A non-empty map is labelled through the workstation
                                            // meta info. With none but with asset custom fields,
                                            // an empty map is passed, so asset fields still get
                                            // labels while the workstation list hides itself. With
                                            // neither, the asset section is hidden.
                                            val wsUdfFields = workstationDetailsResponse.hardwareInformation.wsUdfFields
                                            if (!wsUdfFields.isNullOrEmpty()) {
                                                getWorkStationMetaInfo(wsUdfFields as HashMap<String, Any?>)
                                            } else if (assetDetails.udfFields != null) {
                                                getWorkStationMetaInfo(HashMap())
                                            } else {
                                                viewBinding.layUdfFields.visibility = View.GONE
                                            }
                                        }
                                        workstationDetailsResponse.responseStatus?.statusCode == 3001 -> {
                                            logoutUser(3001)
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    dismissProgress()
                                    when {
                                        // A 404 or 403 hides the whole page, drops the asset from
                                        // recently viewed and shows the empty view with a matching
                                        // message. A 400 or 401 logs out, and any other HTTP code
                                        // only closes the progress.
                                        e is HttpException -> {
                                            if (e.code() == 404) {
                                                viewBinding.parentLay.visibility = View.GONE
                                                val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
                                                recentlyViewedDao.deleteAsset(assetDetails)
                                                viewBinding.layEmptyView.visibility = View.VISIBLE
                                                viewBinding.txtMessage.text = getString(R.string.asset_details_item_not_found)
                                            } else if (e.code() == 403) {
                                                viewBinding.parentLay.visibility = View.GONE
                                                val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
                                                recentlyViewedDao.deleteAsset(assetDetails)
                                                viewBinding.layEmptyView.visibility = View.VISIBLE
                                                viewBinding.txtMessage.setText(R.string.asset_detail_view_permission_restricted_message)
                                            } else if (e.code() == 401 || e.code() == 400) {
                                                logoutUser(401)
                                            }
                                        }
                                        else -> {
                                            // Any non-HTTP failure, such as no route to the
                                            // server, marks the hardware fields with "--" and
                                            // shows a connection snackbar.
                                            viewBinding.tvProductIpAddress.text = "--"
                                            viewBinding.tvProductOsValue.text = "--"
                                            viewBinding.tvProductServiceTag.text = "--"
                                            viewBinding.tvProductDiskSpaceValue.text = "--"
                                            viewBinding.tvProductPnameValue.text = "--"
                                            viewBinding.tvProductProcessorSpeedValue.text = "--"
                                            showSnackBar(viewBinding.parentLay, getString(R.string.unable_to_connect_to_server))
                                        }
                                    }
                                }
                            })
            )
        } else {
            showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
        }
    }

    /**
     * Sets loan details. If both start and end dates are null, the section is hidden.
     */
    private fun setLoanDetails(loanStart: LoanDateKotlin?, loanEnd: LoanDateKotlin?) {
        // The section is shown when either date exists. For example, a start date with a null end
        // shows the start's displayValue and the not-available text for the end.
        if (loanStart == null && loanEnd == null) {
            viewBinding.layLoanDetails.visibility = View.GONE
        } else {
            viewBinding.layLoanDetails.visibility = View.VISIBLE
            viewBinding.tvLoanStart.text = if (loanStart != null) loanStart.displayValue else getString(R.string.info_not_available)
            viewBinding.tvLoanEnd.text = if (loanEnd != null) loanEnd.displayValue else getString(R.string.info_not_available)
        }
    }

    /**
     * Redraws the common fields from the hardware record, stores it as recently viewed, then fills
     * the network, OS, service tag, manufacturer, last logged user, disk, processor and memory
     * fields.
     */
    private fun setHardWareDetails(workstationDetailsResponse: WorkstationDetailsResponseKotlin) {
        // Stays the not-available text unless the source chosen by server build below yields an
        // address.
        var ipaddress: String? = getString(R.string.info_not_available)
        // hardwareInformation must be an AssetKotlin at runtime, since this cast throws otherwise.
        // From here on, assetDetails is the hardware record.
        assetDetails = workstationDetailsResponse.hardwareInformation as AssetKotlin
        setAssetDetails()
        // Servers below the V3_API_CRUD build take the IP from the first network adapter. Newer
        // ones take it from the ipAddresses field rendered with toString.
        val buildNumber = AssetApplication.instance.buildNumber.toInt()
        if (buildNumber < BuildVersions.V3_API_CRUD) {
            if (!workstationDetailsResponse.hardwareInformation.networkAdapters.isNullOrEmpty()) {
                ipaddress = workstationDetailsResponse.hardwareInformation.networkAdapters[0].ipAddress
            }
        } else {
            if (workstationDetailsResponse.hardwareInformation.ipAddresses != null) {
                ipaddress = workstationDetailsResponse.hardwareInformation.ipAddresses.toString()
            }
        }

        assetDetails.state = workstationDetailsResponse.hardwareInformation.state
        // fetchWorkstationDetails reads these custom fields right after this method returns, to
        // decide which meta-info path to take.
        assetDetails.udfFields = workstationDetailsResponse.hardwareInformation.udfFields
        viewBinding.tvProductStatusValue.text = assetDetails.state?.name
        val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
        // The refreshed record replaces the stored recently viewed entry before the remaining
        // hardware fields are filled.
        recentlyViewedDao.insertAsset(assetDetails)
        viewBinding.tvProductIpAddress.text = ipaddress
        viewBinding.tvProductOsValue.text = if (workstationDetailsResponse.hardwareInformation?.operatingSystem?.os.isNullOrEmpty().not()) {
            workstationDetailsResponse.hardwareInformation.operatingSystem?.os
        } else {
            getString(R.string.info_not_available)
        }

        val serviceTag = workstationDetailsResponse.hardwareInformation.computerSystem?.serviceTag
        // Like location, a service tag of "-" (any case), empty or null shows the not-available
        // text.
        viewBinding.tvProductServiceTag.text = if (workstationDetailsResponse.hardwareInformation.computerSystem != null && serviceTag.isNullOrEmpty().not() && serviceTag.equals("-", true).not()) {
            serviceTag
        } else {
            getString(R.string.info_not_available)
        }

        // Overwrites the association text from setAssetDetails using the hardware record, with the
        // same null rule.
        viewBinding.tvAssociatedTo.text = if (workstationDetailsResponse.hardwareInformation.usedByAsset == null) {
            getString(R.string.asset_detail_asset_not_associated)
        } else {
            workstationDetailsResponse.hardwareInformation.usedByAsset?.name
        }

        val systemManufacturer = workstationDetailsResponse.hardwareInformation.computerSystem?.systemManufacturer
        // Only null or "-" fall back to the not-available text here, so an empty manufacturer
        // shows as an empty field. The last logged user below follows the same rule.
        viewBinding.tvProductManufacturer.text = if (systemManufacturer != null && systemManufacturer.equals("-", true).not()) {
            systemManufacturer
        } else {
            getString(R.string.info_not_available)
        }

        val lastLoggedUser = workstationDetailsResponse.hardwareInformation.lastLoggedUser
        viewBinding.tvProductLastLoggedUser.text = if (lastLoggedUser != null && lastLoggedUser.equals("-", true).not()) {
            lastLoggedUser
        } else {
            getString(R.string.info_not_available)
        }

        // These three helpers each write only their own fields, so their order here doesn't
        // matter.
        setHardDiskSpaceDetails(workstationDetailsResponse)
        setProcessorDetails(workstationDetailsResponse)
        setMemoryInformation(workstationDetailsResponse.hardwareInformation?.memory)
    }

    /**
     * This function is used to dispatch a network call to fetch the asset details from server
     * using AssetId
     */
    private fun fetchAssetDetails() {
        if (isNetworkAvailable()) {
            showProgress(getString(R.string.loading_please_wait_message))
            disposable.add(
                    apiService
                            .getAssetDetails(assetDetails.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<AssetDetailResponseKotlin>() {
                                // Unlike the workstation path, only status 2000 is handled here.
                                // Every other status, including 3001, only closes the progress.
                                override fun onSuccess(workstationDetailsResponse: AssetDetailResponseKotlin) {
                                    dismissProgress()
                                    when {
                                        workstationDetailsResponse.responseStatus?.statusCode == 2000 -> {
                                            val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
                                            // Storing happens before the null check below.
                                            // requireNotNull throws IllegalArgumentException if
                                            // the response has no asset.
                                            recentlyViewedDao.insertAsset(workstationDetailsResponse.assets)
                                            assetDetails = requireNotNull(workstationDetailsResponse.assets)
                                            // Kept in the public type field so it is available
                                            // beyond this method.
                                            type = assetDetails.type
                                            setAssetDetails()

                                            setLoanDetails(workstationDetailsResponse.assets.loanStart, workstationDetailsResponse.assets.loanEnd)

                                            // fetchMetaInfo may skip the request for a server or
                                            // workstation type, so in that case the section stays
                                            // hidden from onViewCreated.
                                            if (assetDetails.udfFields != null) {
                                                fetchMetaInfo()
                                            } else {
                                                viewBinding.layUdfFields.visibility = View.GONE
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                // Same outcomes as the workstation error handler: 404 and 403
                                // clear the page and the stored entry, 400 and 401 log out, and
                                // non-HTTP errors fill "--" and show a snackbar.
                                override fun onError(e: Throwable) {
                                    dismissProgress()
                                    when {
                                        e is HttpException -> {
                                            if (e.code() == 404) {
                                                viewBinding.parentLay.visibility = View.GONE
                                                viewBinding.layEmptyView.visibility = View.VISIBLE
                                                val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
                                                recentlyViewedDao.deleteAsset(assetDetails)
                                                viewBinding.txtMessage.text = getString(R.string.asset_details_item_not_found)
                                            } else if (e.code() == 401 || e.code() == 400) {
                                                logoutUser(401)
                                            } else if (e.code() == 403) {
                                                viewBinding.parentLay.visibility = View.GONE
                                                val recentlyViewedDao = DatabaseManagerKotlin.getInstance(requireContext()).recentlyViewedDataStore()
                                                recentlyViewedDao.deleteAsset(assetDetails)
                                                viewBinding.layEmptyView.visibility = View.VISIBLE
                                                viewBinding.txtMessage.setText(R.string.asset_detail_view_permission_restricted_message)
                                            }
                                        }
                                        else -> {
                                            viewBinding.tvProductIpAddress.text = "--"
                                            viewBinding.tvProductOsValue.text = "--"
                                            viewBinding.tvProductServiceTag.text = "--"
                                            viewBinding.tvProductDiskSpaceValue.text = "--"
                                            viewBinding.tvProductPnameValue.text = "--"
                                            viewBinding.tvProductProcessorSpeedValue.text = "--"
                                            showSnackBar(viewBinding.parentLay, getString(R.string.unable_to_connect_to_server))
                                        }
                                    }
                                }
                            })
            )
        } else {
            showSnackBar(viewBinding.parentLay, getString(R.string.network_unavailable))
        }
    }

    /**
     * This function is used to dispatch a network call to fetch the Workstation meta info details from server.
     */
    private fun getWorkStationMetaInfo(wsUdfFields: HashMap<String, Any?>) {
        // No network check or progress of its own is made here, since it runs only after a
        // successful hardware load. dismissProgress is called anyway.
        disposable.add(apiService
                .getWorkStationMetaInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MetaInfoResponseKotlin>() {
                    override fun onSuccess(metaInfoResponse: MetaInfoResponseKotlin) {
                        dismissProgress()
                        // The one meta-info response labels both lists: its udfFields section
                        // names the asset fields, and its wsUdfFields section names the
                        // workstation fields passed in.
                        processAssetUdfFields(metaInfoResponse.metainfo?.fields?.udfFields?.fields)
                        processWsUdfFields(metaInfoResponse.metainfo?.fields?.wsUdfFields?.fields, wsUdfFields)
                    }

                    // Only 400 and 401 act, by logging out. Otherwise both custom-field sections
                    // keep whatever visibility they already had.
                    override fun onError(e: Throwable) {
                        if (e is HttpException) {
                            if (e.code() == 401 || e.code() == 400) {
                                logoutUser(401)
                            }
                        }
                        dismissProgress()
                    }
                })
        )
    }

    /**
     * This function is used to dispatch a network call to fetch the asset meta info details from server.
     */
    private fun getAssetsMetaInfo() {
        // Called only from fetchMetaInfo, after an asset detail load whose asset has custom
        // fields.
        disposable.add(apiService
                .getAssetsMetaInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MetaInfoResponseKotlin>() {
                    override fun onSuccess(metaInfoResponse: MetaInfoResponseKotlin) {
                        dismissProgress()
                        processAssetUdfFields(metaInfoResponse.metainfo?.fields?.udfFields?.fields)
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException) {
                            if (e.code() == 401 || e.code() == 400) {
                                logoutUser(401)
                            }
                        }
                        dismissProgress()
                        // The snackbar is shown only while the view still exists.
                        view?.let { showSnackBar(it, getString(R.string.asset_details_udf_api_error)) }
                        // On failure the workstation list is hidden and the asset list keeps the
                        // hidden state set in onViewCreated.
                        viewBinding.layWsUdfFields.visibility = View.GONE
                    }
                })
        )
    }

    /**
     * Maps each custom field of the current asset to a display label from the meta-info JSON, then
     * shows the section or hides it when nothing was collected.
     */
    private fun processAssetUdfFields(fields: JsonObject?) {
        val udfField = assetDetails.udfFields
        val udf = HashMap<String, String>()

        udfField?.forEach {
            val fieldValue = if (udfField.containsKey(it.key)) {
                // A plain string is shown as-is. A Gson object whose "display_value" is a string
                // is treated as a date, and its "value" is formatted as milliseconds (for example
                // "86400000" parses to 86400000L). Any other shape becomes "".
                if (udfField[it.key] is String) {
                    udfField[it.key] as String
                } else if (udfField[it.key] != null) {
                    if (udfField[it.key] is LinkedTreeMap<*, *>) {
                        val hashMap = udfField[it.key] as? Map<String, Any?>
                        if (hashMap != null && hashMap["display_value"] is String) {
                            // The !! and toLong throw if such an object lacks a "value" or its
                            // text is not a whole number.
                            AEDateUtils.convertMsToDateFormat((hashMap["value"]!!).toString().toLong())
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            // The label is the meta field's "display_name". A key absent from the meta info, or
            // null meta info, gives an empty label.
            val displayName = if (fields != null && fields.has(it.key)) fields[it.key]?.asJsonObject?.get("display_name")?.asString.toString() else ""

            // A field with no label or no value is still added, with the not-available text. Rows
            // are keyed by label, so two fields with the same label collapse into one row, and the
            // last one iterated wins.
            if (fieldValue != null && displayName.equals("", true).not() && fieldValue.equals("", true).not()) {
                udf[displayName] = fieldValue
            } else {
                udf[displayName] = getString(R.string.info_not_available)
            }
        }

        // An asset with no custom fields gives an empty map here and hides the section.
        if (udf.isEmpty()) {
            viewBinding.layUdfFields.visibility = View.GONE
        } else {
            viewBinding.layUdfFields.visibility = View.VISIBLE
            setupRecyclerview(udf)
        }
    }

    /**
     * Same value and label rules as the asset fields, applied to the workstation fields from the
     * hardware response with labels from the workstation section of the meta info.
     */
    private fun processWsUdfFields(fields: JsonObject?, wsUdfFields: HashMap<String, Any?>?) {
        val allWsUdfFields = LinkedHashMap<String, String>()
        wsUdfFields?.forEach {
            val fieldValue = if (wsUdfFields.containsKey(it.key)) {
                var value = ""
                if (wsUdfFields[it.key] is String) {
                    value = wsUdfFields[it.key] as String
                } else if (wsUdfFields[it.key] is LinkedTreeMap<*, *>) {
                    // Unlike the asset path, this cast is unchecked, so a map with other key types
                    // is not caught here.
                    val hashMap: Map<String, Any?> = wsUdfFields[it.key] as LinkedTreeMap<String, Any?>
                    if (hashMap["display_value"] is String) {
                        value = AEDateUtils.convertMsToDateFormat((hashMap["value"]!!).toString().toLong())
                    }
                }
                // Non-string, non-object values, and date objects without a string
                // "display_value", stay "" and end up as not-available rows.
                value
            } else {
                ""
            }

            val displayName = if (fields != null && fields.has(it.key)) fields[it.key]?.asJsonObject?.get("display_name")?.asString.toString() else ""

            if (fieldValue != null && displayName.equals("", true).not() && fieldValue.equals("", true).not()) {
                allWsUdfFields[displayName] = fieldValue
            } else {
                allWsUdfFields[displayName] = getString(R.string.info_not_available)
            }
        }

        // An empty map, as passed when the hardware response had no workstation fields, hides this
        // section.
        if (allWsUdfFields.isEmpty()) {
            viewBinding.layWsUdfFields.visibility = View.GONE
        } else {
            viewBinding.layWsUdfFields.visibility = View.VISIBLE
            setupWsUdfRecyclerview(allWsUdfFields)
        }
    }

    private fun setupRecyclerview(udfFields: Map<String, String>) {
        // reverseLayout is true, so adapter position 0 is laid out at the bottom of the list
        // rather than the top.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        viewBinding.rvUdfFields.layoutManager = linearLayoutManager
        // TreeMap sorts rows by label in natural String order, where uppercase sorts before
        // lowercase. With the reversed layout, "Cost" and "Owner" give "Owner" above "Cost".
        val map = TreeMap(udfFields)
        val adapter = UdfAdapterKotlin(map)
        viewBinding.rvUdfFields.adapter = adapter
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // separately.
        ViewCompat.setNestedScrollingEnabled(viewBinding.rvUdfFields, false)
    }

    /**
     * Same setup as the asset list, with the same label sort and reversed layout, for the
     * workstation list.
     */
    private fun setupWsUdfRecyclerview(udfFields: Map<String, String>) {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        viewBinding.rvWsudfFields.layoutManager = linearLayoutManager
        val map = TreeMap(udfFields)
        val adapter = UdfAdapterKotlin(map)
        viewBinding.rvWsudfFields.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(viewBinding.rvWsudfFields, false)
    }

    /**
     * Sums every disk's capacity before one conversion to gigabytes. For example, disks of 500 and
     * 250 pass 750.0 to getStorageInGb.
     */
    private fun setHardDiskSpaceDetails(workstationDetailsResponse: WorkstationDetailsResponseKotlin) {
        var diskSpace = getString(R.string.info_not_available)
        val hardDiskKotlinList = workstationDetailsResponse.hardwareInformation.hardDisks

        if (!hardDiskKotlinList.isNullOrEmpty()) {
            var capacity = 0.0

            for (hardDiskKotlin in hardDiskKotlinList) {
                // A disk with a null capacity throws here.
                capacity += hardDiskKotlin.capacity!!.toDouble()
            }

            val memoryWithoutUnit = AssetApplication.getStorageInGb(capacity)
            val memoryUnit = getString(R.string.hardware_details_memory_with_unit)
            // Locale.ENGLISH keeps "." as the decimal mark on every device, and the result is
            // rounded to two places inside the unit string.
            diskSpace = String.format(memoryUnit, String.format(Locale.ENGLISH, "%.2f", memoryWithoutUnit))
        }

        viewBinding.tvProductDiskSpaceValue.text = diskSpace
    }

    private fun setMemoryInformation(memory: MemoryKotlin?) {
        if (memory?.physicalMemory != null) {
            // Converted and formatted the same way as disk space. A null memory object or a null
            // physical memory value shows the not-available text.
            val storage = AssetApplication.getStorageInGb(memory.physicalMemory?.toDouble()!!)
            val memoryText = String.format(getString(R.string.hardware_details_memory_with_unit), String.format(Locale.ENGLISH, "%.2f", storage))
            viewBinding.tvProductMemoryValue.text = memoryText
        } else {
            viewBinding.tvProductMemoryValue.text = getString(R.string.info_not_available)
        }
    }

    private fun setProcessorDetails(workstationDetailsResponse: WorkstationDetailsResponseKotlin) {
        val processorKotlinList = workstationDetailsResponse.hardwareInformation.processors

        if (!processorKotlinList.isNullOrEmpty()) {
            // Only the last processor in the list is shown.
            val processor = processorKotlinList[processorKotlinList.size - 1]

            viewBinding.tvProductPnameValue.text = if (processor.name.isNullOrEmpty().not()) {
                processor.name
            } else {
                getString(R.string.info_not_available)
            }

            var speed = getString(R.string.info_not_available)

            if (processor.speed != null) {
                // Speed is divided by 1000 and printed with two decimals, so 2400 becomes "2.40"
                // inside the speed string.
                speed = String.format(getString(R.string.hardware_details_speed_with_unit), String.format(Locale.ENGLISH, "%.2f", processor.speed!!.toDouble() / 1000))
            }

            viewBinding.tvProductProcessorSpeedValue.text = speed
        } else {
            // With no processor list, or an empty one, both processor fields show the
            // not-available text.
            viewBinding.tvProductPnameValue.text = getString(R.string.info_not_available)
            viewBinding.tvProductProcessorSpeedValue.text = getString(R.string.info_not_available)
        }
    }
}
