/*
 * Holds the process-wide login, server, theme and privacy state, loading it once at startup from
 * an encrypted preferences wrapper and writing each change back through the same wrapper so memory
 * and storage stay in step. onCreate sets up the Apptics crash, feedback and analytics libraries,
 * then loads server and user data and applies the tracking, crash-property, app-lock and feedback
 * settings that depend on those values. The class also watches every activity's lifecycle to
 * record when the app went to the background and to decide, on resume, whether the lock screen
 * must be shown. One-shot flags let a permission dialog or an external app return without
 * triggering the lock.
 */
package com.calvodex.assetexplorer.basesetup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockActivity;
import com.calvodex.assetexplorer.enhancesecurity.AEAppLockUtils;
import com.calvodex.assetexplorer.utils.ReadWriteSecurePreferences;
import com.zoho.apptics.analytics.AppticsAnalytics;
import com.zoho.apptics.analytics.AppticsEventsIdMapping;
import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.common.AppticsTrackingState;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.authentication.activities.AuthenticationActivity;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class AssetApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds an ASSET_FILTER ordinal, so the enum order must stay fixed or stored values will map
     * to different filters.
     */
    public int assetFilter;
    public boolean isLoggedIn = false, isNightModeEnabled;
    /**
     * Holds a SEARCH_MODE ordinal, persisted under "search_mode"; the enum order therefore must
     * not change.
     */
    public int searchMode;
    /**
     * Holds an AE_APP_THEMES ordinal; it picks the feedback theme in setFeedBackColor and defaults
     * to BLUE.
     */
    public int appThemeColorCode;
    public boolean isAdLoginEnabled = false;
    public boolean isCrashReportingEnabled = false;
    public boolean isVibratingEnabled = false;
    public boolean isZanalyticsTrackingEnabled = false;
    public String serverProtocol, domain, serverPort, loginEmailId, authToken, roleCode, technicianName;
    /**
     * Prefix only; onCreate appends manufacturer, OS release, model, SDK level and app version,
     * separated by slashes.
     */
    public String headerInfo = "AE/Android/";
    public static final String PREF_FILE = "sdp_preference", DATABASE_NAME = "asset_db";
    /**
     * Set in onCreate, so it is null before the Application object is created.
     */
    public static AssetApplication instance;
    boolean allowCertValidation;
    ReadWriteSecurePreferences readWriteSecurePreferences;
    SharedPreferences sharedPreferences;
    private String accountServer, serviceName, buildNumber;
    private Boolean isSaml;
    private Context mContext;
    private String currencySymbol;
    private boolean isShakeForFeedbackENabled;
    private boolean fromRequestPermissionDialog = false;
    private boolean fromUploadFileIntents = false;
    /**
     * The activity that was paused most recently, compared on resume to tell a return from
     * background apart from moving to a new screen.
     */
    private Activity currentActivity;

    public String getBaseCurrency() {
        return currencySymbol;
    }

    /**
     * Divides by 1024³ (1073741824, which still fits in an int) and unboxes the Double, so
     * 2147483648 bytes gives 2.0; a null argument fails on unboxing.
     */
    public static double getStorageInGb(Double memory) {
        return memory / (1024 * 1024 * 1024);
    }

    @Override
    public void onCreate() {
        // Steps run in a fixed order: preferences must be opened before anything is read, Apptics
        // must be set up before setAppticsTrackingStatus runs inside loadUserData, and the build
        // number and login flag must be loaded before crash properties and the app lock use them.
        super.onCreate();
        instance = this;

        // Registering here means every activity's pause and resume reaches the lock logic further
        // down this class.
        registerActivityLifecycleCallbacks(this);
        initializeAppticsProperties();
        instance = this;
        mContext = this;
        headerInfo = headerInfo + Build.MANUFACTURER + "/" + Build.VERSION.RELEASE + "/" + Build.MODEL + "/" +
                Build.VERSION.SDK_INT + "/" + getVersionName();

        readWriteSecurePreferences = ReadWriteSecurePreferences.INSTANCE;
        // The encryption must be opened before any get or put call on the wrapper.
        readWriteSecurePreferences.openEncryption("Encryption_pw");
        sharedPreferences = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        // Defaults to BLUE on a fresh install or after logout resets it.
        appThemeColorCode = readWriteSecurePreferences.getInt(sharedPreferences, "ae_theme_color_code", AE_APP_THEMES.BLUE.ordinal());
        loadDefServerDetails();
        loadUserData();
        setAppticsCustomProperties();
        initializeAppLock();
        initializeAppticsInAppFeedback();


    }

    /**
     * Runs only for a logged-in user and makes sure both key tags are stored; each getter returns
     * null only if nothing is stored, and in that case it also creates the tag itself.
     */
    private void initializeAppLock() {

        if (isLoggedIn) {
            if (getFingerPrintKeyTag() == null)
                setFingerPrintKeyTag();
            if (getPinCodeKeyTag() == null)
                setPinCodeKeyTag();
        }

    }

    /**
     * Any failure while starting the libraries is reported as a non-fatal instead of stopping app
     * start-up.
     */
    private void initializeAppticsProperties() {
        try {
            AppticsCrashTracker.INSTANCE.init(this);
            AppticsFeedback.INSTANCE.init(this);
            AppticsAnalytics.INSTANCE.init(this);
            AppticsEventsIdMapping appticsEventsIdMapping = new AppticsEventsIdMapping();
            appticsEventsIdMapping.init();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Attaches the stored build number to crash reports, so loadUserData must already have run;
     * after logout it is an empty string.
     */
    private void setAppticsCustomProperties() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("build_number", getBuildNumber());
            AppticsCrashTracker.INSTANCE.setCustomProperties(jsonObject);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Maps the stored theme ordinal to a feedback style: GREEN, PURPLE, PINK and SKY_BLUE each
     * have their own style, and BLUE or any unknown value falls back to the default FeedbackTheme.
     */
    private int setFeedBackColor() {
        if (appThemeColorCode == AE_APP_THEMES.GREEN.ordinal())
            return R.style.FeedbackTheme_Primary;
        else if (appThemeColorCode == AE_APP_THEMES.PURPLE.ordinal())
            return R.style.FeedbackTheme_Blue;
        else if (appThemeColorCode == AE_APP_THEMES.PINK.ordinal())
            return R.style.FeedbackTheme_Pink;
        else if (appThemeColorCode == AE_APP_THEMES.SKY_BLUE.ordinal())
            return R.style.FeedbackTheme_SkyBlue;
        return R.style.FeedbackTheme;
    }

    private void initializeAppticsInAppFeedback() {
        try {
            AppticsFeedback.INSTANCE.init(this);
            // The style follows the theme loaded in onCreate; setAppThemeColorCode updates it
            // again when the user changes the theme.
            AppticsSettings.INSTANCE.setThemeRes(setFeedBackColor());
            AppticsFeedback.setShakeDetectionParams(2.0f, 2);
            // When the feedback screen opens an external app, this flag is set so the next resume
            // does not trigger the app lock; onActivityResumed clears it after one use.
            AppticsFeedback.setOnExternalAppOpened(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    fromUploadFileIntents = true;
                    return null;
                }
            });
        } catch (Exception e) {
            handleException(e);
        }
        // The shake setting is applied even when set-up above threw, since it sits outside the try
        // block.
        if (isShakeForFeedbackENabled)
            AppticsFeedback.INSTANCE.enableShakeForFeedback();
        else
            AppticsFeedback.INSTANCE.disableShakeForFeedback();
    }

    /**
     * Empty strings are the defaults for the account fields, so "not logged in" shows up as empty
     * values, not nulls. Crash reporting, analytics and vibration default to on; night mode and
     * shake-for-feedback default to off.
     */
    private void loadUserData() {
        loginEmailId = readWriteSecurePreferences.getString(sharedPreferences, "loginEmailId", "");
        buildNumber = readWriteSecurePreferences.getString(sharedPreferences, "buildNumber", "");
        authToken = readWriteSecurePreferences.getString(sharedPreferences, "authToken", "");
        roleCode = readWriteSecurePreferences.getString(sharedPreferences, "roleCode", "");
        isLoggedIn = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_logged_in", false);
        currencySymbol = readWriteSecurePreferences.getString(sharedPreferences, "base_currency", "");
        technicianName = readWriteSecurePreferences.getString(sharedPreferences, "technician_name", "");
        searchMode = readWriteSecurePreferences.getInt(sharedPreferences, "search_mode", SEARCH_MODE.NAME.ordinal());
        assetFilter = readWriteSecurePreferences.getInt(sharedPreferences, "asset_filter", ASSET_FILTER.ALL_ASSETS.ordinal());
        isCrashReportingEnabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_crash_reporting_enabled", true);
        isZanalyticsTrackingEnabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_zanalytics_enabled", true);
        isNightModeEnabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_night_mode_enabled", false);
        isShakeForFeedbackENabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_shake_for_feedback_enabled", false);
        isVibratingEnabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_vibrating_enabled", true);
        // Applies the two privacy flags just read to Apptics right away.
        setAppticsTrackingStatus();

    }

    /**
     * Falls back to the string resources for any server value that was never saved, so domain and
     * serverPort are never null after this runs.
     */
    private void loadDefServerDetails() {
        String defaultProtocol = getString(R.string.url_default_protocol);
        String defaultServer = getString(R.string.url_default_server);
        String defaultPort = getString(R.string.url_default_port);
        String defaultAccServer = getString(R.string.url_default_acc_server);
        String defaultServiceName = getString(R.string.url_default_service_name);
        serverProtocol = readWriteSecurePreferences.getString(sharedPreferences, "serverProtocol", defaultProtocol);
        domain = readWriteSecurePreferences.getString(sharedPreferences, "domain", defaultServer);
        serverPort = readWriteSecurePreferences.getString(sharedPreferences, "serverPort", defaultPort);
        accountServer = readWriteSecurePreferences.getString(sharedPreferences, "accountServer", defaultAccServer);
        serviceName = readWriteSecurePreferences.getString(sharedPreferences, "serviceName", defaultServiceName);
        isSaml = readWriteSecurePreferences.getBoolean(sharedPreferences, "isSaml", false);
        allowCertValidation = readWriteSecurePreferences.getBoolean(sharedPreferences, "allow_cert_validation", false);
        isAdLoginEnabled = readWriteSecurePreferences.getBoolean(sharedPreferences, "is_ad_enabled", false);
    }

    public void setAppThemeColorCode(int colorCode) {
        appThemeColorCode = colorCode;
        // The feedback theme is updated before the code is persisted, so the change applies in
        // this session without a restart.
        AppticsSettings.INSTANCE.setThemeRes(setFeedBackColor());
        readWriteSecurePreferences.putInt(sharedPreferences, "ae_theme_color_code", colorCode);
    }

    /**
     * Builds "<protocol>://<domain>:<port>" from the three stored parts, with no trailing slash or
     * path.
     */
    public String getServerUrl() {
        return serverProtocol + "://" + domain + ":" + serverPort;
    }


    public Context getmContext() {
        return mContext;
    }

    public boolean isVibratingEnabled() {
        return isVibratingEnabled;
    }

    public void setVibratingEnabled(boolean vibratingEnabled) {
        isVibratingEnabled = vibratingEnabled;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_vibrating_enabled", vibratingEnabled);
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String token) {
        readWriteSecurePreferences.putString(sharedPreferences, "authToken", token);
        authToken = token;
    }

    /**
     * Created lazily: the first call finds no stored ID, generates a random UUID and saves it, and
     * later calls return that same value until the preferences are cleared; logoutUser does not
     * remove it.
     */
    public String getDeviceUuid() {
        String uid = readWriteSecurePreferences.getString(sharedPreferences, "deviceId", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            readWriteSecurePreferences.putString(sharedPreferences, "deviceId", uid);
        }
        return uid;
    }

    /**
     * Keeps the account server, service name and SAML flag in memory and writes them to storage;
     * the SAML flag is written through putString as its string form.
     */
    public void setAccServerDetails(String accServer, String service, boolean samlEnabled) {
        accountServer = accServer;
        serviceName = service;
        isSaml = samlEnabled;
        readWriteSecurePreferences.putString(sharedPreferences, "isSaml", String.valueOf(samlEnabled));
        readWriteSecurePreferences.putString(sharedPreferences, "accountServer", accServer);
        readWriteSecurePreferences.putString(sharedPreferences, "serviceName", service);
    }

    public String getAccountServerDetails() {
        return accountServer;
    }

    public void setIsAdLoginEnabled(boolean isADlogin) {
        isAdLoginEnabled = isADlogin;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_ad_enabled", isADlogin);
    }

    /**
     * Compares against the current values before overwriting them: a change of domain or port sets
     * allowCertValidation to true, while a change of protocol alone leaves it as it is.
     */
    public void setServerDetails(String server, String protocol, String port) {
        if (!domain.equals(server) || !serverPort.equals(port))
            setAllowCertValidation(true);
        domain = server;
        serverProtocol = protocol;
        serverPort = port;
        readWriteSecurePreferences.putString(sharedPreferences, "domain", server);
        readWriteSecurePreferences.putString(sharedPreferences, "serverProtocol", protocol);
        readWriteSecurePreferences.putString(sharedPreferences, "serverPort", port);
    }

    public boolean isAllowCertValidation() {
        return allowCertValidation;
    }

    public void setAllowCertValidation(boolean allowCertValidationn) {
        allowCertValidation = allowCertValidationn;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "allow_cert_validation", allowCertValidationn);
    }

    public void setLoginEmailId(String _loginEmailId) {
        loginEmailId = _loginEmailId;
        readWriteSecurePreferences.putString(sharedPreferences, "loginEmailId", _loginEmailId);
    }


    public void setBuildNumber(String buildNo) {
        buildNumber = buildNo;
        readWriteSecurePreferences.putString(sharedPreferences, "buildNumber", buildNo);
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setTechnicianId(String technicianId){
        readWriteSecurePreferences.putString(sharedPreferences, "technician_id", technicianId);
    }

    public String getTechnicianId(){
        return readWriteSecurePreferences.getString(sharedPreferences, "technician_id", "");
    }


    /**
     * On login, key tags are created and the keep-alive period is taken from AEAppLockUtils; on
     * logout, the key tags, keep-alive period and technician ID are removed. The state is written
     * under both "logged_in" and "is_logged_in", and loadUserData reads only the latter.
     */
    public void setIsLoggedIn(boolean _loggedIn) {
        isLoggedIn = _loggedIn;
        if (isLoggedIn) {
            setFingerPrintKeyTag();
            setPinCodeKeyTag();
            setKeepAlivePeriod(AEAppLockUtils.INSTANCE.getAutoLockTimeOut());
        } else {
            clearSecAuthKeyTags();
            readWriteSecurePreferences.remove(sharedPreferences, "technician_id");
        }
        readWriteSecurePreferences.putBoolean(sharedPreferences, "logged_in", _loggedIn);
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_logged_in", _loggedIn);
    }

    public void setRoleCode(String _roleCode) {
        roleCode = _roleCode;
        readWriteSecurePreferences.putString(sharedPreferences, "roleCode", _roleCode);
    }

    public void setTechnicainName(String _technicianName) {
        technicianName = _technicianName;
        readWriteSecurePreferences.putString(sharedPreferences, "technician_name", _technicianName);
    }

    /**
     * Clears account fields in memory and in storage and resets the theme to BLUE. Server details,
     * search mode, asset filter, night mode, device ID, the modify-permission key and the stored
     * password-encryption key are kept. The crash and analytics preferences are written back as
     * true, but the in-memory flags and the Apptics tracking state are not changed here.
     */
    public void logoutUser() {
        loginEmailId = "";
        technicianName = "";
        authToken = "";
        buildNumber = "";
        roleCode = "";
        currencySymbol = "";
        // Called before the stored values are reset, so the key tags and technician ID are removed
        // first.
        setIsLoggedIn(false);
        readWriteSecurePreferences.putString(sharedPreferences, "loginEmailId", "");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_add_new_product_permission_enabled", false);
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_create_ws_permission_available", false);
        readWriteSecurePreferences.putString(sharedPreferences, "technician_name", "");
        readWriteSecurePreferences.putString(sharedPreferences, "authToken", "");
        readWriteSecurePreferences.putString(sharedPreferences, "buildNumber", "");
        readWriteSecurePreferences.putString(sharedPreferences, "roleCode", "");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_crash_reporting_enabled", true);
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_zanalytics_enabled", true);
        readWriteSecurePreferences.putString(sharedPreferences, "base_currency", "");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_vibrating_enabled", true);
        readWriteSecurePreferences.remove(sharedPreferences, "is_pwd_encryption_enabled");
        setAppThemeColorCode(AE_APP_THEMES.BLUE.ordinal());
    }

    public String getPwdEncryptionKey() {
        return readWriteSecurePreferences.getString(sharedPreferences, "pwd_encryption_key", null);
    }

    public void setPwdEncryptionKey(String key) {
        readWriteSecurePreferences.putString(sharedPreferences, "pwd_encryption_key", key);
    }

    /**
     * Persists the last used search mode; it is not cleared on logout.
     **/
    public void setSearchMode(int mode) {
        searchMode = mode;
        readWriteSecurePreferences.putInt(sharedPreferences, "search_mode", mode);
    }

    public void setAssetFilter(int mode) {
        assetFilter = mode;
        readWriteSecurePreferences.putInt(sharedPreferences, "asset_filter", mode);
    }

    /**
     * Saves the choice and pushes the combined crash and analytics choice to Apptics at once.
     */
    public void changeCrashReportingStatus(boolean isChecked) {
        isCrashReportingEnabled = isChecked;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_crash_reporting_enabled", isChecked);
        setAppticsTrackingStatus();
    }

    public void changeAnalyticsTrackingStatus(boolean isChecked) {
        isZanalyticsTrackingEnabled = isChecked;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_zanalytics_enabled", isChecked);
        setAppticsTrackingStatus();
    }

    /**
     * Combines the two flags into one of four Apptics states; for example, crash reporting on and
     * analytics off gives ONLY_CRASH_TRACKING_WITHOUT_PII, and both off gives NO_TRACKING.
     */
    private void setAppticsTrackingStatus() {
        if (isCrashReportingEnabled && isZanalyticsTrackingEnabled)
            AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        else if (isCrashReportingEnabled)
            AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII);
        else if (isZanalyticsTrackingEnabled)
            AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII);
        else AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.NO_TRACKING);
    }

    public void toggleNightMode(boolean isEnabled) {
        isNightModeEnabled = isEnabled;
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_night_mode_enabled", isEnabled);
    }

    public boolean getAddNewProductPermission() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "is_add_new_product_permission_enabled", false);
    }

    public void setAddNewProductPermission(String addingNewProduct) {
        // True only for a case-insensitive match, so "addingnewproduct" grants the permission,
        // while null or any other text stores false.
        boolean isAddingNewProductPermissionAvailable = addingNewProduct != null && addingNewProduct.equalsIgnoreCase("AddingNewProduct");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_add_new_product_permission_enabled", isAddingNewProductPermissionAvailable);
    }

    public void setAddWsPermissionEnabled(String createInventoryWS) {
        // Same rule as above with the token "CreateInventoryWS"; null stores false.
        boolean isCreateInventoryPermissionAvailable = createInventoryWS != null && createInventoryWS.equalsIgnoreCase("CreateInventoryWS");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_create_ws_permission_available", isCreateInventoryPermissionAvailable);
    }

    public boolean getCreateWsPermission() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "is_create_ws_permission_available", false);
    }

    public void setModifyWsPermissionEnabled(String modifyInventoryWS) {
        // Same rule with "ModifyInventoryWS"; logoutUser does not reset this key, unlike the other
        // two permissions.
        boolean isEditInventoryPermissionAvailable = modifyInventoryWS != null && modifyInventoryWS.equalsIgnoreCase("ModifyInventoryWS");
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_modify_ws_permission_available", isEditInventoryPermissionAvailable);
    }

    public boolean getModifyWsPermission() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "is_modify_ws_permission_available", false);
    }

    public void setIsLongPressHintShown() {
        readWriteSecurePreferences.putBoolean(sharedPreferences, "is_long_press_hint_shown", true);
    }

    public boolean getIsLongPressHintShown() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "is_long_press_hint_shown", false);
    }

    public void setBaseCurrency(String _currency) {
        currencySymbol = _currency;
        readWriteSecurePreferences.putString(sharedPreferences, "base_currency", _currency);
    }

    public boolean isLoanFeatureEnabled() {
        // Parses the stored build number as a decimal integer and compares it with the
        // EDIT_AND_LOAN_FEATURE threshold.
        return Integer.parseInt(getBuildNumber()) >= BuildVersions.EDIT_AND_LOAN_FEATURE;
    }


    /**
     * Tells "never stored" apart from "stored as false", which getModifyWsPermission cannot do
     * because both read as false.
     */
    public boolean isModifyWSPermissionKeyPresent() {
        return readWriteSecurePreferences.contains(sharedPreferences, "is_modify_ws_permission_available");
    }

    public boolean errorDuringLogOut() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "error_log_out", false);
    }

    /**
     * Clearing removes the key instead of writing false; the getter's default of false makes both
     * read the same.
     */
    public void setErrorDuringLogOut(boolean isErrorDuringLogout) {
        if (isErrorDuringLogout) {
            readWriteSecurePreferences.putBoolean(sharedPreferences, "error_log_out", true);
        } else {
            readWriteSecurePreferences.remove(sharedPreferences, "error_log_out");
        }
    }

    public enum ASSET_FILTER {
        ALL_ASSETS, DISPOSED_ASSETS
    }

    public enum AE_APP_THEMES {
        BLUE,
        GREEN,
        PURPLE,
        PINK,
        SKY_BLUE
    }

    public enum SEARCH_MODE {
        BARCODE, NAME, PRODUCT_TYPE, PRODUCT, STATE, SITE
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * A lock check runs only when the resumed activity is the one last paused, meaning the user
     * came back to the same screen instead of opening a new one (the new activity resumes while
     * currentActivity still points at the old one). Authentication and lock screens never trigger
     * it, and a pending permission or external-app flag skips it.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (currentActivity == activity && !(activity instanceof AuthenticationActivity) && !(activity instanceof AEAppLockActivity)
                && isLoggedIn && isLockTimeCompleted() && !isFromRequestPermissionDialog() && !isFromUploadFileIntents()) {
            AEAppLockUtils.INSTANCE.lockScreenOnResume(activity);
        }
        // Both flags are cleared after every resume, so each one suppresses at most one lock
        // check.
        setFromRequestPermissionDialog(false);
        setFromUploadFileIntents(false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause updates currentActivity, including the authentication and lock screens, but
        // only other activities record a pause time, so time spent on those screens does not
        // restart the timeout.
        currentActivity = activity;
        if (!(activity instanceof AuthenticationActivity) && !(activity instanceof AEAppLockActivity)) {
            setPauseTime(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clears the permission flag when an activity stops, so it cannot outlive the dialog round
        // trip it was set for.
        setFromRequestPermissionDialog(false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the tracked activity is destroyed, the reference is dropped and the time is stored
        // as a new pause time, so a later launch is measured from this moment.
        if (currentActivity == activity && !(activity instanceof AuthenticationActivity) && !(activity instanceof AEAppLockActivity)) {
            currentActivity = null;
            setPauseTime(SystemClock.elapsedRealtime());
        }
    }

    public void setFingerPrintKeyTag() {
        // Passing true asks AEAppLockUtils for the fingerprint tag; setPinCodeKeyTag passes false
        // for the PIN tag.
        readWriteSecurePreferences.putString(sharedPreferences, "fp_secondary_auth_key_tag", AEAppLockUtils.INSTANCE.getSecondaryAuthenticationKeyTag(true));
    }

    /**
     * Creates and stores a tag on first read, then reads again through this same method to return
     * the stored value.
     */
    public String getFingerPrintKeyTag() {
        String fpKeyTag = readWriteSecurePreferences.getString(sharedPreferences, "fp_secondary_auth_key_tag", null);
        if (fpKeyTag == null) {
            setFingerPrintKeyTag();
            fpKeyTag = getFingerPrintKeyTag();
        }
        return fpKeyTag;
    }

    public String getPinCodeKeyTag() {
        String pinCodeKeyTag = readWriteSecurePreferences.getString(sharedPreferences, "secondary_auth_key_tag", null);
        if (pinCodeKeyTag == null) {
            setPinCodeKeyTag();
            pinCodeKeyTag = getPinCodeKeyTag();
        }
        return pinCodeKeyTag;
    }

    public void setPinCodeKeyTag() {
        readWriteSecurePreferences.putString(sharedPreferences, "secondary_auth_key_tag", AEAppLockUtils.INSTANCE.getSecondaryAuthenticationKeyTag(false));
    }

    /**
     * Also removes the keep-alive period, so after logout getKeepAlivePeriod returns 0 until the
     * next login stores a new value.
     */
    public void clearSecAuthKeyTags() {
        readWriteSecurePreferences.remove(sharedPreferences, "secondary_auth_key_tag");
        readWriteSecurePreferences.remove(sharedPreferences, "fp_secondary_auth_key_tag");
        readWriteSecurePreferences.remove(sharedPreferences, "keep_alive_period");
    }

    public void setPauseTime(long pauseTime) {
        // Takes SystemClock.elapsedRealtime values, which count from boot (deep sleep included)
        // and ignore wall-clock changes.
        readWriteSecurePreferences.putLong(sharedPreferences, "pause_time", pauseTime);
    }

    public long getPauseTime() {
        return readWriteSecurePreferences.getLong(sharedPreferences, "pause_time", 0);
    }

    public long getKeepAlivePeriod() {
        return readWriteSecurePreferences.getLong(sharedPreferences, "keep_alive_period", 0);

    }

    /**
     * The timeout is handed to AEAppLockUtils and stored locally, so both sides keep the same
     * value.
     */
    public void setKeepAlivePeriod(long keepAlivePeriod) {
        AEAppLockUtils.INSTANCE.setAutoLockTimeOut(keepAlivePeriod);
        readWriteSecurePreferences.putLong(sharedPreferences, "keep_alive_period", keepAlivePeriod);
    }

    public boolean isAppLocked() {
        return readWriteSecurePreferences.getBoolean(sharedPreferences, "is_app_locked", false);

    }

    /**
     * Unlocking removes the key instead of writing false; isAppLocked reads a missing key as
     * false.
     */
    public void setAppLocked(boolean isLocked) {
        if (isLocked) {
            readWriteSecurePreferences.putBoolean(sharedPreferences, "is_app_locked", true);
        } else {
            readWriteSecurePreferences.remove(sharedPreferences, "is_app_locked");
        }
    }

    /**
     * The timeout has passed when more than the keep-alive period has gone by since a recorded
     * pause, or always when the period is 0. For example, with a period of 60000 ms, a pause at
     * 1000000 and now at 1070000, 70000 > 60000, so the app is marked locked. Once marked, it
     * keeps returning true until setAppLocked(false) clears the flag, even if the timeout is no
     * longer exceeded.
     */
    public boolean isLockTimeCompleted() {
        long timeElapsed = SystemClock.elapsedRealtime() - getPauseTime();
        long keepAlivePeriod = getKeepAlivePeriod();
        boolean isTimeCompleted = (timeElapsed > keepAlivePeriod && getPauseTime() != 0) || keepAlivePeriod == 0;
        if (isTimeCompleted)
            setAppLocked(true);
        return isTimeCompleted || isAppLocked();
    }

    public boolean isFromRequestPermissionDialog() {
        return fromRequestPermissionDialog;
    }

    public void setFromRequestPermissionDialog(boolean fromRequestPermissionDialog) {
        this.fromRequestPermissionDialog = fromRequestPermissionDialog;
    }

    public boolean isFromUploadFileIntents() {
        return fromUploadFileIntents;
    }

    public void setFromUploadFileIntents(boolean fromIntentKey) {
        this.fromUploadFileIntents = fromIntentKey;
    }

    /**
     * A null argument is ignored; anything else is sent to Apptics as a non-fatal.
     */
    public void handleException(Exception exception) {
        if (exception != null)
            AppticsNonFatals.INSTANCE.recordException(exception);
    }

    /**
     * Returns "1.0" when the package lookup fails, and reports the failure as a non-fatal.
     */
    private String getVersionName() {
        String versionName = "1.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            handleException(e);
        }
        return versionName;
    }
}
