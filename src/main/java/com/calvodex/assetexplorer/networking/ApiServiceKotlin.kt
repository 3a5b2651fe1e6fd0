/*
 * Declares the Retrofit interface the app uses to reach its server: each method maps one HTTP
 * call, and Retrofit builds the implementation from these annotations. Most calls pass a
 * caller-built string as the input_data query parameter. Each returns an RxJava Single or
 * Observable that performs the request when subscribed and parses the body into the named response
 * model. Paths that start with a slash resolve from the host root, while those without one resolve
 * under the base URL path. Several methods hit the same endpoint and differ only in the model or
 * stream type they parse into, so the method chosen decides how the same JSON is read.
 */
package com.calvodex.assetexplorer.networking

import com.google.gson.JsonObject
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseKotlin
import com.calvodex.assetexplorer.addasset.model.AddAssetResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.BulkAssetAddResponseV3Kotlin
import com.calvodex.assetexplorer.addasset.model.ProductListResponseKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypesResponseKotlin
import com.calvodex.assetexplorer.addasset.model.SiteListResponseKotlin
import com.calvodex.assetexplorer.addloanasset.model.AddLoanAssetResponse
import com.calvodex.assetexplorer.addloanasset.model.AssetListResponse
import com.calvodex.assetexplorer.addloanasset.model.ReturnLoanResponse
import com.calvodex.assetexplorer.addloanasset.model.UsersResponse
import com.calvodex.assetexplorer.assetdetails.model.AssetDetailResponseKotlin
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponseKotlin
import com.calvodex.assetexplorer.assetdetails.model.WorkstationDetailsResponseKotlin
import com.calvodex.assetexplorer.basesetup.LogoutResponse
import com.calvodex.assetexplorer.editasset.model.AddProductResponse
import com.calvodex.assetexplorer.editasset.model.AllVendorsResponse
import com.calvodex.assetexplorer.editasset.model.EditAssetResponse
import com.calvodex.assetexplorer.editasset.model.GetDepartmentResponse
import com.calvodex.assetexplorer.editasset.model.GetUsedByAssetResponse
import com.calvodex.assetexplorer.editasset.model.GetUserResponse
import com.calvodex.assetexplorer.editasset.model.StateResponse
import com.calvodex.assetexplorer.loanasset.model.LoanRegistryResponse
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsResponse
import com.calvodex.assetexplorer.loandetails.model.LoanedAssetsResponse
import com.calvodex.assetexplorer.loanhistory.model.LoanHistoryResponse
import com.calvodex.assetexplorer.login.model.AuthenticationResponse
import com.calvodex.assetexplorer.login.model.DomainResponse
import com.calvodex.assetexplorer.login.model.LoginPropertiesResponse
import com.calvodex.assetexplorer.login.model.LoginPropertiesResult
import com.calvodex.assetexplorer.login.model.LoginResponseKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.MetaInfoResponseKotlin
import com.calvodex.assetexplorer.searchasset.model.SearchAssetResponseKotlin
import com.calvodex.assetexplorer.webrdp.model.WebRdpResponseKotlin

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiServiceKotlin {

    /**
     * Same request as getSubDomainsV3; this variant yields an Observable and the other a Single,
     * so callers pick whichever stream type fits their chain.
     */
    @GET("/api/v3/app_resources/domains")
    fun getDomainsV3(@Query("input_data") apiRequestBody: String): Observable<DomainResponse>

    @GET("/api/v3/app_resources/domains")
    fun getSubDomainsV3(@Query("input_data") apiRequestBody: String): Single<DomainResponse>

    @GET("/api/v3/app_resources/properties")
    fun setBasicProperties(): Single<LoginPropertiesResponse>

    @GET("/api/v3/app_resources/post_login_props")
    fun loadLoginProperties(): Single<LoginPropertiesResult>

    /**
     * POST with no body: the request data travels URL-encoded in the input_data query parameter,
     * with device_id and device-uid as headers, the same pair logout sends.
     */
    @POST("/api/v3/app_resources/authenticate")
    fun authenticateUser(@Query("input_data") apiRequestBody: String,
                         @Header("device_id") deviceId:String,
                         @Header("device-uid") deviceUid:String):Single<AuthenticationResponse>

    @GET("/api/v3/assets/metainfo")
    fun getAssetsMetaInfo(): Single<MetaInfoResponseKotlin>

    @GET("/api/v3/workstations/metainfo")
    fun getWorkStationMetaInfo(): Single<MetaInfoResponseKotlin>

    /**
     * encoded = true inserts endPoint without percent-encoding, so a caller value like a/b keeps
     * its slash instead of becoming a%2Fb. Whether the value begins with a slash decides if it
     * resolves from the host root or under the base URL path; getProductNameWithType,
     * searchProductNameWithType and searchProductType use the same template.
     */
    @GET("{endPoint}")
    fun getProductType(@Path(value = "endPoint", encoded = true) endPoint: String,@Query("input_data") productTypeRequestBody: String): Single<ProductTypesResponseKotlin>

    @GET("{endPoint}")
    fun getProductNameWithType(@Path(value = "endPoint", encoded = true) endPoint: String,@Query("input_data") productNameRequestBody: String): Single<ProductListResponseKotlin>

    @GET("/api/v3/assets/site")
    fun getSiteName(@Query("input_data") productNameRequestBody: String): Single<SiteListResponseKotlin>

    /**
     * Unlike the v3 calls, the payload goes in the request body, converted by whichever converter
     * the Retrofit instance has, while OPERATION_NAME and requestFrom ride in the query string.
     */
    @POST("/api/cmdb/ci")
    fun addNewAsset(@Body apiRequestBody: String,
                    @Query("OPERATION_NAME") operation: String,
                    @Query("requestFrom") requestFrom: String): Single<AddAssetResponseKotlin>

    /**
     * type fills one path segment and is percent-encoded, so a value containing a slash is sent as
     * %2F rather than as a nested path.
     */
    @POST("/api/v3/{type}")
    fun addAssetV3(@Path("type") type: String, @Query("input_data") apiRequestBody: String): Observable<AddAssetResponseV3Kotlin>

    /**
     * Same POST as addAssetV3 but parsed into BulkAssetAddResponseV3Kotlin, the model
     * BulkAddAssetResponseDeserializer builds from either an assets or a workstations array and
     * from a single or listed response_status.
     */
    @POST("/api/v3/{type}")
    fun addBulkAssetV3(@Path("type") type: String, @Query("input_data") apiRequestBody : String): Observable<BulkAssetAddResponseV3Kotlin>

    /**
     * searchAsset, getAllAssets and getScannedAsset, plus loanableAssets and getSearchSytaBex
     * further down, all GET /api/v3/assets with input_data; only the model the response is parsed
     * into differs.
     */
    @GET("/api/v3/assets")
    fun searchAsset(@Query("input_data") requestData: String): Single<SearchAssetResponseKotlin>

    @GET("/api/v3/assets")
    fun getAllAssets(@Query("input_data") apiRequestBody: String): Single<SearchAssetResponseKotlin>

    /**
     * assetId is percent-encoded into a single path segment after /api/v3/assets/.
     */
    @GET("/api/v3/assets/{assetId}")
    fun getAssetDetails(@Path("assetId") assetId: String): Single<AssetDetailResponseKotlin>

    @GET("/api/v3/assets")
    fun getScannedAsset(@Query("input_data") requestData: String): Single<SearchAssetByBarcodeResponseKotlin>

    /**
     * No leading slash, so this resolves relative to the base URL path. The password goes in the
     * form-encoded body; username and domain go as query parameters.
     */
    @FormUrlEncoded
    @POST("sdpapi/auth")
    fun loginUserWithAd(@Query("username") userName: String?,
                        @Field("password") password: String?,
                        @Query("format") format: String,
                        @Query("requestFrom") requestFrom: String,
                        @Query("domain") domain: String?,
                        @Header("deviceId") deviceId:String): Single<LoginResponseKotlin>

    @GET("{endPoint}")
    fun searchProductNameWithType(@Path(value = "endPoint", encoded = true) endPoint: String,@Query("input_data") productNameRequestBody: String): Observable<ProductListResponseKotlin>

    @GET("{endPoint}")
    fun searchProductType(@Path(value = "endPoint", encoded = true) endPoint: String,@Query("input_data") productTypeRequestBody: String): Observable<ProductTypesResponseKotlin>

    @GET("/api/v3/assets/site")
    fun searchSiteName(@Query("input_data") productNameRequestBody: String): Observable<SiteListResponseKotlin>

    /**
     * POST with an empty body; everything the server receives is in the input_data query string,
     * as with addNewLoan below.
     */
    @POST("/api/v3/products")
    fun addProduct(@Query("input_data") inputDataJsonString: String): Observable<AddProductResponse>

    /**
     * The literal action parameter stays in the path and Retrofit appends search after it, so
     * getAdDomains("ab") requests
     * /domainServlet/AJaxDomainServlet?action=searchLocalAuthDomain&search=ab.
     */
    @GET("/domainServlet/AJaxDomainServlet?action=searchLocalAuthDomain")
    fun getAdDomains(@Query("search") searchString: String): Observable<String>

    /**
     * No leading slash, so unlike its two neighbours this servlet path resolves under the base URL
     * path rather than from the host root.
     */
    @GET("domainServlet/AJaxDomainServlet?action=isADEnabled")
    fun isAdEnabled(): Single<Boolean>

    @GET("/domainServlet/AJaxDomainServlet?action=showAllPublicDomains")
    fun showAllPublicDomains(): Single<String>

    /**
     * editAsset and editWorkStation both PUT the input_data string to an id-scoped path and share
     * EditAssetResponse, so the same handling serves either result.
     */
    @PUT("/api/v3/assets/{asset_id}")
    fun editAsset(@Path("asset_id") assetId: String, @Query("input_data") apiRequestBody: String): Observable<EditAssetResponse>

    @PUT("/api/v3/workstations/{workstation_id}")
    fun editWorkStation(@Path("workstation_id") workStationId: String, @Query("input_data") apiRequestBody: String): Observable<EditAssetResponse>

    @GET("/api/v3/assets/user")
    fun getDepartmentUsersList(@Query("input_data") requestData: String): Observable<GetUserResponse>

    @GET("/api/v3/assets/department")
    fun getDepartmentList(): Observable<GetDepartmentResponse>

    @GET("/api/v3/assets/department")
    fun getSearchDepartmentList(@Query("input_data") requestData: String): Observable<GetDepartmentResponse>

    @GET("/api/v3/assets/vendor")
    fun getVendorsList(): Observable<AllVendorsResponse>

    @GET("/api/v3/assets/used_by_asset")
    fun searchAssetForAssociation(@Query("input_data") requestData: String): Observable<GetUsedByAssetResponse>

    /**
     * getAssetStateList, getAssetStateDetail and searchAssetStateList all parse into
     * StateResponse, whether listing, fetching one state by id or filtering.
     */
    @GET("/api/v3/assets/state")
    fun getAssetStateList(): Observable<StateResponse>

    @GET("/api/v3/assets/state/{state_id}")
    fun getAssetStateDetail(@Path("state_id") stateId: String): Observable<StateResponse>

    @GET("/api/v3/assets/state")
    fun searchAssetStateList(@Query("input_data") requestData: String): Observable<StateResponse>

    //WebRdp APIs
    @GET("api/v3/workstations")
    fun getWebRdpList(@Query("input_data") webRdpBody: String): Single<WebRdpResponseKotlin>

    /**
     * Asset Loan requests
     */
    @GET("/api/v3/assets")
    fun loanableAssets(@Query("input_data") apiRequestBody: String): Single<AssetListResponse>

    @GET("/api/v3/assets")
    fun getSearchSytaBex(@Query("input_data") apiRequestBody: String): Single<AssetListResponse>

    @GET("/api/v3/asset_loans")
    fun getAllLoanRegistry(@Query("input_data") apiRequestBody: String): Single<LoanRegistryResponse>

    @POST("/api/v3/asset_loans")
    fun addNewLoan(@Query("input_data") apiRequestBody: String): Single<AddLoanAssetResponse>

    @PUT("/api/v3/loaned_assets/return")
    fun returnLoan(@Query("input_data") apiRequestBody: String): Single<ReturnLoanResponse>

    /**
     * ExtendAssetsResponse is the type ExtendLoanTypedAdapterKotlin reads, accepting
     * response_status as either an array or a single object.
     */
    @PUT("/api/v3/loaned_assets/extend")
    fun extendLoan(@Query("input_data") apiRequestBody: String): Single<ExtendAssetsResponse>

    @GET("/api/v3/users")
    fun searchUserName(@Query("input_data") searchUsersRequestBody: String): Single<UsersResponse>

    /**
     * The Int id is turned into text for the path, so loan 7 requests /api/v3/asset_loans/7;
     * fetchLoanHistory takes its id as a String instead.
     */
    @GET("/api/v3/asset_loans/{loan_id}")
    fun getLoanedAssetDetails(@Path("loan_id") id: Int): Single<LoanedAssetsResponse>

    @GET("api/v3/asset_loans/{loan_id}/history")
    fun fetchLoanHistory(@Path("loan_id") id: String, @Query("input_data") apiRequestBody:String): Observable<LoanHistoryResponse>

    @GET
    fun getHrefValues(@Url url:String):Observable<JsonObject>

    /**
     * No leading slash, so it resolves under the base URL path.
     */
    @POST("api/v3/app_resources/logout")
    fun logout(@Header("device_id") deviceId:String,
               @Header("device-uid") deviceUid:String):Single<LogoutResponse>

    @GET("api/v3/workstations/{workstationId}")
    fun getWorkstationHardware(@Path("workstationId") workstationId:String) : Single<WorkstationDetailsResponseKotlin>

    /**
     * endPoint is inserted unencoded after the encoded workstationId, so workstationId 42 with
     * endPoint a/b requests api/v3/workstations/42/a/b?input_data=..., resolved under the base URL
     * path.
     */
    @GET("api/v3/workstations/{workstationId}/{endPoint}")
    fun getWorkstationSoftware(@Path(value = "endPoint", encoded = true) endPoint: String,@Path("workstationId") workstationId: String,@Query("input_data") listInfo: String):Single<SoftwareListResponseKotlin>
}
