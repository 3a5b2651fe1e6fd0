/*
 * Drives the login screen. It builds the API client from the stored server URL, checks whether the
 * server has AD login enabled, fills the domain choices in a list shared with DomainAdapter, and
 * signs the user in. Each request runs on an io thread through RxJava and reports back on the main
 * thread. Every request is added to one CompositeDisposable, which disposeDisposable ends. Each
 * request method first checks apiService, which stays null when building the client threw.
 * Outcomes go to the ILoginView, and a successful login writes session data into
 * AssetApplication.instance.
 */
package com.calvodex.assetexplorer.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.login.model.LoginResponse;
import com.calvodex.assetexplorer.login.view.ILoginView;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.HttpException;

public class LoginPresenter {

    /**
     * A server passes the login check when its build number lies in [MIN_BUILD_VERSION,
     * MAX_BUILD_VERSION). For example, 6211 and 6999 pass, while 6210 and 7000 are refused.
     */
    private static final int MIN_BUILD_VERSION = 6211;
    private static final int MAX_BUILD_VERSION = 7000;

    private final Context context;
    private final DomainAdapter adDomainAdapter;
    private final ArrayList<String> domainList;
    /**
     * Null when client creation failed; every request method tests it and skips the call when it
     * is null.
     */
    private ApiService apiService;
    /**
     * Holds all subscriptions; per RxJava, once disposed it disposes anything added later at once,
     * so requests made after disposeDisposable never deliver results.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ILoginView iLoginView;

    public LoginPresenter(Context context, ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        this.context = context;

        // A NullPointerException while reading the URL or building the client is caught, leaving
        // apiService null and showing the domain error; the domain list and adapter are still set
        // up below.
        try {
            String defaultUrl = AssetApplication.instance.getServerUrl();
            apiService = ApiClientKotlin.getClient(context, defaultUrl).create(ApiService.class);
        } catch (NullPointerException e) {
            iLoginView.showSnackBar(context.getResources().getString(R.string.domain_error));
        }

        // Index 0 holds the local authentication entry; domain lookups insert after it at index 1,
        // or reset the list to that single entry.
        domainList = new ArrayList<>();
        domainList.add(0, context.getString(R.string.local_authentication));
        // The adapter wraps this same list, so later changes to domainList appear only after
        // adDomainAdapter.notifyDataSetChanged().
        adDomainAdapter = new DomainAdapter(context, R.layout.list_item_technicians,
                domainList);
        iLoginView.setDomainAdapter(adDomainAdapter);

    }

    /**
     * Login Service Call
     *
     * @param iEmail - Username/eEmail id
     * @param iPwd   - Password
     */
    public void loginUser(String iEmail, String iPwd, String domainName) {

        //Makes a call only if client is initialize.
        if (apiService != null) {

            //Perform network related operations in worker thread via RxJava
            iLoginView.showProgress(context.getString(R.string.asset_explorer_login_progress_msg));
            String deviceId = AssetApplication.instance.getDeviceUuid();
            // Subscribing on the io scheduler keeps the request off the main thread, and observing
            // on the main thread lets the callbacks touch the view.
            disposable.add(
                    apiService.loginUserWithAd(iEmail, iPwd,
                            context.getString(R.string.url_default_service_name),
                            context.getString(R.string.url_default_request_from), domainName, deviceId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    iLoginView.dismissProgress();

                                    // Only a status equal to "failed", ignoring case, counts as a
                                    // refusal and shows the server's message; any other status
                                    // goes on to the build number check.
                                    if (response.getOperation().getResult().getStatus().equalsIgnoreCase("failed")) {
                                        iLoginView.displayMessagePopup(response.getOperation().getResult().getMessage());
                                    } else {

                                        // The build number arrives as text and is parsed to an
                                        // int; for example, "6500" becomes 6500, which is in
                                        // range.
                                        int onPremisesBuildNumber = Integer.parseInt(response.getOperation()
                                                .getDetails().getBuildnumber());

                                        // Verify min supported build version
                                        if (onPremisesBuildNumber >= MIN_BUILD_VERSION && onPremisesBuildNumber < MAX_BUILD_VERSION) {

                                            // All session values, ending with the logged-in flag,
                                            // are stored before the view is told that
                                            // authentication succeeded.
                                            AssetApplication.instance.setLoginEmailId(iEmail);
                                            AssetApplication.instance.setTechnicainName(response.getOperation()
                                                    .getDetails().getPermissions().getTechnician().getTechnicianname());
                                            AssetApplication.instance.setAuthToken(response.getOperation()
                                                    .getDetails().getTechniciankey());
                                            // Base currency is optional in the response; when it
                                            // is absent the setter is not called, and the stored
                                            // value stays as it was.
                                            if (response.getOperation().getDetails().getBaseCurrency() != null)
                                                AssetApplication.instance.setBaseCurrency(response.getOperation()
                                                        .getDetails().getBaseCurrency().getSymbol());

                                            AssetApplication.instance.setBuildNumber(response.getOperation()
                                                    .getDetails().getBuildnumber());
                                            AssetApplication.instance.setAddNewProductPermission(response
                                                    .getOperation().getDetails().getPermissions().getRequests().getAddingNewProduct());
                                            AssetApplication.instance.setAddWsPermissionEnabled(response.getOperation()
                                                    .getDetails().getPermissions().getRequests().getCreateInventoryWS());
                                            AssetApplication.instance.setModifyWsPermissionEnabled(response.getOperation()
                                                    .getDetails().getPermissions().getRequests().getModifyInventoryWS());
                                            AssetApplication.instance.setRoleCode(response.getOperation().getResult().getRoleCode());
                                            AssetApplication.instance.setIsLoggedIn(true);

                                            iLoginView.userAuthenticatedSuccessfully();

                                        } else {
                                            // The build is outside the supported range, so nothing
                                            // is stored and the user stays logged out.
                                            iLoginView.showSnackBar(context.getString(R.string.login_build_number_issue));
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    iLoginView.dismissProgress();
                                    // Every kind of failure, network or parsing, gets the same
                                    // connection message.
                                    iLoginView.showSnackBar(context.getString(R.string.unable_to_connect_to_server));
                                }
                            })
            );
        } else {
            // No client exists, usually because the server URL could not be used, so no request is
            // made.
            iLoginView.showSnackBar(context.getResources().getString(R.string.domain_error));
        }

    }

