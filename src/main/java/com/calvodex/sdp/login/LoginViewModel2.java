/*
 * Backs a login screen. It checks a server's properties, stores the security, password-encryption
 * and pre-auth settings they carry in EncryptedAppPreferences, and turns server and MFA errors
 * into display text. Server checks start in launchBackgroundTask, which hands the model to
 * ServerPropertiesFlow. A response passed to handleServerProperties goes through
 * access$handleLoginResponse, which saves flags, calls applyServerProperties and posts the
 * response to resourceData. Post-login work starts in startLoginFlow, which hands the model to
 * PostLoginFlow. The auth-type and domain checks read the serverProperties field that
 * applyServerProperties sets, so until a response is applied they report false, and saveAuthType
 * picks local auth.
 */
package com.calvodex.sdp.login;

import kotlinx.coroutines.Job;

import app.core.EncryptedAppPreferences;
import app.core.PermissionHelper;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import app.camera.ZoomLoginHolder;
import app.login.listeners.MfaAuthenticateCallback;
import app.network.ApiCallException;
import app.network.ConnectivityChecker;
import app.network.ModelTaskHelper;
import app.remote.BaseViewModel;

import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import app.sytabex.data.SytaBexRepository;

import app.crypto.AesEncryptionUtil;
import app.crypto.RsaEncryptionUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;

/**
 * Most public methods past formatMessage are second names for the methods and fields above, so
 * several names reach the same state.
 */
public abstract class LoginViewModel2 extends BaseViewModel {

    public final ZoomLoginHolder dataStore;
    public final SytaBexRepository host;
    public final PermissionHelper config;
    public final Application application;
    public final RsaEncryptionUtil encryptor;
    public final AesEncryptionUtil tokenEncryptor;
    public final EncryptedAppPreferences settings;
    /**
     * Holds server-property results and the username errors posted by submitUsername;
     * getServerPropertiesLiveData, getResource_ and getDefaultEvent all return this same object.
     */
    public final MutableLiveData<NetWorkResponseResource> resourceData = new MutableLiveData<>();
    /**
     * Null until applyServerProperties runs; while null every is...Enabled check returns false and
     * getDomainsList falls back to its default entry.
     */
    public ServerPropertiesResponse.ServerProperties serverProperties;
    /**
     * getAuthenticationLiveData and getPostLoginResource both return this one object.
     */
    public final MutableLiveData<NetWorkResponseResource> errorData = new MutableLiveData<>();
    public boolean loginPending;
    /**
     * Starts as an empty string; getSelectedDomain and getEventMessage share it, so setting either
     * one changes what the other returns.
     */
    public String pendingText = "";
    /**
     * applyServerProperties clears it, submitUsername sets it for a blank name, and
     * extractErrorMessage keeps it as a fallback between calls.
     */
    public String errorMessage;
    /** The MFA step has verified the user: the post-login step runs, and its result completes the login. */
    public final Job setAuthenticated(boolean isLiveLogin) {
        // Returns the coroutine Job of the launched flow, so a caller can cancel it or wait for
        // it.
        return startLoginFlow(isLiveLogin);
    }

    /**
     * connectivityChecker goes only to the base class; the other dependencies are kept in final
     * fields for the life of the model.
     */
    public LoginViewModel2(ZoomLoginHolder dataStore, SytaBexRepository host, Application application, ConnectivityChecker connectivityChecker, PermissionHelper config, RsaEncryptionUtil encryptor, AesEncryptionUtil tokenEncryptor, EncryptedAppPreferences settings) {
        super(application, connectivityChecker);
        this.dataStore = dataStore;
        this.host = host;
        this.application = application;
        this.config = config;
        this.encryptor = encryptor;
        this.tokenEncryptor = tokenEncryptor;
        this.settings = settings;
    }


