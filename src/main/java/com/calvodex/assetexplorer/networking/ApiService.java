package com.calvodex.assetexplorer.networking;

import com.google.gson.JsonObject;
import com.calvodex.assetexplorer.addasset.model.AddAssetResponse;
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseV3;
import com.calvodex.assetexplorer.addasset.model.BulkAssetAddResponseV3;
import com.calvodex.assetexplorer.addasset.model.ProductListResponse;
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponse;
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin;
import com.calvodex.assetexplorer.addloanasset.model.AddLoanAssetResponse;
import com.calvodex.assetexplorer.addloanasset.model.AssetListResponse;
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse;
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse;
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponse;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponse;
import com.calvodex.assetexplorer.assetdetails.model.WorkstationDetailsResponse;
import com.calvodex.assetexplorer.basesetup.LogoutResponse;
import com.calvodex.assetexplorer.editasset.model.AddProductResponse;
import com.calvodex.assetexplorer.editasset.model.AllVendorsResponse;
import com.calvodex.assetexplorer.editasset.model.EditAssetResponse;
import com.calvodex.assetexplorer.editasset.model.GetDepartmentResponse;
import com.calvodex.assetexplorer.editasset.model.GetUsedByAssetResponse;
import com.calvodex.assetexplorer.editasset.model.GetUserResponse;
import com.calvodex.assetexplorer.editasset.model.StateResponse;
import com.calvodex.assetexplorer.loanasset.model.LoanRegistryResponse;
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse;
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse;
import com.calvodex.assetexplorer.loanhistory.model.LoanHistoryResponse;
import com.calvodex.assetexplorer.login.model.LoginResponse;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;
import com.calvodex.assetexplorer.searchasset.model.MetaInfoResponse;
import com.calvodex.assetexplorer.searchasset.model.SearchAssetResponse;
import com.calvodex.assetexplorer.webrdp.model.WebRdpResponseKotlin;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for the server calls. Paths with a leading slash resolve from the host root of
 * the base URL. Paths without one, such as "api/v3/workstations" or "sdpapi/auth", resolve under
 * the base URL's own path, so the two forms reach the same place only when the base URL has no
 * path. Most v3 calls, including PUT and POST, send their data as a JSON string in the input_data
 * query parameter, so it is URL-encoded into the query string rather than sent as a body. Several
 * methods share "/api/v3/assets" and differ only in the response type they parse into. A null
 * query value is left out of the URL, while a null path value makes Retrofit throw. Path
 * parameters marked encoded = true are inserted as given, slashes included, so the caller must
 * pass them already encoded. Single emits one response or an error. Observable here emits the one
 * response and then completes.
 */
public interface ApiService {

    /**
     * This method is used to display the Asset List
     *
     * @param searchCriteria from the input data
     * @return AssetListResponse
     */
    @GET("/api/v3/assets")
    Single<AssetListResponse> getSearchSytaBex(@Query("input_data") String searchCriteria);

    /**
     * This method is used to get scanned asset Detail
     *
     * @param searchCriteria Barcode
     * @return SearchAssetByBarcodeResponse
     */
    @GET("/api/v3/assets")
    Single<SearchAssetByBarcodeResponse> getScannedAsset(@Query("input_data") String searchCriteria);

    /**
     * This method is used to Filter the AssetList based on State
     *
     * @param filter StateId
     * @return StateResponse
     */
    @GET("/api/v3/assets/state")
    Observable<StateResponse> searchAssetStateList(@Query("input_data") String filter);

    /**
     * This method is used to Filter the AssetList based on Department
     *
     * @param filter deptName
     * @return GetDepartmentResponse
     */
    @GET("/api/v3/assets/department")
    Observable<GetDepartmentResponse> getSearchDepartmentList(@Query("input_data") String filter);

    /**
     * This method is used to display the AssetList based on Site Name
     *
     * @param search siteName
     * @return SiteListResponse
     */
    @GET("/api/v3/assets/site")
    Observable<SiteListResponseKotlin> searchSiteName(@Query("input_data") String search);

    /**
     * This method is used to display the AssetList based on UserName
     *
     * @param search userName
     * @return UsersResponse
     */
    @GET("/api/v3/users")
    Single<UsersResponse> searchUserName(@Query("input_data") String search);


    /**
     * This method is used to get Loaned Asset Details.
     *
     * @param loanId loanId
     * @return LoanedAssetsResponse
     */
    @GET("/api/v3/asset_loans/{loan_id}")
    Single<LoanedAssetsResponse> getLoanedAssetDetails(@Path("loan_id") int loanId);

    /**
     * This method is used to extend loan
     *
     * @param jsonObject json object with loan request details
     * @return ExtendAssetsResponse
     */
    @PUT("/api/v3/loaned_assets/extend")
    Single<ExtendAssetsResponse> extendLoan(@Query("input_data") String jsonObject);

    /**
     * This method is used to get asset State details.
     *
     * @param assetStateId assetStateId
     * @return StateResponse
     */
    @GET("/api/v3/assets/state/{state_id}")
    Observable<StateResponse> getAssetStateDetail(@Path("state_id") String assetStateId);

