/*
 * Rewrites each outgoing OkHttp request. It reads the "@" marker headers, adds auth, client,
 * language and version headers, removes the markers, and points the URL at the server address held
 * by the token manager. Subclasses decide only whether the portal id header may be sent. For
 * requests marked server_properties_api it also checks the reply: an HTML page becomes an
 * ApiException, and any other reply is returned with a rebuilt body, because the original body has
 * already been read.
 */
package app.network;


import androidx.appcompat.app.AppCompatDelegate;

import android.content.pm.PackageManager;
import android.os.Build;

import com.calvodex.sdp.R;
import com.calvodex.sdp.utils.AppDelegate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public abstract class HeaderInterceptor implements Interceptor {
    private final AppDelegate appDelegate;

    public abstract boolean isPortalEnabled();

    public HeaderInterceptor(AppDelegate appDelegate) {
        Intrinsics.checkNotNullParameter(appDelegate, "appDelegate");
        this.appDelegate = appDelegate;
    }

    /**
     * List.contains compares whole values, so the marker application_vnd_me_v3 does not match the
     * vnd_me_v3 branch; a request with no marker gets application/v3+json.
     */
    private final String buildAcceptHeader(List<String> header) {
        if (header.contains("vnd_me_v3")) {
            return "vnd.calvodex.v3+json";
        }
        if (header.contains("application_vnd_me_v3")) {
            return "application/vnd.calvodex.sdp.v3+json";
        }
        return "application/v3+json";
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Chain chain) throws IOException {
        String versionName;
        String appVersion;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Chain realChain = chain;
        List<String> header = new ArrayList();
        Request request = realChain.request();
        Request.Builder newBuilder = request.newBuilder();
        header.clear();
        // Gives the app's chosen locales as a comma-separated tag list such as "en-US,de"; an
        // empty locale list gives an empty string, which is not sent.
        String acceptLanguage = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        // Markers set through @Headers on ApiService, e.g. "@:login_api"
        header.addAll(request.headers("@"));
        // Pre-login calls get no session headers. The other headers are each added only when their
        // value is set: an empty auth token sends no AUTHTOKEN, and portal id -1 sends no
        // PORTALID.
        if (!header.contains("login_api") && !header.contains("server_properties_api") && !header.contains("domain_list")) {
            if (this.appDelegate.getTokenManager().getAuthToken().length() > 0) {
                newBuilder.header("AUTHTOKEN", this.appDelegate.getTokenManager().getAuthToken());
            }
            if (this.appDelegate.getTokenManager().getRoleCode().length() > 0) {
                newBuilder.header("roleCode", this.appDelegate.getTokenManager().getRoleCode());
            }
            if (isPortalEnabled() && this.appDelegate.getTokenManager().getPortalId() != -1) {
                newBuilder.header("PORTALID", String.valueOf(this.appDelegate.getTokenManager().getPortalId()));
            }
        }
        if (header.contains("login_api")) {
            newBuilder.header("encryptedPwd", "true");
        }
        // device-uid goes only on login, logout and MFA requests.
        if (header.contains("login_api") || header.contains("logout_api") || header.contains("mfa_api")) {
            newBuilder.header("device-uid", this.appDelegate.getTokenManager().getDeviceUid());
        }
        // Accept is set before the markers are removed, because its value is derived from them.
        newBuilder.header("Accept", buildAcceptHeader(header));
        // The marker headers are not sent to the server
        newBuilder.removeHeader("@");
        // The preference defaults to false, so the client sends requestFrom instead of apiclient
        // until the preference is stored as true.
        if (this.appDelegate.getTokenManager().getPreferences().getBoolean("v3_header_supported", false)) {
            newBuilder.header("apiclient", "sdp_mobile");
        } else {
            newBuilder.header("requestFrom", "sdpmobilenative");
        }
        AppDelegate appDelegate = this.appDelegate;
        Intrinsics.checkNotNullParameter(appDelegate, "<this>");
        // Ends with a slash so the version follows directly: manufacturer M, release R, model D
        // and SDK level S give AE/Android/M/R/D/S/ followed by the version name.
        String deviceInfo = Build.MANUFACTURER + '/' + Build.VERSION.RELEASE + '/' + Build.MODEL + '/' + Build.VERSION.SDK_INT + '/';
        try {
            versionName = appDelegate.getPackageManager().getPackageInfo(appDelegate.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e2) {
            e2.getMessage();
            // If the package lookup fails, the version is reported as 1.0 and the request still
            // goes out.
            versionName = "1.0";
        }
        String userAgent = "AE/Android/" + deviceInfo + versionName;
        newBuilder.header("User-Agent", userAgent);
        newBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        Intrinsics.checkNotNull(acceptLanguage);
        if (!StringsKt.isBlank(acceptLanguage)) {
            newBuilder.header("Accept-Language", acceptLanguage);
        }
        AppDelegate appDelegate2 = this.appDelegate;
        try {
            appVersion = appDelegate2.getPackageManager().getPackageInfo(appDelegate2.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e3) {
            e3.getMessage();
            appVersion = "1.0";
        }
        // The app version and the os_name string are joined with no separator between them.
        newBuilder.header("mobile-app-version", "AE/Android/" + appVersion + appDelegate2.getString(R.string.os_name));
        // Sends the request to the configured server, keeping path and query
        String baseUrl = this.appDelegate.getTokenManager().getBaseUrl();
        Intrinsics.checkNotNullParameter(baseUrl, "<this>");
        HttpUrl baseHttpUrl = null;
        try {
            baseHttpUrl = HttpUrl.get(baseUrl);
        } catch (IllegalArgumentException ignored) {
            // An unparsable base URL leaves the request URL as it is
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        if (baseHttpUrl != null) {
            urlBuilder.host(baseHttpUrl.host());
            urlBuilder.scheme(baseHttpUrl.scheme());
            // HttpUrl returns the scheme's default port when the base URL names none, for example
            // 443 for https.
            int port = baseHttpUrl.port();
            if (1 > port || port >= 65536) {
                throw new IllegalArgumentException(("unexpected port: " + port).toString());
            }
            urlBuilder.port(port);
        }
        newBuilder.url(urlBuilder.build());
        Request build = newBuilder.build();
        // Every request not marked server_properties_api is sent on from here, and its response is
        // returned unchanged.
        if (!header.contains("server_properties_api")) {
            return realChain.proceed(build);
        }
        Response response = realChain.proceed(build);
        String contentType = response.header("Content-Type");
        ResponseBody responseBody = response.body();
        // string() reads and closes the body, so the response must be rebuilt with a fresh body
        // below; a missing body is treated as an empty string.
        String responseBodyValue = responseBody != null ? responseBody.string() : "";
        // The match is case-sensitive. Which string resource the ApiException carries depends on
        // whether the host of the request that produced the response contains the given substring.
        if (contentType != null && StringsKt.contains(contentType, "text/html", false)) {
            throw (StringsKt.contains(response.request().url().host(), "microsoftonline", false) ? new ApiException(this.appDelegate.getString(R.string.sdp_important_body), responseBodyValue) : new ApiException(this.appDelegate.getString(R.string.invalid_url_alert_body), responseBodyValue));
        }
        Response.Builder newBuilder3 = response.newBuilder();
        MediaType mediaType = responseBody != null ? responseBody.contentType() : null;
        // Keeps the body's declared charset; otherwise it uses UTF-8 and adds charset=utf-8 to a
        // media type that names none, so the new body decodes to the same text.
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset charset2 = mediaType.charset(null);
            if (charset2 == null) {
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = charset2;
            }
        }
        // Re-encodes the whole string into a buffer in that charset; the body length is the
        // buffer's byte count, not the character count (é is one char but two UTF-8 bytes).
        Buffer buffer = new Buffer();
        Intrinsics.checkNotNullParameter(charset, "charset");
        int i = 0 + responseBodyValue.length();
        Intrinsics.checkNotNullParameter(responseBodyValue, "string");
        if (i < 0) {
            throw new IllegalArgumentException(("endIndex < beginIndex: " + i + " < " + 0).toString());
        }
        if (i > responseBodyValue.length()) {
            throw new IllegalArgumentException(("endIndex > string.length: " + i + " > " + responseBodyValue.length()).toString());
        }
        if (Intrinsics.areEqual(charset, StandardCharsets.UTF_8)) {
            buffer.writeUtf8(responseBodyValue, 0, i);
        } else {
            String substring = responseBodyValue.substring(0, i);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            byte[] bytes = substring.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            buffer.write(bytes, 0, bytes.length);
        }
        newBuilder3.body(ResponseBody.create(mediaType, buffer.size(), buffer));
        return newBuilder3.build();
    }
}