    /**
     * Requires a non-null response, because data.getServerProperties() is called at once. The
     * steps run in order: reset, web-tab flag, field update, security flags, auth type, error
     * reset, v3 header flag, password encryption.
     */
    public final void applyServerProperties(ServerPropertiesResponse data) {
        // The reset runs first, so the setters below write this response's values after it and are
        // not undone by it.
        this.settings.resetServerProperties();
        ServerPropertiesResponse.ServerProperties responseProperties = data.getServerProperties();
        // Absent properties count as no web-tab support.
        this.settings.setCustomTabSupportedForPreAuth(responseProperties != null && responseProperties.isWebTabSupported());
        // The field must be set before saveAuthType runs below, because saveAuthType reads it
        // through isAdAuthEnabled and isLdapAuthEnabled.
        this.serverProperties = data.getServerProperties();
        // When an MDM restriction has a value, the three capture, paste and attachment settings
        // are left as they are.
        if (!this.settings.isMdmAppRestrictionHaveValue()) {
            ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
            if (serverProperties2 != null) {
                ServerPropertiesResponse.ServerProperties.SecurityProps securityProps = serverProperties2.getSecurityProps();
                Boolean allowScreenCapture = securityProps != null ? securityProps.isAllowScreenCaptureOption() : null;
                // A missing option means allowed. For example, with securityProps null,
                // allowScreenCapture is null and true is stored. The same default applies to paste
                // and attachments below.
                this.settings.setAllowToCaptureScreen(allowScreenCapture != null ? allowScreenCapture : true);
                ServerPropertiesResponse.ServerProperties serverProperties3 = this.serverProperties;
                ServerPropertiesResponse.ServerProperties.SecurityProps securityProps2 = serverProperties3 != null ? serverProperties3.getSecurityProps() : null;
                Boolean allowPaste = securityProps2 != null ? securityProps2.isAllowPasteOption() : null;
                this.settings.setAllowCopyPaste(allowPaste != null ? allowPaste : true);
                ServerPropertiesResponse.ServerProperties serverProperties4 = this.serverProperties;
                ServerPropertiesResponse.ServerProperties.SecurityProps securityProps3 = serverProperties4 != null ? serverProperties4.getSecurityProps() : null;
                Boolean allowAttachment = securityProps3 != null ? securityProps3.isAllowAttachmentOperation() : null;
                this.settings.setAllowToDownloadAttachment(allowAttachment != null ? allowAttachment : true);
            }
        }
        saveAuthType();
        // Clearing it means the next extractErrorMessage call with no message text uses the
        // default resource string, not an error left over from before.
        this.errorMessage = null;
        ServerPropertiesResponse.ServerProperties headerProperties = data.getServerProperties();
        if (headerProperties != null) {
            ServerPropertiesResponse.ServerProperties.LoginProps loginProps = headerProperties.getLoginProps();
            if (loginProps != null) {
                // Without loginProps this whole block is skipped, and no v3 header value is
                // written for this response.
                boolean v3HeaderSupported = loginProps.getV3HeaderSupported();
                Boolean v3HeaderValue = v3HeaderSupported;
                SharedPreferences.Editor editor = this.settings.getPrefs().edit();
                // Store the flag with the preference type that matches Boolean
                kotlin.reflect.KClass valueType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class);
                // valueType is fixed to Boolean's Kotlin class, and the chain picks the
                // SharedPreferences put method for the type that matches it. The casts in the
                // other branches only fit values of their own type.
                if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(boolean.class))) {
                    editor.putBoolean("v3_header_supported", v3HeaderSupported);
                } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(float.class))) {
                    float floatValue = (Float) (Object) v3HeaderValue;
                    editor.putFloat("v3_header_supported", floatValue);
                } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(int.class))) {
                    int intValue = (Integer) (Object) v3HeaderValue;
                    editor.putInt("v3_header_supported", intValue);
                } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(long.class))) {
                    long longValue = (Long) (Object) v3HeaderValue;
                    editor.putLong("v3_header_supported", longValue);
                } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class))) {
                    String stringValue = (String) (Object) v3HeaderValue;
                    editor.putString("v3_header_supported", stringValue);
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }
        // The top-level passwordEncryption wins when it is enabled. If not, the one under
        // loginProps is used when it is enabled. If neither is enabled, null is saved. For
        // example, a disabled top-level block with an enabled loginProps block saves the
        // loginProps block.
        if (this.serverProperties == null || this.serverProperties.getPasswordEncryption() == null || !this.serverProperties.getPasswordEncryption().isEnabled()) {
            if (this.serverProperties == null || this.serverProperties.getLoginProps() == null || this.serverProperties.getLoginProps().getPasswordEncryption() == null || !this.serverProperties.getLoginProps().getPasswordEncryption().isEnabled()) {
                this.settings.savePasswordEncryption(null);
            } else {
                EncryptedAppPreferences encryptedAppPreferences = this.settings;
                ServerPropertiesResponse.ServerProperties serverProperties5 = this.serverProperties;
                ServerPropertiesResponse.ServerProperties.LoginProps loginProps5 = serverProperties5 != null ? serverProperties5.getLoginProps() : null;
                encryptedAppPreferences.savePasswordEncryption(loginProps5 != null ? loginProps5.getPasswordEncryption() : null);
            }
        } else {
            EncryptedAppPreferences encryptedAppPreferences2 = this.settings;
            ServerPropertiesResponse.ServerProperties serverProperties6 = this.serverProperties;
            encryptedAppPreferences2.savePasswordEncryption(serverProperties6 != null ? serverProperties6.getPasswordEncryption() : null);
        }
    }

    /**
     * A null details clears all pre-auth data. Otherwise the data is written in one of two ways,
     * depending on isPreAuthPlainStorage. Remember-me without an existing session always ends with
     * the data cleared.
     */
    public final void storeAuthDetails(PreAuthDetails details, boolean sessionExists, boolean isRemember) {
        if (details != null) {
            this.settings.setRememberMe(isRemember);
            // Plain mode stores the refresh token, client id and client secret as given, and
            // counts pre-auth as enabled if a session exists even without a token URI.
            if (this.settings.isPreAuthPlainStorage()) {
                boolean preAuthEnabled = false;
                // For example, a token URI of "  " is blank, so with sessionExists true pre-auth
                // is enabled here, while the other branch would store false.
                if ((details.getTokenUri() != null && !kotlin.text.StringsKt.isBlank(details.getTokenUri())) || sessionExists) {
                    preAuthEnabled = true;
                }
                this.settings.setPreAuthEnabled(preAuthEnabled);
                this.settings.setPreAuthTokenUri(details.getTokenUri());
                this.settings.setPreAuthRefreshToken(details.getRefreshToken());
                this.settings.setPreAuthClientId(details.getClientId());
                this.settings.setPreAuthClientSecret(details.getClientSecret());
            } else {
                // In this mode only a non-blank token URI enables pre-auth. Client id, secret and
                // AES secret go through the RSA utility, and the id and refresh tokens go through
                // the AES utility with the stored encryption key.
                this.settings.setPreAuthEnabled((details.getTokenUri() == null || kotlin.text.StringsKt.isBlank(details.getTokenUri())) ? false : true);
                this.settings.setPreAuthTokenUri(details.getTokenUri());
                this.settings.setPreAuthClientId(this.encryptor.encrypt(details.getClientId()));
                this.settings.setPreAuthClientSecret(this.encryptor.encrypt(details.getClientSecret()));
                this.settings.setPreAuthAesSecretKey(this.encryptor.encrypt(details.getAesSecret()));
                this.settings.setPreAuthIdToken(this.tokenEncryptor.encrypt(details.getIdToken(), this.settings.getEncryptionKey()));
                this.settings.setPreAuthRefreshToken(this.tokenEncryptor.encrypt(details.getRefreshToken(), this.settings.getEncryptionKey()));
            }
            if (details.getExpiresIn() != null) {
                this.settings.setPreAuthExpiresIn(details.getExpiresIn());
            } else {
                // Null is written on purpose, so an expiry from an earlier login does not stay
                // stored.
                this.settings.setPreAuthExpiresIn(null);
            }
        } else {
            this.settings.clearPreAuthData();
        }
        // This runs after the writes above. With isRemember true and sessionExists false,
        // everything just stored is cleared again.
        if (isRemember && !sessionExists) {
            this.settings.clearPreAuthData();
        }
    }

    /**
     * AD wins over LDAP, and local auth is the default. The default applies even when local auth
     * is disabled or no properties are loaded, so before any response this stores "local_auth".
     */
    public final void saveAuthType() {
        if (isAdAuthEnabled()) {
            this.settings.setSelectedAuthType("ad_auth");
        } else if (isLdapAuthEnabled()) {
            this.settings.setSelectedAuthType("ldap_auth");
        } else {
            this.settings.setSelectedAuthType("local_auth");
        }
    }

    /**
     * isBlank treats whitespace-only names such as "  " as blank. A blank name sets errorMessage
     * and posts it on resourceData as an ApiCallException. A non-blank name is saved even when
     * login is restricted, and only an unrestricted login starts the server check.
     */
    public final void submitUsername(String userName) {
        if (!kotlin.text.StringsKt.isBlank(userName)) {
            this.settings.setLoginName(userName);
            if (this.settings.isLoginRestricted()) {
                ModelTaskHelper.postResource(this.resourceData, new ApiCallException(this.application.getString(2131886924)));
                return;
            } else {
                launchBackgroundTask();
                return;
            }
        }
        this.errorMessage = this.application.getString(2131887523);
        ModelTaskHelper.postResource(this.resourceData, new ApiCallException(this.errorMessage));
    }

    /** A server address read from a QR code becomes the server, which is then checked. */
    public final void applyScannedServerUrl(String serverUrl) {
        this.settings.setServerUrl(serverUrl);
        fetchServerProperties();
    }

    public final void saveUserValue(String value) {
        this.settings.setLoginName(value);
    }

    /**
     * setAuthenticated and fetchPostLoginProps return this Job; continuePreAuthLogin calls it with
     * true and drops the Job.
     */
    public final Job startLoginFlow(boolean isLiveLogin) {
        return PostLoginFlow.launch(this, isLiveLogin);
    }

    /**
     * Reached from submitUsername and from fetchServerProperties, which applyScannedServerUrl and
     * retryLogin both call.
     */
    public final void launchBackgroundTask() {
        ServerPropertiesFlow.launch(this);
    }

    /**
     * Checks in order: status code 4004 or 500, then a login response parsed from the error body,
     * then the exception's own message. A null exception returns null.
     */
    public final String resolveErrorMessage(ApiCallException apiException) {
        if ((apiException != null && apiException.getStatusCode() == 4004) || (apiException != null && apiException.getStatusCode() == 500)) {
            // The stored device id is removed each time one of these codes arrives, before the
            // fixed message is returned.
            this.settings.getPrefs().edit().remove("session_mnugmt_device_id").apply();
            String string = this.application.getString(2131887673);
            return string;
        }
        String errorBody = apiException != null ? apiException.getErrorMessage() : null;
        if (errorBody != null) {
            try {
                // Gson throws a RuntimeException on malformed JSON, which the catch below absorbs.
                // A body of plain JSON null gives a null loginData, so both cases fall through to
                // the exception message.
                LoginAuthenticateResponse loginData = (LoginAuthenticateResponse) GsonUtil.Companion.getGson().fromJson(errorBody, new MfaAuthenticateCallback().getType());
                if (loginData != null) {
                    // The exception message is the fallback used when the parsed status carries no
                    // usable text.
                    return extractMfaMessage(loginData.getResponseStatus(), apiException.getMessage());
                }
            } catch (RuntimeException ignored) {
                // Body is not a login response; fall back to the exception message below.
            }
        }
        String msg;
        // msg is assigned inside the condition. A null message returns null, and a blank one
        // returns null on the next line.
        if (apiException == null || (msg = apiException.getMessage()) == null) {
            return null;
        }
        return kotlin.text.StringsKt.isBlank(msg) ? null : msg;
    }

    /**
     * Only the first message object counts. A non-blank MFA status message wins and is localized;
     * otherwise a non-blank message text is used; otherwise the fallback is returned unchanged.
     * For example, an empty message list makes firstOrNull return null, and the fallback comes
     * back.
     */
    public final String extractMfaMessage(AuthenticateResponseStatus status, String fallbackMessage) {
        String messageRes;
        List<AuthenticateResponseStatus.MessageObject> messages;
        String string = fallbackMessage;
        if (status != null && (messages = status.getMessages()) != null) {
            AuthenticateResponseStatus.MessageObject responseMsg = (AuthenticateResponseStatus.MessageObject) kotlin.collections.CollectionsKt.firstOrNull(messages);
            if (responseMsg != null) {
                if ((responseMsg.getMessage() != null ? responseMsg.getMessage().getMfaStatusMessage() : null) == null || kotlin.text.StringsKt.isBlank(responseMsg.getMessage().getMfaStatusMessage())) {
                    if (responseMsg.getMessage() != null && (messageRes = responseMsg.getMessage().getMessage()) != null) {
                        if (!kotlin.text.StringsKt.isBlank(messageRes)) {
                            string = messageRes;
                        }
                    }
                } else {
                    String mfaStatusMessage = responseMsg.getMessage().getMfaStatusMessage();
                    // The check above guarantees a non-blank value, so localizeStatusMessage
                    // returns a resource string or this same text, never null.
                    string = localizeStatusMessage(mfaStatusMessage);
                }
            }

        }
        return string;
    }

    /**
     * msg must be non-null, because hashCode is called on it. The switch first matches the
     * string's hash and then confirms with equals, since different strings can share a hash. The
     * invalid OTP and invalid TOTP keys give the same resource string.
     */
    public final String localizeStatusMessage(String msg) {
        switch (msg.hashCode()) {
            case -1261941340:
                if (msg.equals("ids.authn.mfa.preauth.status_msg.not_enrolled")) {
                    return this.application.getString(2131887446);
                }
                break;
            case -208588515:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.invalid_otp")) {
                    return this.application.getString(2131886726);
                }
                break;
            case 367123462:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.email_resend_cooldown")) {
                    return this.application.getString(2131887447);
                }
                break;
            case 811875453:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.invalid_backupcode")) {
                    return this.application.getString(2131886301);
                }
                break;
            case 1446289611:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.email_sending_failed")) {
                    return this.application.getString(2131887444);
                }
                break;
            case 1660337406:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.transaction_expired")) {
                    return this.application.getString(2131887445);
                }
                break;
            case 2117236020:
                if (msg.equals("Bad Request")) {
                    return this.application.getString(2131887443);
                }
                break;
            case 2123835013:
                if (msg.equals("ids.authn.mfa.transaction.status_msg.invalid_totp")) {
                    return this.application.getString(2131886726);
                }
                break;
        }
        // Unknown status messages are passed through unless blank
        return kotlin.text.StringsKt.isBlank(msg) ? null : msg;
    }

    /**
     * Any missing link in the chain, from serverProperties to localAuth, gives false rather than
     * an exception.
     */
    public final boolean isLocalAuthEnabled() {
        ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
        ServerPropertiesResponse.ServerProperties.LoginProps loginProps = serverProperties2 != null ? serverProperties2.getLoginProps() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes authTypes = loginProps != null ? loginProps.getAuthTypes() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes.AuthProperties localAuth = authTypes != null ? authTypes.getLocalAuth() : null;
        if (localAuth == null) {
            return false;
        }
        return localAuth.isEnabled();
    }

    /**
     * Follows the same null chain for the AD entry; saveAuthType gives it first priority.
     */
    public final boolean isAdAuthEnabled() {
        ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
        ServerPropertiesResponse.ServerProperties.LoginProps loginProps = serverProperties2 != null ? serverProperties2.getLoginProps() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes authTypes = loginProps != null ? loginProps.getAuthTypes() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes.AuthProperties adAuth = authTypes != null ? authTypes.getAdAuth() : null;
        if (adAuth == null) {
            return false;
        }
        return adAuth.isEnabled();
    }

    /**
     * Follows the same null chain for the LDAP entry; saveAuthType checks it only when AD is not
     * enabled.
     */
    public final boolean isLdapAuthEnabled() {
        ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
        ServerPropertiesResponse.ServerProperties.LoginProps loginProps = serverProperties2 != null ? serverProperties2.getLoginProps() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes authTypes = loginProps != null ? loginProps.getAuthTypes() : null;
        ServerPropertiesResponse.ServerProperties.LoginProps.AuthTypes.AuthProperties ldapAuth = authTypes != null ? authTypes.getLdapAuth() : null;
        if (ldapAuth == null) {
            return false;
        }
        return ldapAuth.isEnabled();
    }

    /**
     * False when loginProps or domainProps is missing; otherwise the server's domainListing value.
     */
    public final boolean isDomainListingEnabled() {
        ServerPropertiesResponse.ServerProperties.LoginProps.DomainProps domainProps;
        ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
        ServerPropertiesResponse.ServerProperties.LoginProps loginProps = serverProperties2 != null ? serverProperties2.getLoginProps() : null;
        if (loginProps != null && (domainProps = loginProps.getDomainProps()) != null) {
            return domainProps.getDomainListing();
        }
        return false;
    }

    /**
     * Short-circuits in order: local, then AD, then LDAP. isLoginFormEnabled returns this same
     * result.
     */
    public final boolean isAnyAuthEnabled() {
        return isLocalAuthEnabled() || isAdAuthEnabled() || isLdapAuthEnabled();
    }

    /**
     * When the server gives a list, that list object is the one returned and appended to;
     * otherwise a new empty list is used.
     */
    public final ArrayList<String> getDomainsList() {
        ServerPropertiesResponse.ServerProperties.LoginProps.DomainProps domainProps;
        ArrayList<String> domainsList;
        ServerPropertiesResponse.ServerProperties serverProperties2 = this.serverProperties;
        ServerPropertiesResponse.ServerProperties.LoginProps loginProps = serverProperties2 != null ? serverProperties2.getLoginProps() : null;
        ArrayList<String> arrayList = new ArrayList<>();
        if (loginProps != null && (domainProps = loginProps.getDomainProps()) != null && (domainsList = domainProps.getDomainsList()) != null) {
            arrayList = domainsList;
        }
        // Two fixed spellings and the localized string each count as already present. For example,
        // ["corp"] becomes ["corp", localized entry], while ["corp", "Not in Domain"] is left
        // alone. Calling it again adds no duplicate, because the localized entry is then found.
        if (!arrayList.contains("Not in Domain") && !arrayList.contains("Not in the domain") && !arrayList.contains(this.application.getString(2131887073))) {
            arrayList.add(this.application.getString(2131887073));
        }
        return arrayList;
    }

    /**
     * Trims the key, Base64-decodes it into an X.509 public key, encrypts the UTF-8 content in one
     * RSA block, and returns Base64 text with line breaks removed. Any exception, such as a bad
     * key or content too long for one block, gives an empty string.
     */
    public final String encryptWithPublicKey(String content, String publicKeyString) {
        String encrypted;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            int start = 0;
            int end = publicKeyString.length() - 1;
            boolean startFound = false;
            // Trim leading and trailing whitespace and control characters from the key
            while (start <= end) {
                // Characters with code 32 or below, meaning space and control characters, count as
                // whitespace. The loop first moves start forward and then moves end back. For
                // example, "  KEY\n" gives start 2 and end 4, so "KEY" is used.
                boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(publicKeyString.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (isWhitespace) {
                    end--;
                } else {
                    break;
                }
            }
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = publicKeyString.subSequence(start, end + 1).toString().getBytes(charset);
            // Flag 0 is Base64.DEFAULT.
            byte[] bytes1 = Base64.decode(bytes, 0);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(bytes1));
            // The "fips_compatible" preference picks OAEP with SHA-256; without it, PKCS1 padding
            // is used. The server side must use the same padding to decrypt.
            Cipher encryptClient = this.settings.getPrefs().getBoolean("fips_compatible", false) ? Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding") : Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            encryptClient.init(1, publicKey);
            Charset forName = Charset.forName("UTF-8");
            byte[] bytes2 = content.getBytes(forName);
            byte[] bytesToEncrypt = encryptClient.doFinal(bytes2);
            // DEFAULT encoding wraps the output with newlines every 76 characters, which is why
            // line breaks are stripped below.
            byte[] encode = Base64.encode(bytesToEncrypt, 0);
            encrypted = new String(encode, charset);
        } catch (Exception ignored) {
            encrypted = "";
        }
        // Removes every CR and LF, so the result is one line. An empty string from a failure
        // passes through unchanged.
        Pattern compile = Pattern.compile("(\\r|\\n)");
        Matcher matcher = compile.matcher(encrypted);
        return matcher.replaceAll("");
    }

    /**
     * Stores the result in errorMessage and returns it. A non-blank first message text replaces
     * it. Otherwise an earlier non-blank message is kept; otherwise the default resource string is
     * used. For example, a null status with errorMessage "x" returns "x".
     */
    public final String extractErrorMessage(AuthenticateResponseStatus status) {
        String firstMessageText = null;
        Collection<AuthenticateResponseStatus.MessageObject> allMessages;
        if (status != null && (allMessages = status.getMessages()) != null && (!allMessages.isEmpty())) {
            List<AuthenticateResponseStatus.MessageObject> messages = status.getMessages();
            // get(0) is reached only after the list from getMessages was found non-empty.
            AuthenticateResponseStatus.MessageObject.AuthMessageProperties firstMessage = messages.get(0).getMessage();
            String messageText = firstMessage != null ? firstMessage.getMessage() : null;
            if (messageText != null && !kotlin.text.StringsKt.isBlank(messageText)) {
                List<AuthenticateResponseStatus.MessageObject> messages2 = status.getMessages();
                AuthenticateResponseStatus.MessageObject.AuthMessageProperties message = messages2.get(0).getMessage();
                firstMessageText = message.getMessage();
            }
        }
        if (firstMessageText != null && !kotlin.text.StringsKt.isBlank(firstMessageText)) {
            this.errorMessage = firstMessageText;
        } else {
            String previousMessage = this.errorMessage;
            if (previousMessage == null || kotlin.text.StringsKt.isBlank(previousMessage)) {
                this.errorMessage = this.application.getString(2131886728);
            }
        }
        return this.errorMessage;
    }

    public final String formatMessage(String msg) {
        String string = this.application.getString(2131887674);
        // Arrays.copyOf with length 2 yields the same two arguments: msg first, then a second
        // resource string. String.format fills them into the format's placeholders, and arguments
        // the format does not use are ignored.
        String format = String.format(string, Arrays.copyOf(new Object[]{msg, this.application.getString(2131886187)}, 2));
        return format;
    }

    // The names the login screen, its handlers and the login flows use for the members above.
    // Server-properties results go to resourceData; authentication, domain and post-login
    // results go to errorData. pendingText is the selected domain, errorMessage the message
    // that keeps the login button disabled, loginPending whether a pre-auth sign-in is awaited.

    public final MutableLiveData<NetWorkResponseResource> getServerPropertiesLiveData() {
        return this.resourceData;
    }

    /**
     * This returns the same object as getServerPropertiesLiveData and getDefaultEvent.
     */
    public final MutableLiveData<NetWorkResponseResource> getResource_() {
        return this.resourceData;
    }

    public final MutableLiveData<NetWorkResponseResource> getAuthenticationLiveData() {
        return this.errorData;
    }

    /**
     * This returns the same object as getAuthenticationLiveData.
     */
    public final MutableLiveData<NetWorkResponseResource> getPostLoginResource() {
        return this.errorData;
    }

    public final ZoomLoginHolder getRepository() {
        return this.dataStore;
    }

    public final ServerPropertiesResponse.ServerProperties getServer() {
        return this.serverProperties;
    }

    public final void setServer(ServerPropertiesResponse.ServerProperties server) {
        this.serverProperties = server;
    }

    public final String getSelectedDomain() {
        return this.pendingText;
    }

    /**
     * Writes the same field as setEventMessage.
     */
    public final void setSelectedDomain(String domain) {
        this.pendingText = domain;
    }

    public final String getEventMessage() {
        return this.pendingText;
    }

    public final void setEventMessage(String text) {
        this.pendingText = text;
    }

    public final String getError() {
        return this.errorMessage;
    }

    /**
     * Writes the same field as setBlockingMessage, and extractErrorMessage may return this value
     * later as its fallback.
     */
    public final void setError(String error) {
        this.errorMessage = error;
    }

    public final String getBlockingMessage() {
        return this.errorMessage;
    }

    public final void setBlockingMessage(String message) {
        this.errorMessage = message;
    }

    public final boolean isAwaitingPreAuth() {
        return this.loginPending;
    }

    public final void setAwaitingPreAuth(boolean awaiting) {
        this.loginPending = awaiting;
    }

    /**
     * Saves only the login name, like saveUserValue, without submitUsername's blank and
     * restriction checks.
     */
    public final void setUsername(String userName) {
        this.settings.setLoginName(userName);
    }

    public final void fetchServerProperties() {
        launchBackgroundTask();
    }

    public final void handleServerProperties(NetWorkResponseResource response) {
        // The whole response handling is in access$handleLoginResponse; it must run on the main
        // thread, because it ends with LiveData.setValue.
        access$handleLoginResponse(this, response);
    }

    public final Job fetchPostLoginProps(boolean isLiveLogin) {
        return startLoginFlow(isLiveLogin);
    }

    public final void continuePreAuthLogin() {
        // Always starts the post-login flow as a live login; the returned Job is not kept.
        startLoginFlow(true);
    }

    public final void updateServerProperties(ServerPropertiesResponse data) {
        applyServerProperties(data);
    }

    public final void setPreAuthDetails(PreAuthDetails details, boolean sessionExists, boolean isRemember) {
        storeAuthDetails(details, sessionExists, isRemember);
    }

    /**
     * Returns the stored auth-type key, such as "ad_auth", through getStoredUsername.
     */
    public final String getAuthType() {
        return getStoredUsername();
    }

    public final ArrayList<String> getDomains() {
        return getDomainsList();
    }

    public final boolean isDomainLoginEnabled() {
        return isDomainListingEnabled();
    }

    public final boolean isLoginFormEnabled() {
        return isAnyAuthEnabled();
    }

    public final String getErrorMessage(ApiCallException apiException) {
        return resolveErrorMessage(apiException);
    }

    /**
     * This overload and getResponseErrorMessage and getStatusMessage with two arguments all return
     * extractMfaMessage's result.
     */
    public final String getErrorMessage(AuthenticateResponseStatus status, String fallbackMessage) {
        return extractMfaMessage(status, fallbackMessage);
    }

    public final String getResponseErrorMessage(AuthenticateResponseStatus status, String fallbackMessage) {
        return extractMfaMessage(status, fallbackMessage);
    }

    public final String getServerErrorMessage(AuthenticateResponseStatus status) {
        return extractErrorMessage(status);
    }

    public final String getStatusMessage(AuthenticateResponseStatus status, String fallbackMessage) {
        return extractMfaMessage(status, fallbackMessage);
    }

    /**
     * Gives the same result as getErrorMessage with an ApiCallException, including removing the
     * device id for status 4004 or 500.
     */
    public final String getExceptionMessage(ApiCallException apiException) {
        return resolveErrorMessage(apiException);
    }

    /** A server-certificate problem was accepted by the user: the server check runs again. */
    public final void retryLogin() {
        fetchServerProperties();
    }

    /**
     * A null statusMsg throws, because localizeStatusMessage calls hashCode on it.
     */
    public final String getStatusMessage(String statusMsg) {
        return localizeStatusMessage(statusMsg);
    }

    /**
     * Returns null when the bytes are not valid gzip.
     */
    public final String decodeResponse(byte[] data) {
        return gunzipToString(data);
    }

    @Override
    public final MutableLiveData<NetWorkResponseResource> getDefaultEvent() {
        return this.resourceData;
    }

    /**
     * Returns the selected auth type. A null or blank value first runs saveAuthType, so a value is
     * computed and stored. For example, with nothing stored and only LDAP enabled, "ldap_auth" is
     * saved and returned. Later applyServerProperties calls overwrite it.
     */
    public final String getStoredUsername() {
        String storedUser;
        String t = this.settings.getSelectedAuthType();
        if (t == null || kotlin.text.StringsKt.isBlank(t)) {
            saveAuthType();
            storedUser = this.settings.getSelectedAuthType();
        } else {
            storedUser = this.settings.getSelectedAuthType();
        }

        return storedUser;
    }

    public static final void access$handleLoginResponse(LoginViewModel2 loginViewModel2, NetWorkResponseResource netWorkResponseResource) {
        // Dereferencing the model first means a null model fails here, before any setting is
        // written.
        loginViewModel2.getClass();
        // Only a ServerPropertiesResponse updates settings; any other payload is just posted
        // below.
        if (netWorkResponseResource.getData() instanceof ServerPropertiesResponse) {
            EncryptedAppPreferences settings = loginViewModel2.settings;
            if (!settings.isMdmAppRestrictionHaveValue()) {
                ServerPropertiesResponse.ServerProperties responseProperties = ((ServerPropertiesResponse) netWorkResponseResource.getData()).getServerProperties();
                // The three options are written only when security props exist and no MDM
                // restriction has a value. A missing option defaults to allowed.
                if ((responseProperties != null ? responseProperties.getSecurityProps() : null) != null) {
                    ServerPropertiesResponse.ServerProperties.SecurityProps securityProps = ((ServerPropertiesResponse) netWorkResponseResource.getData()).getServerProperties().getSecurityProps();
                    Boolean allowScreenCapture = securityProps.isAllowScreenCaptureOption();
                    settings.setAllowToCaptureScreen(allowScreenCapture != null ? allowScreenCapture.booleanValue() : true);
                    Boolean allowPaste = securityProps.isAllowPasteOption();
                    settings.setAllowCopyPaste(allowPaste != null ? allowPaste.booleanValue() : true);
                    Boolean allowAttachment = securityProps.isAllowAttachmentOperation();
                    settings.setAllowToDownloadAttachment(allowAttachment != null ? allowAttachment.booleanValue() : true);
                }
            }
            ServerPropertiesResponse.ServerProperties customProperties = ((ServerPropertiesResponse) netWorkResponseResource.getData()).getServerProperties();
            Map customProps;
            // True only when the custom props map holds the key with exactly "true". For example,
            // "TRUE" or a missing key gives false, because the comparison is case-sensitive. The
            // value is cast to String before the comparison.
            boolean showSamlHelperText = customProperties != null && (customProps = customProperties.getCustomProps()) != null
                    && customProps.containsKey("show_saml_helper_text")
                    && kotlin.jvm.internal.Intrinsics.areEqual((String) ((ServerPropertiesResponse) netWorkResponseResource.getData()).getServerProperties()
                    .getCustomProps().get("show_saml_helper_text"), "true");
            Boolean showSamlHelperValue = showSamlHelperText;
            SharedPreferences.Editor editor = settings.getPrefs().edit();
            // Store the flag with the preference type that matches Boolean
            kotlin.reflect.KClass valueType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class);
            // The chain chooses the put method by comparing the fixed Boolean class with each
            // candidate type, as in applyServerProperties.
            if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(boolean.class))) {
                editor.putBoolean("custom_props_show_saml_helper_text", showSamlHelperText);
            } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(float.class))) {
                float floatValue = (Float) (Object) showSamlHelperValue;
                editor.putFloat("custom_props_show_saml_helper_text", floatValue);
            } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(int.class))) {
                int intValue = (Integer) (Object) showSamlHelperValue;
                editor.putInt("custom_props_show_saml_helper_text", intValue);
            } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(long.class))) {
                long longValue = (Long) (Object) showSamlHelperValue;
                editor.putLong("custom_props_show_saml_helper_text", longValue);
            } else if (valueType.equals(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class))) {
                String stringValue = (String) (Object) showSamlHelperValue;
                editor.putString("custom_props_show_saml_helper_text", stringValue);
            }
            editor.apply();
            ServerPropertiesResponse.ServerProperties logoProperties = ((ServerPropertiesResponse) netWorkResponseResource.getData()).getServerProperties();
            // With no server properties the stored logo is set to null.
            settings.setCustomProductLogo(logoProperties != null ? logoProperties.getLogoUrl() : null);

            // Runs after the flags above, so it sets serverProperties and the auth type from the
            // same response before observers are notified.
            loginViewModel2.applyServerProperties((ServerPropertiesResponse) netWorkResponseResource.getData());

        }
        // Posted for every response, after the settings are written, so observers read the updated
        // settings. LiveData.setValue must be called on the main thread.
        loginViewModel2.resourceData.setValue(netWorkResponseResource);
    }

    /**
     * Inflates gzip data and decodes it as UTF-8. readLine drops line terminators, so "a\nb" comes
     * back as "ab". Empty, null or corrupt input throws inside the try and returns null.
     */
    public static String gunzipToString(byte[] gzippedData) {
        BufferedReader bufferedReader = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(gzippedData);
            GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder resultBuilder = new StringBuilder();
            String line;

            // Lines are appended with no separator, so the original line breaks are lost.
            while ((line = bufferedReader.readLine()) != null) {
                resultBuilder.append(line);
            }

            bufferedReader.close();
            inputStreamReader.close();
            gzipInputStream.close();
            byteArrayInputStream.close();

            return resultBuilder.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // The reader is closed here in both outcomes. Closing an already closed reader again
            // has no effect.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }



}