    /**
     * This method is used to fetch the history of a loan.
     *
     * @param json searchCriteria from the input data
     * @return LoanHistoryResponse
     */
    @GET("api/v3/asset_loans/{loan_id}/history")
    Observable<LoanHistoryResponse> fetchLoanHistory(@Path("loan_id") String assetStateId, @Query("input_data") String json);

    /**
     * This method is used to return loan request.
     *
     * @param jsonObject json object with loan request details
     * @return ReturnLoanResponse
     */
    @PUT("/api/v3/loaned_assets/return")
    Single<ReturnLoanResponse> returnLoan(@Query("input_data") String jsonObject);

    /**
     * This method is used to create new loan
     *
     * @param jsonObject json object
     * @return AddLoanAssetResponse
     */
    @POST("/api/v3/asset_loans")
    Single<AddLoanAssetResponse> addNewLoan(@Query("input_data") String jsonObject);

    /**
     * This method is used to display the Asset List
     *
     * @param jsonObject from the input data
     * @return SearchAssetResponse
     */
    @GET("/api/v3/assets")
    Single<SearchAssetResponse> searchAsset(@Query("input_data") String jsonObject);

    /**
     * This method is used to get Asset Details
     *
     * @param assetId from the input data
     * @return AssetDetailResponse
     */
    @GET("/api/v3/assets/{assetId}")
    Single<AssetDetailResponse> getAssetDetails(@Path("assetId") String assetId);

    /**
     * This method is used to get the Web RDP list
     *
     * @param input_data - search request parameter
     * @return WebRdpResponse
     */
    @GET("api/v3/workstations")
    Single<WebRdpResponseKotlin> getWebRdpList(@Query("input_data") String input_data);

    /**
     * This method is used to get the workstation details
     *
     * @param workstationId - id of the workstation
     * @return WorkstationDetailsResponse
     */
    @GET("api/v3/workstations/{workstationId}")
    Single<WorkstationDetailsResponse> getWorkstationHardware(@Path("workstationId") String workstationId);

    /**
     * This method is used to get the workstation details
     *
     * @param endpoint - endpoint for getting network/os/drives detail
     * @param input_data - input data for the get request
     * @return SoftwareListResponse
     */
    @GET("api/v3/workstations/{workstationId}/{endPoint}")
    Single<SoftwareListResponse> getWorkstationSoftwares(@Path(value = "endPoint", encoded = true) String endpoint,
                                                         @Path("workstationId") String workstationId,
                                                         @Query("input_data") String input_data);

    /**
     * This method is used to login the user with AD domain
     *
     * @param username username of the user
     * @param password password of the user
     * @param format format for the input data
     * @param from requested from
     * @param domain selected AD domain
     * @return LoginResponse
     */
    @FormUrlEncoded
    @POST("sdpapi/auth")
    Single<LoginResponse> loginUserWithAd(@Field("username") String username,
                                          @Field("password") String password,
                                          @Query("format") String format,
                                          @Query("requestFrom") String from,
                                          @Query("domain") String domain,
                                          @Header("device_id") String deviceToken);

    /**
     * Checks whether AD login is on. The action is fixed in the path, so no argument can change
     * it. Unlike the other domainServlet calls, this path has no leading slash, so it resolves
     * under the base URL's path. The body is parsed straight into a Boolean, so the server must
     * answer with a bare true or false that the converter can read.
     */
    @GET("domainServlet/AJaxDomainServlet?action=isADEnabled")
    Single<Boolean> isAdEnabled();

    /**
     * This method is used to fetch the ad domains along with service provider using the
     * search string
     * @param search search string
     * @return String
     */
    @GET("/domainServlet/AJaxDomainServlet?action=searchLocalAuthDomain")
    Single<String> getAdDomains(@Query("search") String search);

    /**
     * This method is used to fetch all the public active domains
     * @return String
     */
    @GET("/domainServlet/AJaxDomainServlet?action=showAllPublicDomains")
    Single<String> showAllPublicDomains();

    /**
     * This api is used to add a new asset
     *
     * @param json       - input data for the post request
     * @param OPERATION_NAME to create cis
     * @param requestFrom to indicate that the request is given frm our app
     * @return AddAssetResponse
     */
    @POST("/api/cmdb/ci")
    Single<AddAssetResponse> addNewAsset(@Body String json, @Query("OPERATION_NAME") String OPERATION_NAME,
                                         @Query("requestFrom") String requestFrom);

    /**
     * This api is used to add a new asset V3
     *
     * @param module - selected module name
     * @param inputdata - input data for the post request
     * @return AddAssetResponseV3
     */
    @POST("/api/v3/{type}")
    Observable<AddAssetResponseV3> addAssetV3(@Path("type") String module, @Query("input_data") String inputdata);

    /**
     * This api is used to add multiple assets V3
     *
     * @param module - selected module name
     * @param inputdata - input data for the post request
     * @return BulkAssetAddResponseV3
     */
    @POST("/api/v3/{type}")
    Observable<BulkAssetAddResponseV3> addBulkAssetV3(@Path("type") String module, @Query("input_data") String inputdata);

