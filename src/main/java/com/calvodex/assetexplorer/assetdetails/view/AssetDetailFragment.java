/*
 * Shows one asset's details. It first renders the asset passed in the fragment arguments, then
 * asks the server for fresher data and renders that over it. Server and workstation product types
 * go through a hardware request that also fills the disk, memory, processor, IP and workstation
 * UDF rows; every other type, or a missing internal name, goes through a plain asset-detail
 * request. After a successful detail load, a metadata request maps raw UDF keys to display names
 * for the UDF lists. All requests share one CompositeDisposable that onDestroy cancels.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin;
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponse;
import com.calvodex.assetexplorer.assetdetails.model.HardDiskKotlin;
import com.calvodex.assetexplorer.assetdetails.model.MemoryKotlin;
import com.calvodex.assetexplorer.assetdetails.model.WorkstationDetailsResponse;
import com.calvodex.assetexplorer.assetdetails.presenter.UdfAdapter;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseFragment;
import com.calvodex.assetexplorer.basesetup.BuildVersions;
import com.calvodex.assetexplorer.database.DatabaseManager;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.searchasset.model.LoanDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.MetaInfoResponse;
import com.calvodex.assetexplorer.utils.AEDateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.HttpException;

public class AssetDetailFragment extends BaseFragment {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreateView, so they are null
     * until that call and must not be touched earlier.
     */
    @BindView(R.id.tv_product_name_value)
    TextView tvProductNameValue;

    @BindView(R.id.tv_product_type_value)
    TextView tvProductTypeValue;
    @BindView(R.id.tv_product_status_value)
    TextView tvAssetStateValue;

    @BindView(R.id.tv_asset_name_value)
    TextView tvAssetNameValue;

    @BindView(R.id.tv_product_site_value)
    TextView tvAssetSiteValue;

    @BindView(R.id.tv_department_value)
    TextView tvDepartmentValue;

    @BindView(R.id.tv_product_barcode_value)
    TextView tvBarcodeValue;

    @BindView(R.id.tv_org_serial_value)
    TextView tvOrgSerialNo;

    @BindView(R.id.tv_vendor_value)
    TextView tvVendorValue;

    @BindView(R.id.tv_product_asset_tag_value)
    TextView tvProductAssetTagValue;

    @BindView(R.id.tv_product_manufacturer)
    TextView tvProductManufacturer;

    @BindView(R.id.tv_cost_value)
    TextView tvCostValue;

    @BindView(R.id.tv_cost_currency)
    TextView tvCostCurrency;

    @BindView(R.id.tv_acq_date)
    TextView tvAcqDate;

    @BindView(R.id.tv_exp_date)
    TextView tvExpDate;

    @BindView(R.id.tv_product_ip_address)
    TextView tvProductIpAddress;

    @BindView(R.id.tv_product_memory_value)
    TextView tvProductMemoryValue;

    @BindView(R.id.tv_product_os_value)
    TextView tvProductOsValue;

    @BindView(R.id.tv_product_service_tag)
    TextView tvProductServiceTag;

    @BindView(R.id.tv_associated_to)
    TextView tvAssociatedTo;

    @BindView(R.id.tv_product_disk_space_value)
    TextView tvProductDiskSpaceValue;

    @BindView(R.id.tv_product_pname_value)
    TextView tvProductPnameValue;

    @BindView(R.id.tv_product_processor_speed_value)
    TextView tvProductProcessorSpeedValue;

    @BindView(R.id.tv_product_last_logged_user)
    TextView tvProductLastLoggedUser;

    @BindView(R.id.tv_user_value)
    TextView tvUserValue;

    @BindView(R.id.tv_waranty_expiry_date_value)
    TextView tvWarrantExpDate;

    @BindView(R.id.tv_product_location_value)
    TextView tvProductLocationValue;

    @BindView(R.id.tv_product_region_value)
    TextView tvProductRegionValue;

    /**
     * Both UDF RecyclerViews get a reversed vertical LinearLayoutManager and a UdfAdapter over
     * display-name-to-value pairs.
     */
    @BindView(R.id.rv_udf_fields)
    RecyclerView rvUdfFields;

    @BindView(R.id.rv_wsudf_fields)
    RecyclerView rvWsUdfFields;

    /**
     * Made visible in onViewCreated only for server or workstation product types, whose hardware
     * rows live inside it.
     */
    @BindView(R.id.lay_workstation_additional_fields)
    LinearLayout layWorkstationAdditionalFields;

    @BindView(R.id.lay_udf_fields)
    LinearLayout layUdfFields;

    @BindView(R.id.lay_ws_udf_fields)
    LinearLayout layWsUdfFields;

    /**
     * Whole content area; 404 and 403 replies hide it and show layEmptyView with txtMessage
     * instead. It also anchors the network snackbars.
     */
    @BindView(R.id.parent_lay)
    NestedScrollView parentLay;

    @BindView(R.id.tv_loan_start)
    TextView tvLoanStart;

    @BindView(R.id.tv_loan_end)
    TextView tvLoanEnd;

    @BindView(R.id.lay_loan_details)
    LinearLayout layLoanDetails;

    @BindView(R.id.lay_empty_view)
    LinearLayout layEmptyView;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    /**
     * The asset being shown. It starts as the "asset_details" argument and is replaced by the
     * server's copy when a detail or hardware request succeeds, so later steps such as UDF
     * processing and recently-viewed writes use the newest copy.
     */
    private Asset assetDetails;

    /**
     * Asset type taken from a successful plain detail response.
     */
    AssetDataKotlin type;

    private Unbinder unbinder;

    /**
     * Holds every Rx subscription the fragment starts, so onDestroy can cancel any that are still
     * pending.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Built in onViewCreated against the configured server URL; every request method reads it.
     */
    private ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a Serializable Asset under
        // "asset_details"; this line and onViewCreated dereference the result without checks.
        assetDetails = (Asset) getArguments().getSerializable("asset_details");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asset_details, container, false);
        // Binding here fills all @BindView fields from the inflated layout; the returned Unbinder
        // is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and disposing before unbind cancels pending requests first, so no main-thread
        // callback can reach the views after unbind releases them.
        disposable.clear();
        disposable.dispose();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client is built each time the view is created, from the context and the server URL
        // held by AssetApplication.
        apiService = ApiClientKotlin.getClient(getContext(), AssetApplication.instance.getServerUrl()).create(ApiService.class);
        // Both UDF sections and the loan section start hidden; only a successful response and its
        // metadata make them visible again.
        layUdfFields.setVisibility(View.GONE);
        layWsUdfFields.setVisibility(View.GONE);
        layLoanDetails.setVisibility(View.GONE);

        // Internal name "server" or "workstation", in any letter case, takes the hardware path;
        // any other name, or no name, takes the plain detail path. getProductType() itself is
        // assumed non-null.
        if(assetDetails.getProductType().getInternalName() != null) {
            if (assetDetails.getProductType().getInternalName().equalsIgnoreCase("server") || assetDetails.getProductType().getInternalName().equalsIgnoreCase("workstation")) {
                layWorkstationAdditionalFields.setVisibility(View.VISIBLE);
                fetchWorkstationDetails();
            } else {
                fetchAssetDetails();
            }
        }else {
            fetchAssetDetails();
        }

        // The fetches above are asynchronous, so this first renders the argument's copy at once;
        // the network callbacks render again when the response arrives.
        setAssetDetails();
    }

    /**
     * Called only from the plain-detail success path when the asset has a UDF map. It repeats the
     * routing test from onViewCreated, so only non-server, non-workstation or unnamed types go on
     * to request asset metadata.
     */
    private void fetchMetaInfo(){
        if(assetDetails.getProductType().getInternalName() != null) {
            // servers and workstations load their meta info along with the hardware details
            if (!(assetDetails.getProductType().getInternalName().equalsIgnoreCase("server") || assetDetails.getProductType().getInternalName().equalsIgnoreCase("workstation"))) {
                getAssetsMetainfo();
            }
        }else {
            getAssetsMetainfo();
        }
    }


    /**
     * Writes each basic field from assetDetails into its TextView, with a fallback string when a
     * value is null or empty. It runs on the argument copy first and again on each server copy,
     * overwriting earlier text. getProduct(), getProductType() and getState() are dereferenced
     * without null checks and must be present.
     */
    private void setAssetDetails() {
        tvAssetNameValue.setText(assetDetails.getName());
        tvProductNameValue.setText(assetDetails.getProduct().getName());
        tvProductTypeValue.setText(assetDetails.getProductType().getName());
        tvAssetStateValue.setText(assetDetails.getState().getName());
        // Site falls back to the "not in any site" text both when there is no site and when its
        // name is empty; the other missing fields use the generic "not available" text.
        tvAssetSiteValue.setText(assetDetails.getSite() != null ? !assetDetails.getSite().getName().isEmpty() ? assetDetails.getSite().getName() : getString(R.string.asset_details_not_in_any_site) : getString(R.string.asset_details_not_in_any_site));
        tvDepartmentValue.setText(assetDetails.getDepartment() == null || assetDetails.getDepartment().getName().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getDepartment().getName());
        tvUserValue.setText(assetDetails.getUser() == null || assetDetails.getUser().getName().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getUser().getName());
        tvBarcodeValue.setText(assetDetails.getBarcode() == null || assetDetails.getBarcode().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getBarcode());
        tvOrgSerialNo.setText(assetDetails.getOrgSerialNumber() == null || assetDetails.getOrgSerialNumber().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getOrgSerialNumber());
        tvVendorValue.setText(assetDetails.getVendor() == null || assetDetails.getVendor().getName().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getVendor().getName());
        // The currency label keeps its layout text unless a base currency is configured, in which
        // case the currency is formatted into the label string.
        if (!AssetApplication.instance.getBaseCurrency().isEmpty()) {
            tvCostCurrency.setText(String.format(getString(R.string.asset_details_purchase_cost_currency), AssetApplication.instance.getBaseCurrency()));
        }
        tvCostValue.setText(assetDetails.getPurchaseCost() == null || assetDetails.getPurchaseCost().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getPurchaseCost());
        // Emptiness is judged on the display value, but the text shown is built from the raw
        // value, parsed as a long count of milliseconds and formatted by AEDateUtils; the same
        // rule holds for the expiry and warranty dates below.
        tvAcqDate.setText(assetDetails.getAcquisitionDate() == null || assetDetails.getAcquisitionDate().getDisplayValue().isEmpty() ? getString(R.string.info_not_available) : AEDateUtils.INSTANCE.convertMsToDateFormat(Long.parseLong(assetDetails.getAcquisitionDate().getValue())));
        tvExpDate.setText(assetDetails.getExpiryDate() == null || assetDetails.getExpiryDate().getDisplayValue().isEmpty() ? getString(R.string.info_not_available) : AEDateUtils.INSTANCE.convertMsToDateFormat(Long.parseLong(assetDetails.getExpiryDate().getValue())));
        tvWarrantExpDate.setText(assetDetails.getWarrantyExpiry() == null || assetDetails.getWarrantyExpiry().getDisplayValue().isEmpty() ? getString(R.string.info_not_available) : AEDateUtils.INSTANCE.convertMsToDateFormat(Long.parseLong(assetDetails.getWarrantyExpiry().getValue())));
        tvProductRegionValue.setText(assetDetails.getRegion() == null || assetDetails.getRegion().getName().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getRegion().getName());
        tvProductAssetTagValue.setText(assetDetails.getAssetTag() == null || assetDetails.getAssetTag().isEmpty() ? getString(R.string.info_not_available) : assetDetails.getAssetTag());
        // A lone "-" is treated the same as an empty location.
        tvProductLocationValue.setText(assetDetails.getLocation() == null || assetDetails.getLocation().isEmpty() || assetDetails.getLocation().equalsIgnoreCase("-") ? getString(R.string.info_not_available) : assetDetails.getLocation());
        // A null used-by asset shows the "not associated" text; otherwise the linked asset's name
        // is shown.
        tvAssociatedTo.setText(assetDetails.getUsedByAsset() == null ? getString(R.string.asset_detail_asset_not_associated) : assetDetails.getUsedByAsset().getName());
    }

    /**
     * Loads hardware data for server and workstation assets. Without a network connection it only
     * shows a snackbar, and the argument's copy stays on screen. The progress shown here is
     * dismissed in both callbacks, and dismissed again when the follow-up metadata request
     * finishes.
     */
    private void fetchWorkstationDetails() {
        if (isNetworkAvailable()) {
            showProgress(getString(R.string.loading_please_wait_message));
            disposable.add(apiService.getWorkstationHardware(assetDetails.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<WorkstationDetailsResponse>() {
                        @Override
                        public void onSuccess(WorkstationDetailsResponse workstationDetailsResponse) {
                            // The progress is dismissed for every status. Only status 2000 renders
                            // data. 3001 logs the user out. Any other status code leaves the
                            // screen as it is.
                            dismissProgress();
                            if (workstationDetailsResponse.getResponseStatus().getStatusCode() == 2000){
                                setHardWareDetails(workstationDetailsResponse);
                                setLoanDetails(workstationDetailsResponse.getHardwareInformation().getLoanStart(), workstationDetailsResponse.getHardwareInformation().getLoanEnd());
                                // The workstation metadata request is made for every 2000 reply; a
                                // null workstation UDF map is passed on as null, which makes that
                                // request hide the workstation UDF section.
                                if (workstationDetailsResponse.getHardwareInformation().getWsUdfFields() != null) {
                                    getWorkStationMetaInfo(workstationDetailsResponse.getHardwareInformation().getWsUdfFields());
                                } else {
                                    getWorkStationMetaInfo(null);
                                }
                            }else if (workstationDetailsResponse.getResponseStatus().getStatusCode() == 3001){
                                logoutUser(3001);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dismissProgress();
                            // HTTP failures are told apart by status code. 404 and 403 replace the
                            // content with an empty-state message and drop the asset from the
                            // recently viewed store. 401 and 400 both call logoutUser with 401.
                            // Other codes only dismiss the progress.
                            if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).code() == 404){
                                    parentLay.setVisibility(View.GONE);
                                    DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().deleteAsset(assetDetails);
                                    layEmptyView.setVisibility(View.VISIBLE);
                                    txtMessage.setText(getString(R.string.asset_details_item_not_found));
                                } else if (((HttpException) throwable).code() == 403) {
                                    parentLay.setVisibility(View.GONE);
                                    DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().deleteAsset(assetDetails);
                                    layEmptyView.setVisibility(View.VISIBLE);
                                    txtMessage.setText(R.string.asset_detail_view_permission_restricted_message);
                                } else if (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 400) {
                                    logoutUser(401);
                                }
                            } else {
                                // Any non-HTTP failure, such as a failed connection, sets the
                                // hardware values to "--" and shows the unable-to-connect
                                // snackbar.
                                tvProductIpAddress.setText("--");
                                tvProductOsValue.setText("--");
                                tvProductServiceTag.setText("--");
                                tvProductDiskSpaceValue.setText("--");
                                tvProductPnameValue.setText("--");
                                tvProductProcessorSpeedValue.setText("--");
                                showSnackBar(parentLay, getString(R.string.unable_to_connect_to_server));
                            }
                        }
                    }));
        } else {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * Shows the loan section when at least one loan date exists, using each date's display value;
     * a missing side reads "not available". For example, a start date with a null end shows the
     * section with the end row set to the fallback text.
     */
    private void setLoanDetails(LoanDateKotlin start, LoanDateKotlin end){
        if (start == null && end == null) {
            layLoanDetails.setVisibility(View.GONE);
        } else {
            layLoanDetails.setVisibility(View.VISIBLE);
            if (start != null) {
                tvLoanStart.setText(start.getDisplayValue());
            } else{
                tvLoanStart.setText(getString(R.string.info_not_available));
            }

            if (end != null) {
                tvLoanEnd.setText(end.getDisplayValue());
            } else{
                tvLoanEnd.setText(getString(R.string.info_not_available));
            }
        }
    }

    /**
     * Renders a hardware reply. assetDetails is replaced with the hardware record before
     * setAssetDetails runs, so the basic fields, the recently viewed entry and the later UDF
     * processing all use this record. The remaining hardware rows are filled after the database
     * write.
     */
    private void setHardWareDetails(WorkstationDetailsResponse workstationDetailsResponse) {

        String ipAddress = getString(R.string.info_not_available);
        assetDetails = workstationDetailsResponse.getHardwareInformation();
        setAssetDetails();
        // The server build number, which must be numeric text, picks the IP source. Builds below
        // BuildVersions.V3_API_CRUD give a list of network adapters, and the first adapter's
        // address is used; newer builds give a single ipAddresses string. If no value is found,
        // the fallback text stays.
        if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) < BuildVersions.V3_API_CRUD) {
            if (!workstationDetailsResponse.getHardwareInformation().getNetworkAdapters().isEmpty()) {
                ipAddress = workstationDetailsResponse.getHardwareInformation().getNetworkAdapters().get(0).getIpAddress();
            }
        } else {
            if(workstationDetailsResponse.getHardwareInformation().getIpAddresses() != null) {
                ipAddress = workstationDetailsResponse.getHardwareInformation().getIpAddresses();
            }
        }

        /*adding workstation details to database to show in recently viewed list*/

        assetDetails.setState(workstationDetailsResponse.getHardwareInformation().getState());
        assetDetails.setUdfFields(workstationDetailsResponse.getHardwareInformation().getUdfFields());
        tvAssetStateValue.setText(assetDetails.getState().getName());
        DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().insertAsset(assetDetails);

        tvProductIpAddress.setText(ipAddress);
        // OS text falls back when the OS string is null or empty; getOperatingSystem() must not be
        // null.
        tvProductOsValue.setText(workstationDetailsResponse.getHardwareInformation().getOperatingSystem().getOs() == null || workstationDetailsResponse.getHardwareInformation().getOperatingSystem().getOs().isEmpty() ? getString(R.string.info_not_available) : workstationDetailsResponse.getHardwareInformation().getOperatingSystem().getOs());
        // A service tag is shown only when the computer-system block exists and the tag is neither
        // empty nor "-".
        tvProductServiceTag.setText(workstationDetailsResponse.getHardwareInformation().getComputerSystem() != null && !workstationDetailsResponse.getHardwareInformation().getComputerSystem().getServiceTag().equalsIgnoreCase("") && !workstationDetailsResponse.getHardwareInformation().getComputerSystem().getServiceTag().equalsIgnoreCase("-") ? workstationDetailsResponse.getHardwareInformation().getComputerSystem().getServiceTag() : getString(R.string.info_not_available));
        tvAssociatedTo.setText(workstationDetailsResponse.getHardwareInformation().getUsedByAsset() == null ? getString(R.string.asset_detail_asset_not_associated) : workstationDetailsResponse.getHardwareInformation().getUsedByAsset().getName());
        // Manufacturer, and the last logged user below, fall back when the value is null or "-".
        tvProductManufacturer.setText(workstationDetailsResponse.getHardwareInformation().getComputerSystem().getSystemManufacturer() != null && !workstationDetailsResponse.getHardwareInformation().getComputerSystem().getSystemManufacturer().equalsIgnoreCase("-") ? workstationDetailsResponse.getHardwareInformation().getComputerSystem().getSystemManufacturer() : getString(R.string.info_not_available));
        tvProductLastLoggedUser.setText(workstationDetailsResponse.getHardwareInformation().getLastLoggedUser() != null && !workstationDetailsResponse.getHardwareInformation().getLastLoggedUser().equalsIgnoreCase("-") ? workstationDetailsResponse.getHardwareInformation().getLastLoggedUser() : getString(R.string.info_not_available));
        // Disk, processor and memory rows are derived values; each helper converts raw strings to
        // numbers and formats them with two decimals.
        setHardDiskSpaceDetails(workstationDetailsResponse);
        setProcessorDetails(workstationDetailsResponse);
        setMemoryInformation(workstationDetailsResponse.getHardwareInformation().getMemory());
    }

    /**
     * Loads the plain asset-detail record. On a 2000 reply it stores the returned asset in the
     * recently viewed store, makes it the current assetDetails, re-renders the basic fields and
     * loan rows, and asks for UDF metadata only when the asset has a UDF map. Any other status
     * code just dismisses the progress.
     */
    public void fetchAssetDetails() {
        if (isNetworkAvailable()) {
            showProgress(getString(R.string.loading_please_wait_message));
            disposable.add(apiService.getAssetDetails(assetDetails.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<AssetDetailResponse>() {
                        @Override
                        public void onSuccess(AssetDetailResponse assetDetailResponse) {
                            dismissProgress();
                            if (assetDetailResponse.getResponseStatus().getStatusCode() == 2000){
                                DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().insertAsset(assetDetailResponse.getAssets());
                                assetDetails = assetDetailResponse.getAssets();
                                type = assetDetails.getType();
                                setAssetDetails();
                                setLoanDetails(assetDetailResponse.getAssets().getLoanStart(), assetDetailResponse.getAssets().getLoanEnd());
                                // A null UDF map hides the UDF section without any metadata
                                // request.
                                if(assetDetails.getUdfFields() != null) {
                                    fetchMetaInfo();
                                } else {
                                    layUdfFields.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            dismissProgress();
                            // Same status handling as the hardware path, checked in a different
                            // order: 404 and 403 clear the content and the recently viewed entry,
                            // while 401 and 400 call logoutUser(401).
                            if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).code() == 404){
                                    parentLay.setVisibility(View.GONE);
                                    layEmptyView.setVisibility(View.VISIBLE);
                                    DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().deleteAsset(assetDetails);
                                    txtMessage.setText(getString(R.string.asset_details_item_not_found));
                                } else if (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 400) {
                                    logoutUser(401);
                                } else if (((HttpException) throwable).code() == 403) {
                                    parentLay.setVisibility(View.GONE);
                                    DatabaseManager.getInstance(getActivity()).recentlyViewedDataStore().deleteAsset(assetDetails);
                                    layEmptyView.setVisibility(View.VISIBLE);
                                    txtMessage.setText(R.string.asset_detail_view_permission_restricted_message);
                                }
                            } else {
                                // Connection-level failures reset the hardware rows to "--" and
                                // show the unable-to-connect snackbar, as the hardware path does.
                                tvProductIpAddress.setText("--");
                                tvProductOsValue.setText("--");
                                tvProductServiceTag.setText("--");
                                tvProductDiskSpaceValue.setText("--");
                                tvProductPnameValue.setText("--");
                                tvProductProcessorSpeedValue.setText("--");
                                showSnackBar(parentLay, getString(R.string.unable_to_connect_to_server));
                            }
                        }
                    }));
        } else {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * One workstation metadata response serves both UDF sections. Its UDF block labels the keys of
     * assetDetails' UDF map, and its workstation UDF block labels the keys passed in. This is
     * called only after a successful hardware reply, so assetDetails is already the hardware
     * record.
     */
    private void getWorkStationMetaInfo(HashMap<String, Object> WsUdfFields) {
        disposable.add(apiService.getWorkStationMetainfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MetaInfoResponse>() {
                    @Override
                    public void onSuccess(MetaInfoResponse metaInfoResponse) {
                        dismissProgress();
                        // Asset UDFs are processed from this response when assetDetails' UDF map
                        // is non-null. Workstation UDFs come from a separate field block of the
                        // same metadata.
                        if (assetDetails.getUdfFields() != null) {
                            processAssetUdfFields(metaInfoResponse.getMetainfo().getFields().getUdfFields().getFields());
                        } else {
                            layUdfFields.setVisibility(View.GONE);
                        }
                        if (WsUdfFields != null) {
                            processWsUdfFields(metaInfoResponse.getMetainfo().getFields().getWsUdfFields().getFields(), WsUdfFields);
                        } else {
                            layWsUdfFields.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure both UDF sections stay hidden, as set in onViewCreated, and
                        // no message is shown; only 401 and 400 lead to logoutUser(401).
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 400) {
                                logoutUser(401);
                            }
                        }
                        dismissProgress();
                    }

                }));
    }

    /**
     * Requests asset metadata for non-server types. On success the UDF block's display names label
     * the asset's UDF rows. On any error the section is hidden and a snackbar reports the UDF
     * failure; 401 and 400 also call logoutUser(401).
     */
    private void getAssetsMetainfo() {
        disposable.add(apiService.getAssetsMetainfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MetaInfoResponse>() {
                    @Override
                    public void onSuccess(MetaInfoResponse metainfo) {
                        dismissProgress();
                        processAssetUdfFields(metainfo.getMetainfo().getFields().getUdfFields().getFields());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() == 401 || ((HttpException) throwable).code() == 400) {
                                logoutUser(401);
                            }
                        }
                        dismissProgress();
                        showSnackBar(getView(), getString(R.string.asset_details_udf_api_error));
                        layUdfFields.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Builds display-name-to-value pairs for assetDetails' UDF map, labelled by the metadata
     * JsonObject. Each key's value is resolved first, then its display name. Every key adds an
     * entry, so the section is hidden only when the UDF map has no keys. Entries go into a
     * HashMap, so when two keys share a display name only one survives.
     */
    private void processAssetUdfFields(JsonObject fields) {
        String value = "";
        String displayname = "";
        Set<String> udfFieldSet = assetDetails.getUdfFields().keySet();
        HashMap<String, String> allUdfFields = new HashMap<>();

        for (String key : udfFieldSet) {

            if (assetDetails.getUdfFields().containsKey(key)) {
                // There are three value shapes. A plain String is used as is. A Gson LinkedTreeMap
                // whose "display_value" is a String is a date object: its "value" string is parsed
                // as milliseconds and formatted by AEDateUtils, and a missing "value" throws.
                // Anything else, including null, becomes empty.
                if ((assetDetails.getUdfFields().get(key) instanceof String) && assetDetails.getUdfFields().get(key) != null) {
                    value = (String) (assetDetails.getUdfFields().get(key));
                } else if (assetDetails.getUdfFields().get(key) != null && (assetDetails.getUdfFields().get(key) instanceof LinkedTreeMap)) {
                    LinkedTreeMap<String, Object> valueTreeMap = (LinkedTreeMap<String, Object>) assetDetails.getUdfFields().get(key);
                    if ((valueTreeMap != null && valueTreeMap.get("display_value") instanceof String)) {
                        value = AEDateUtils.INSTANCE.convertMsToDateFormat(Long.parseLong((String) Objects.requireNonNull(valueTreeMap.get("value"))));
                    } else {
                        value = "";
                    }
                } else {
                    value = "";
                }
            }else{
                value = "";
            }

            // The display name is the "display_name" string of the key's entry in the metadata;
            // keys absent from the metadata get an empty name.
            if (fields.has(key)) {
                displayname = fields.get(key).getAsJsonObject().get("display_name").getAsString();
            }else{
                displayname = "";
            }
            // A pair whose name and value are both non-empty keeps its value; otherwise the name
            // maps to the "not available" text. Keys without metadata therefore all land under the
            // empty name as one fallback entry. Example: value "Blue" with display name "Colour"
            // gives Colour → Blue, while an empty value with display name "Size" gives Size → not
            // available.
            if(value != null && displayname  != null && !displayname.equalsIgnoreCase("") && !value.equalsIgnoreCase("")) {
                allUdfFields.put(displayname, value);
            } else if(displayname != null ){
                allUdfFields.put(displayname, getString(R.string.info_not_available));
            }
        }

        if (allUdfFields.isEmpty()) {
            layUdfFields.setVisibility(View.GONE);
        } else {
            layUdfFields.setVisibility(View.VISIBLE);
            setupRecyclerview(allUdfFields);
        }
    }

    /**
     * Same resolution as processAssetUdfFields, applied to the workstation UDF map passed in and
     * labelled by the workstation UDF block. The LinkedHashMap keeps insertion order, but
     * setupWsUdfRecyclerview copies it into a TreeMap, so the rows still end up sorted by display
     * name.
     */
    private void processWsUdfFields(JsonObject fields, HashMap<String, Object> workStationUdfFields) {
        String value = "";
        String displayname = "";
        Set<String> wsUdfFieldSet = workStationUdfFields.keySet();
        LinkedHashMap< String, String> allWsUdfFields = new LinkedHashMap<>();

        for (String key : wsUdfFieldSet) {

            if (workStationUdfFields.containsKey(key)) {
                if ((workStationUdfFields.get(key) != null) && (workStationUdfFields.get(key) instanceof String)) {
                    value = (String) (workStationUdfFields.get(key));
                } else if ((workStationUdfFields.get(key) != null) && (workStationUdfFields.get(key) instanceof LinkedTreeMap)) {
                    LinkedTreeMap<String, Object> valueTreeMap = (LinkedTreeMap<String, Object>) workStationUdfFields.get(key);
                    if ((valueTreeMap != null && valueTreeMap.get("display_value") instanceof String)) {
                        value = AEDateUtils.INSTANCE.convertMsToDateFormat(Long.parseLong((String) Objects.requireNonNull(valueTreeMap.get("value"))));
                    } else {
                        value = "";
                    }
                } else {
                    value = "";
                }
            }else{
                value = "";
            }

            if (fields.has(key)) {
                displayname = fields.get(key).getAsJsonObject().get("display_name").getAsString();
            }else{
                displayname = "";
            }
            if(value != null && displayname != null && !displayname.equalsIgnoreCase("") && !value.equalsIgnoreCase("")) {
                allWsUdfFields.put(displayname, value);
            } else if(displayname != null ){
                allWsUdfFields.put(displayname, getString(R.string.info_not_available));
            }

        }

        if (allWsUdfFields.isEmpty()) {
            layWsUdfFields.setVisibility(View.GONE);
        } else {
            layWsUdfFields.setVisibility(View.VISIBLE);
            setupWsUdfRecyclerview(allWsUdfFields);
        }
    }

    /**
     * The TreeMap sorts rows by display name in natural String order, which is case-sensitive.
     * reverseLayout=true places adapter position 0 at the bottom of the list. Turning off nested
     * scrolling lets the enclosing NestedScrollView scroll the list together with the rest of the
     * page.
     */
    private void setupRecyclerview(Map<String, String> allUdfFields) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvUdfFields.setLayoutManager(layoutManager);
        TreeMap<String ,String > treeMap = new TreeMap<>(allUdfFields);
        UdfAdapter adapter = new UdfAdapter(getContext(), treeMap);
        rvUdfFields.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(rvUdfFields, false);
    }

    /**
     * Same setup as setupRecyclerview, for the workstation UDF list.
     */
    private void setupWsUdfRecyclerview(Map<String, String> allUdfFields) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvWsUdfFields.setLayoutManager(layoutManager);
        TreeMap<String ,String > treeMap = new TreeMap<>(allUdfFields);
        UdfAdapter adapter = new UdfAdapter(getContext(), treeMap);
        rvWsUdfFields.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(rvWsUdfFields, false);
    }

    /**
     * Sums the capacity strings of all hard disks, converts the total with
     * AssetApplication.getStorageInGb and formats it with two decimals. Locale.ENGLISH keeps a dot
     * as the decimal separator whatever the device locale. Example: capacities "500" and "250" add
     * up to 750.0 before conversion. A null or empty disk list shows the fallback text, and every
     * capacity must parse as a double.
     */
    private void setHardDiskSpaceDetails(WorkstationDetailsResponse workstationDetailsResponse) {
        Double totalCapacity = 0.0;
        String diskSpace = getString(R.string.info_not_available);
        if (workstationDetailsResponse.getHardwareInformation().getHardDisks() != null && !workstationDetailsResponse.getHardwareInformation().getHardDisks().isEmpty()) {
            for (HardDiskKotlin hardDisk : workstationDetailsResponse.getHardwareInformation().getHardDisks()) {
                totalCapacity = totalCapacity + Double.parseDouble(hardDisk.getCapacity());
            }
            Double diskSpaceInGB = AssetApplication.getStorageInGb(totalCapacity);
            // The two-decimal number is inserted into the hardware_details_memory_with_unit
            // resource, the same pattern the memory row uses.
            diskSpace = String.format(getString(R.string.hardware_details_memory_with_unit), String.format(Locale.ENGLISH, "%.2f", diskSpaceInGB));
        }
        tvProductDiskSpaceValue.setText(diskSpace);
    }

    /**
     * Physical memory is parsed, converted with getStorageInGb and shown with two decimals; a null
     * value shows the fallback text. memory itself must not be null.
     */
    private void setMemoryInformation(MemoryKotlin memory) {
        if (memory.getPhysicalMemory() != null) {
            Double physicalMemoryInGB = AssetApplication.getStorageInGb(Double.parseDouble(memory.getPhysicalMemory()));
            tvProductMemoryValue.setText(String.format(getString(R.string.hardware_details_memory_with_unit), String.format(Locale.ENGLISH, "%.2f", physicalMemoryInGB)));
        } else {
            tvProductMemoryValue.setText(getString(R.string.info_not_available));
        }
    }

    /**
     * Only the last processor in the list is shown. Its speed string is divided by 1000 and shown
     * with two decimals in the speed-with-unit string, so "2400" becomes 2.4 and prints as "2.40".
     * An empty list sets both rows to the fallback text; a null or empty name, or a null speed,
     * falls back for that row only. getProcessors() must not be null.
     */
    private void setProcessorDetails(WorkstationDetailsResponse workstationDetailsResponse) {
        if (!workstationDetailsResponse.getHardwareInformation().getProcessors().isEmpty()) {
            int lastIndex = workstationDetailsResponse.getHardwareInformation().getProcessors().size() - 1;
            tvProductPnameValue.setText(workstationDetailsResponse.getHardwareInformation().getProcessors().get(lastIndex).getName() == null || workstationDetailsResponse.getHardwareInformation().getProcessors().get(lastIndex).getName().isEmpty() ? getString(R.string.info_not_available) : workstationDetailsResponse.getHardwareInformation().getProcessors().get(lastIndex).getName());
            String speed = getString(R.string.info_not_available);
            if (workstationDetailsResponse.getHardwareInformation().getProcessors().get(lastIndex).getSpeed() != null) {
                Double processorSpeedInGhz = Double.parseDouble(workstationDetailsResponse.getHardwareInformation().getProcessors().get(lastIndex).getSpeed()) / 1000.0;
                speed = String.format(getString(R.string.hardware_details_speed_with_unit), String.format(Locale.ENGLISH, "%.2f", (processorSpeedInGhz)));
            }
            tvProductProcessorSpeedValue.setText(speed);
        } else {
            tvProductPnameValue.setText(getString(R.string.info_not_available));
            tvProductProcessorSpeedValue.setText(getString(R.string.info_not_available));
        }
    }

}