    /**
     * Check ADAUTH server authentication
     */
    public void isAdEnabled(boolean convertView) {
        // With no client, nothing is requested and no message is shown.
        if (apiService != null) {
            iLoginView.showProgress(context.getString(R.string.login_checking_server_config));
            disposable.add(
                    apiService.isAdEnabled()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isAdEnabled) {
                                    // The flag is stored globally because getAdDomainsForUser
                                    // reads it before honouring a "showAllDomains" reply.
                                    AssetApplication.instance.setIsAdLoginEnabled(isAdEnabled);
                                    iLoginView.onAdStatusFetched(isAdEnabled);
                                    iLoginView.dismissProgress();
                                    // validateUrl passes true, so a successful check after new
                                    // server details are saved flips the view onward.
                                    if (convertView)
                                        iLoginView.switchViewFlipper();
                                }

                                @Override
                                public void onError(Throwable e) {

                                    // Each error type maps to its own message, and every branch
                                    // dismisses the progress. An HTTP 404 means the URL does not
                                    // reach the service. Other HTTP codes and unlisted errors show
                                    // the exception's own message.
                                    if (e instanceof ProtocolException) {
                                        iLoginView.dismissProgress();
                                        iLoginView.showSnackBar(context.getString(R.string.login_protocol_issue));
                                    }
                                    else if (e instanceof UnknownHostException) {
                                        iLoginView.dismissProgress();
                                        iLoginView.showSnackBar(context.getString(R.string.login_unknown_host_issue));
                                    }
                                    else if (e instanceof ConnectException) {
                                        iLoginView.dismissProgress();
                                        iLoginView.showSnackBar(context.getString(R.string.login_connect_issue));
                                    }
                                    else if (e instanceof HttpException) {
                                        if (((HttpException) e).code() == 404) {
                                            iLoginView.dismissProgress();
                                            iLoginView.showSnackBar(context.getString(R.string.url_error_validation_msg));
                                        } else {
                                            iLoginView.dismissProgress();
                                            iLoginView.showSnackBar(e.getMessage());
                                        }
                                    } else {
                                        iLoginView.dismissProgress();
                                        iLoginView.showSnackBar(e.getMessage());
                                    }

                                }
                            })
            );
        }
    }

    /**
     * Get ADAUTH domains for user
     *
     * @param iEmail
     */
    public void getAdDomainsForUser(String iEmail) {

        //Makes a call only if client is initialize.
        if (apiService != null) {

            // The reply is one string: names separated by "|", a single name, "showAllDomains",
            // the text "null", or empty.
            disposable.add(
                    apiService.getAdDomains(iEmail)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<String>() {
                                @Override
                                public void onSuccess(String domains) {
                                    iLoginView.dismissProgress();

                                    // Empty or absent replies change nothing, but the adapter is
                                    // still refreshed below.
                                    if (domains != null && !domains.equalsIgnoreCase("")
                                            && !domains.equalsIgnoreCase("null")) {
                                        // The list is filled only while it holds just the local
                                        // entry, so repeated lookups do not add the same names
                                        // twice.
                                        if (domainList.size() == 1) {
                                            if (domains.contains("|")) {
                                                // Each name is inserted at index 1, so the order is
                                                // reversed. For example, "corp|Not in Domain|lab"
                                                // gives [local, lab, corp], with "Not in Domain"
                                                // skipped.
                                                String[] domainNames = domains.split("\\|");
                                                for (String domainName : domainNames) {
                                                    if (!domainName.equalsIgnoreCase("Not in Domain")) {
                                                        domainList.add(1, domainName);
                                                    }
                                                }
                                            } else if (AssetApplication.instance.isAdLoginEnabled && domains.equalsIgnoreCase("showAllDomains")) {
                                                showAllPublicDomains();
                                            } else if (!domains.equalsIgnoreCase("Not in Domain")) {
                                                domainList.add(1, domains);
                                            }
                                        }

                                    } else if (domains != null && domains.equalsIgnoreCase("null")) {
                                        // The text "null", not a null reference
                                        if (domainList.size() > 1) {
                                            domainList.clear();
                                            domainList.add(0, context.getString(R.string.local_authentication));
                                        }
                                    }
                                    // The refresh runs after every success, whether or not the
                                    // list changed.
                                    adDomainAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    iLoginView.dismissProgress();
                                    // A failed lookup leaves only the local authentication choice.
                                    domainList.clear();
                                    domainList.add(0, context.getString(R.string.local_authentication));
                                    adDomainAdapter.notifyDataSetChanged();
                                }
                            })
            );
        } else {
            // No client exists, so the error is shown and the view is flipped.
            iLoginView.showSnackBar(context.getResources().getString(R.string.domain_error));
            iLoginView.switchViewFlipper();
        }

    }

    /**
     * Fetches all public domains and loads them into the dropdown.
     */

    public void showAllPublicDomains() {

        //Makes a call only if client is initialize.
        if (apiService != null) {

            disposable.add(
                    apiService.showAllPublicDomains()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<String>() {
                                @Override
                                public void onSuccess(String domains) {
                                    iLoginView.dismissProgress();

                                    // Unlike getAdDomainsForUser, names are inserted whatever the
                                    // list already holds, each at index 1 ahead of existing domain
                                    // entries.
                                    if (domains != null && !domains.equalsIgnoreCase("null")) {
                                        if (domains.contains("|")) {
                                            String[] domainNames = domains.split("\\|");
                                            for (String domainName : domainNames) {
                                                if (!domainName.equalsIgnoreCase("Not in Domain")) {
                                                    domainList.add(1, domainName);
                                                }
                                            }
                                        } else {
                                            domainList.add(1, domains);
                                        }
                                    } else if (domains != null && domains.equalsIgnoreCase("null")) {
                                        // The text "null", not a null reference
                                        if (domainList.size() > 1) {
                                            domainList.clear();
                                            domainList.add(0, context.getString(R.string.local_authentication));
                                        }
                                    }
                                    adDomainAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    iLoginView.dismissProgress();

                                    // The list is reset to the local entry only when the error
                                    // carries no localized message; otherwise the current entries
                                    // are kept.
                                    if (e.getLocalizedMessage() == null) {
                                        domainList.clear();
                                        domainList.add(0, context.getString(R.string.local_authentication));
                                    }
                                    adDomainAdapter.notifyDataSetChanged();
                                }
                            })
            );
        }
    }

    /**
     * Dispose Disposable instance
     */
    public void disposeDisposable() {
        // Cancels every pending request. The composite then refuses new ones, so later calls on
        // this presenter deliver no results.
        disposable.dispose();
    }

    /**
     * Validate username and password
     *
     * @param userName username
     * @param password password
     * @return true if username and password are valid or else false
     */
    public boolean isUserDataValid(String userName, String password) {
        // TextUtils.isEmpty is true for null or "", so whitespace-only input passes. The username
        // is checked first, so at most one message appears.
        if (TextUtils.isEmpty(userName)) {
            iLoginView.showSnackBar(context.getString(R.string.error_valid_username));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            iLoginView.showSnackBar(context.getString(R.string.error_valid_password));
            return false;
        }
        return true;
    }

    /**
     * Validate Server Url and Port number
     *
     * @param iUrl      - Server url
     * @param iPort     - Port Number
     * @param isChecked - Protocol (true/false).
     */
    public void validateUrl(String iUrl, String iPort, boolean isChecked) {

        // A checked switch selects https and an unchecked one http.
        String iProtocol = isChecked ? "https" : "http";
        // The port is parsed as an int, so non-numeric or empty text is refused as an invalid
        // port. Values above 65535, such as 70000, are refused.
        int tempStr;
        try {
            tempStr = Integer.parseInt(iPort);
        } catch (NumberFormatException e) {
            iLoginView.showSnackBar(context.getString(R.string.invalid_port_number));
            return;
        }
        if (tempStr > 65535) {
            iLoginView.showSnackBar(context.getString(R.string.invalid_port_number));
            return;
        }

        // The new server details are saved before the old client is destroyed, so the client
        // requested below uses the freshly stored URL.
        AssetApplication.instance.setServerDetails(iUrl, iProtocol, iPort);
        AssetApplication.instance.setAccServerDetails("/", "json", false);
        ApiClientKotlin.destroyClient();

        try {
            // Clearing apiService first means that, if building the new client throws, later
            // requests show the domain error instead of reaching the previous server.
            apiService = null;
            String defaultUrl = AssetApplication.instance.getServerUrl();
            apiService = ApiClientKotlin.getClient(context, defaultUrl).create(ApiService.class);
            // Checks the new server's AD setting right away, and flips the view if the check
            // succeeds.
            isAdEnabled(true);
        } catch (NullPointerException e) {
            iLoginView.showSnackBar(context.getResources().getString(R.string.domain_error));
        }
    }

    /**
     * Show certificate warning; on accept the server url is validated.
     *
     * @param iUrl      - Server url
     * @param iPort     - Port Number
     * @param isChecked - Protocol (true/false).
     */
    public void showMessage(String iUrl, String iPort, boolean isChecked) {

        // Accept runs validateUrl with the same URL, port and protocol, while decline only
        // dismisses the dialog and saves nothing.
        new MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.login_warning))
                .setMessage(context.getString(R.string.no_license_certificate_msg1) + iUrl + context.getString(R.string.no_license_certificate_meg2))
                .setPositiveButton(context.getString(R.string.login_certificate_accept),
                        (dialogInterface, i) -> {
                            validateUrl(iUrl, iPort, isChecked);
                        })
                .setNegativeButton(context.getString(R.string.login_certificate_decline), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }


}
