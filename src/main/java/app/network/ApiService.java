/*
 * Declares the Retrofit HTTP endpoints the app calls. Every method except downloadFile ends with a
 * Kotlin Continuation, so each is a suspend call whose result comes back wrapped in ApiResult
 * instead of being thrown. Most requests carry one JSON string named input_data, either in the
 * query for GET or as a form field for PUT and POST. An annotation such as "@:login_api" sets a
 * header named "@", which HeaderInterceptor reads to choose auth headers, the Accept value and
 * special reply handling, and then removes before sending. Relative paths with a leading slash
 * resolve from the host root, and those without one resolve from the base URL's path.
 */
package app.network;


import app.network.ApiResult;

import com.google.gson.JsonElement;
import com.calvodex.sdp.assets.AddProductResponse;
import com.calvodex.sdp.assets.AssetStateResponse;
import com.calvodex.sdp.assets.AssetsListResponseModel;
import com.calvodex.sdp.assets.ProductTypeListResponse;
import com.calvodex.sdp.assets.SoftwareListResponse;
import com.calvodex.sdp.assets.sytabex.model.AddLoanAssetResponse;
import com.calvodex.sdp.assets.sytabex.model.SytaBexModel;
import com.calvodex.sdp.assets.sytabex.model.LoanedAssetHistory;
import com.calvodex.sdp.assets.sytabex.model.LoanedAssetsModel;
import com.calvodex.sdp.attachments.AttachmentListResponse;
import com.calvodex.sdp.attachments.AttachmentResponse;
import com.calvodex.sdp.base.model.InlineImageResponse;
import com.calvodex.sdp.base.model.LogoutResponse;
import com.calvodex.sdp.base.model.MetaDataResponse;
import com.calvodex.sdp.base.model.MetaInfoResponse;
import com.calvodex.sdp.base.model.UserPersonalisationResponse;
import com.calvodex.sdp.base.model.UsersListResponse;
import com.calvodex.sdp.login.DomainsResponse;
import com.calvodex.sdp.login.LoginAuthenticateResponse;
import com.calvodex.sdp.login.MFAAuthenticateModeResponse;
import com.calvodex.sdp.login.PostLoginProperties;
import com.calvodex.sdp.login.ServerPropertiesResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * The url is encoded=true, so slashes in it pass through as path separators; with no api/v3
     * prefix, the caller supplies the whole relative path.
     */
    @GET("{url}")
    Object getUsersByUrl(@Path(value = "url", encoded = true) String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<UsersListResponse>> continuation);

    /**
     * Generic GET under api/v3 that returns raw JSON; url "requests/12" gives
     * api/v3/requests/12?input_data=..., with the JSON percent-encoded by Retrofit.
     */
    @GET("api/v3/{url}")
    Object getByUrl(@Path(value = "url", encoded = true) String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /** A pick list's page (list_info in input_data); the url is whole: server URL + "/api/v3" + the field's list href. */
    @GET
    Object getListResponse(@Url String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * Unlike getByUrl, the leading slash resolves this path from the host root, so any path
     * segment in the base URL is dropped here.
     */
    @GET("/api/v3/{end_point}")
    Object getEndpoint(@Path(value = "end_point", encoded = true) String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * Takes the URL as given and gets the application_vnd_me_v3 Accept value through the marker.
     */
    @Headers({"@:application_vnd_me_v3"})
    @GET
    Object getByFullUrl(@Url String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * Here input_data goes in the form-encoded body rather than the query string.
     */
    @FormUrlEncoded
    @PUT("api/v3/{url}")
    Object putEndpoint(@Path(value = "url", encoded = true) String url, @Field("input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * ids travels in the query string while input_data travels in the form body, so both go on one
     * PUT.
     */
    @FormUrlEncoded
    @PUT("api/v3/{url}")
    Object updateWithIds(@Path(value = "url", encoded = true) String url, @Query("ids") String ids, @Field("input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    @FormUrlEncoded
    @POST("/api/v3/{end_point}")
    Object postEndpoint(@Path(value = "end_point", encoded = true) String url, @Field("input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * With the domain_list marker, HeaderInterceptor adds no AUTHTOKEN, roleCode or PORTALID
     * header, even when a token is stored.
     */
    @GET("/api/v3/app_resources/domains")
    @Headers({"@:domain_list"})
    Object getDomains(@Query(value = "input_data") String input_data, Continuation<? super ApiResult<DomainsResponse>> continuation);

    /**
     * Takes no input; the server_properties_api marker drops the auth headers and makes
     * HeaderInterceptor turn an HTML reply into an ApiException and rebuild any other body it has
     * read.
     */
    @GET("/api/v3/app_resources/properties")
    @Headers({"@:server_properties_api"})
    Object getServerProperties(Continuation<? super ApiResult<ServerPropertiesResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v3/products")
    Object addProduct(@Field("input_data") String input_data, Continuation<? super ApiResult<AddProductResponse>> continuation);

    /**
     * Returns a plain Call, so the caller executes or enqueues it and reads the raw body itself,
     * with no ApiResult wrapping.
     */
    @Headers({"@:application_vnd_me_v3"})
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Appends _metadata to the given path; url "requests" gives api/v3/requests/_metadata.
     */
    @GET("api/v3/{url}/_metadata")
    Object getMetaData(@Path(value = "url", encoded = true) String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<MetaDataResponse>> continuation);

    /**
     * Both path parts are encoded=true; url "a/1" and metainfo_endpoint "b" give /api/v3/a/1/b.
     */
    @GET("/api/v3/{url}/{metainfo_endpoint}")
    Object getMetaInfo(@Path(value = "url", encoded = true) String url, @Path(value = "metainfo_endpoint", encoded = true) String metainfo_endpoint, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<MetaInfoResponse>> continuation);

    @FormUrlEncoded
    @PUT("api/v3/loaned_assets/extend")
    Object extendLoanedAssets(@Field("input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    @FormUrlEncoded
    @PUT("api/v3/loaned_assets/return")
    Object returnLoanedAsset(@Field("input_data") String input_data, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * With the login_api marker the request gets no auth headers, but gets encryptedPwd: true and
     * device-uid.
     */
    @Headers({"@:login_api"})
    @FormUrlEncoded
    @POST("/api/v3/app_resources/authenticate")
    Object authenticate(@Field("input_data") String input_data, Continuation<? super ApiResult<LoginAuthenticateResponse>> continuation);

    /**
     * Retrofit leaves out a null query value, so APPROVAL_KEY is sent only when a key is passed.
     */
    @GET("/api/v3/{url}/attachments")
    @Headers({"@:application_vnd_me_v3"})
    Object getAttachments(@Path(value = "url", encoded = true) String url, @Query(value = "input_data") String input_data, @Query(value = "APPROVAL_KEY") String approval_key, Continuation<? super ApiResult<AttachmentListResponse>> continuation);

    /**
     * There is no api/v3 prefix and no leading slash, so url must already hold the full path
     * relative to the base URL.
     */
    @DELETE("{url}")
    @Headers({"@:application_vnd_me_v3"})
    Object deleteAttachment(@Path(value = "url", encoded = true) String url, Continuation<? super ApiResult<AttachmentResponse>> continuation);

    /**
     * loan_id is not encoded=true, so Retrofit percent-encodes any slash in it instead of starting
     * a new path segment.
     */
    @GET("api/v3/asset_loans/{loan_id}")
    Object getLoanedAsset(@Path("loan_id") String loan_id, Continuation<? super ApiResult<LoanedAssetsModel>> continuation);

    @GET("api/v3/asset_loans/{loan_id}/history")
    Object getLoanAssetHistory(@Path("loan_id") String loan_id, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<LoanedAssetHistory>> continuation);

    @GET("/api/v3/asset_loans")
    Object getAssetLoans(@Query(value = "input_data") String input_data, Continuation<? super ApiResult<SytaBexModel>> continuation);

    @FormUrlEncoded
    @POST("api/v3/asset_loans")
    Object addLoanAsset(@Field("input_data") String input_data, Continuation<? super ApiResult<AddLoanAssetResponse>> continuation);

    @GET("/api/v3/app_resources/post_login_props")
    Object getPostLoginProperties(Continuation<? super ApiResult<PostLoginProperties>> continuation);

    /**
     * The logout_api marker keeps the auth headers and adds device-uid; the POST takes no body
     * parameter.
     */
    @Headers({"@:logout_api"})
    @POST("api/v3/app_resources/logout")
    Object logout(Continuation<? super ApiResult<LogoutResponse>> continuation);

    /**
     * Each MultipartBody.Part in the array becomes one part of the multipart PUT body.
     */
    @Multipart
    @PUT("/api/v3/{url}")
    @Headers({"@:application_vnd_me_v3"})
    Object putMultipart(@Path(value = "url", encoded = true) String url, @Part MultipartBody.Part[] multipartPartArr, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    /**
     * POST counterpart of putMultipart, with the same Accept marker and part handling.
     */
    @Multipart
    @POST("/api/v3/{url}")
    @Headers({"@:application_vnd_me_v3"})
    Object postMultipart(@Path(value = "url", encoded = true) String url, @Part MultipartBody.Part[] multipartPartArr, Continuation<? super ApiResult<? extends JsonElement>> continuation);

    @GET("api/v3/{url}")
    Object getAssetsList(@Path(value = "url", encoded = true) String url, @Query(value = "input_data") String input_data, Continuation<? super ApiResult<AssetsListResponseModel>> continuation);

    /**
     * workstationId is encoded=true, so a value with slashes expands into several path segments.
     */
    @GET("api/v3/workstations/{workstationId}/software")
    Object getWorkstationSoftware(@Path(value = "workstationId", encoded = true) String workstationId, @Query(value = "input_data") String input, Continuation<? super ApiResult<SoftwareListResponse>> continuation);

    @GET("/api/v3/asset_assets/module")
    Object getProductTypes(@Query(value = "input_data") String input_data, Continuation<? super ApiResult<ProductTypeListResponse>> continuation);

    @GET("/api/v3/assets/state/{state_id}")
    Object getAssetState(@Path(value = "state_id", encoded = true) String state_id, Continuation<? super ApiResult<AssetStateResponse>> continuation);

    /**
     * Goes to a path outside /api/v3 with every value in the query; Retrofit leaves out null
     * arguments and sends the Booleans as true or false. The mfa_api marker adds device-uid and
     * keeps the auth headers.
     */
    @Headers({"@:mfa_api"})
    @POST("/ids-authn/v1/mfa/authenticate")
    Object authenticateMfa(@Query("txn_id") String txnId, @Query("otp") String otp, @Query("totp") String totp, @Query("backup_code") String backupCode, @Query("resend") Boolean resend, @Query("cancel") Boolean cancel, Continuation<? super ApiResult<MFAAuthenticateModeResponse>> continuation);

    @GET("/api/v3/personalizations")
    Object getPersonalizations(@Query(value = "input_data") String input_data, Continuation<? super ApiResult<UserPersonalisationResponse>> continuation);

    @FormUrlEncoded
    @POST("/api/v3/personalizations")
    Object savePersonalizations(@Field("input_data") String input_data, Continuation<? super ApiResult<UserPersonalisationResponse>> continuation);

    @POST("/api/v3/{url}/images")
    Object uploadInlineImage(@Path(value = "url", encoded = true) String url, @Body MultipartBody body, Continuation<? super ApiResult<InlineImageResponse>> continuation);
}