    /**
     * This method is used for getting from_asset and to_asset.
     *
     * @param url @link{Url}.
     * @return Observable<JsonObject>
     */
    @GET()
    Observable<JsonObject> getHrefValues(@Url String url);

    /**
     * This method is used for getting multiple assets
     *
     * @param searchInput Should be title_columns,barcode_columns
     * @return SearchAssetResponse
     */
    @GET("/api/v3/assets")
    Single<SearchAssetResponse> getAllAssets(@Query("input_data") String searchInput);

    /**
     * This method will be used for getting product types.
     *
     * @param searchInput the search input, which includes the type of product
     * @return ProductTypesResponse
     */
    @GET("{endPoint}")
    Single<ProductTypesResponse> getProductType(@Path(value = "endPoint", encoded = true) String endPoint,
                                                @Query("input_data") String searchInput);

    /**
     * This method will be used for getting product name.
     *
     * @param searchInput the search input, which includes the type of product
     * @return ProductListResponse
     */
    @GET("{endPoint}")
    Single<ProductListResponse> getProductNameWithType(@Path(value = "endPoint", encoded = true) String endPoint,
                                                       @Query("input_data") String searchInput);

    /**
     * This method is used for getting site name
     *
     * @param searchInput Should be title_columns,barcode_columns
     * @return SiteListResponse
     */
    @GET("/api/v3/assets/site")
    Single<SiteListResponseKotlin> getSiteName(@Query("input_data") String searchInput);

    /**
     * This method is use to get Metainfo from Server.
     *
     * @return MetaInfoResponse
     */
    @GET("/api/v3/assets/metainfo/")
    Single<MetaInfoResponse> getAssetsMetainfo();


    /**
     * This method is used for getting all loanable assets
     *
     * @param searchInput Should be title_columns,barcode_columns
     * @return AssetListResponse
     */
    @GET("/api/v3/assets")
    Single<AssetListResponse> loanableAssets(@Query("input_data") String searchInput);

    /**
     * This method used to load the Loan Registry
     *
     * @param searchInput searchInput
     * @return LoanRegistryResponse
     */
    @GET("/api/v3/asset_loans")
    Single<LoanRegistryResponse> getAllLoanRegistry(@Query("input_data") String searchInput);


    /**
     * This method is used to display the AssetList based on the Department.
     *
     * @return GetDepartmentResponse
     */
    @GET("/api/v3/assets/department")
    Observable<GetDepartmentResponse> getDepartmentList();

    /**
     * This method is used to display the AssetList based on the Department Users.
     *
     * @param search search
     * @return getUserResponse
     */
    @GET("/api/v3/assets/user")
    Observable<GetUserResponse> getDepartmentUsersList(@Query("input_data") String search);

    /**
     * This method is used to display the AssetList based on the State details
     *
     * @return stateResponse
     */
    @GET("/api/v3/assets/state")
    Observable<StateResponse> getAssetStateList();

    /**
     * This method is used to display vendors list to edit assets
     *
     * @return AllVendorsResponse
     */
    @GET("/api/v3/assets/vendor")
    Observable<AllVendorsResponse> getVendorsList();

    /**
     * This method is used to search assets for association to an asset
     *
     * @param input_data search string
     * @return GetUsedByAssetResponse
     */
    @GET("/api/v3/assets/used_by_asset")
    Observable<GetUsedByAssetResponse> searchAssetForAssociation(@Query("input_data") String input_data);

    /**
     * Updates one asset. The asset id goes in the path and the changed fields go as a JSON string
     * in input_data, not in a request body. Retrofit encodes the id before placing it in the path,
     * so a raw id can be passed. The result shares EditAssetResponse with editWorkStation, so one
     * response model serves both edits.
     */
    @PUT("/api/v3/assets/{asset_id}")
    Observable<EditAssetResponse> editAsset(@Path("asset_id") String assetId,
                                            @Query("input_data") String jsonObject);

    /**
     * Updates a workstation through its own endpoint rather than the generic asset one. The
     * input_data payload and the EditAssetResponse result take the same form as in editAsset.
     * Retrofit encodes the workstation id before placing it in the path.
     */
    @PUT("/api/v3/workstations/{workstation_id}")
    Observable<EditAssetResponse> editWorkStation(@Path("workstation_id") String workstationId,
                                                  @Query("input_data") String jsonObject);

    /**
     * Fetches the workstation metainfo. The trailing slash is sent as part of the path. The result
     * parses into the same MetaInfoResponse type as getAssetsMetainfo, so that model must fit both
     * the asset and the workstation payloads.
     */
    @GET("/api/v3/workstations/metainfo/")
    Single<MetaInfoResponse> getWorkStationMetainfo();

    /**
     * This method is used to logout the user for the API v3
     *
     * @return LogoutResponse
     */
    @POST("api/v3/app_resources/logout")
    Single<LogoutResponse> logout(@Header("device_id") String input);

    /**
     * This method is used to add a product
     *
     * @return AddProductResponse
     */
    @POST("/api/v3/products")
    Observable<AddProductResponse> addProduct(@Query("input_data") String productData);
}
