/*
 * Drives the login screen: it builds the Retrofit service for the stored server URL, reads the
 * server's login configuration, fills the domain and sub-domain lists the view shows, and signs
 * the user in through either the older AD endpoint or the v3 authenticate endpoint. Requests run
 * on the io scheduler and their results come back on the main thread, where they write
 * AssetApplication settings and call back into ILoginViewKotlin. The flags isLoginV3, isLdap,
 * isSaml and isDomainListing and the shared domainList are written by setBasicProperties and the
 * domain calls, then read by isUserDataValid, getDomainList and the domain reply parsers. A
 * typical order is validateUrl, which rebuilds the service and fetches the AD flag, then
 * setBasicProperties, then the domain lookups and a login call. disposeDisposable cancels the
 * requests collected in disposable.
 */
package com.calvodex.assetexplorer.login.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.AuthenticationResponseStatus
import com.calvodex.assetexplorer.login.model.AuthenticationMessageParentDeserializer
import com.calvodex.assetexplorer.login.model.AuthenticationResponse
import com.calvodex.assetexplorer.login.model.DomainResponse
import com.calvodex.assetexplorer.login.model.LoginPropertiesResponse
import com.calvodex.assetexplorer.login.model.LoginPropertiesResult
import com.calvodex.assetexplorer.login.model.LoginResponseKotlin
import com.calvodex.assetexplorer.login.model.UserCriteria
import com.calvodex.assetexplorer.login.view.ILoginViewKotlin
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * context must be an Activity, because init casts it to Activity for the domain adapter; any other
 * Context throws ClassCastException during construction.
 */
class LoginPresenterKotlin(
    private val context: Context,
    private val iLoginView: ILoginViewKotlin
) {

    // States
    var isDomainListing = false
    /**
     * Written from the server's domain properties in setBasicProperties and not read anywhere in
     * this class.
     */
    var isDomainFiltering = false
    /**
     * Starts true and is set back to true on each successful properties reply; it becomes false
     * when the server sends no login properties or answers 404 with the reason Invalid URL.
     */
    var isLoginV3 = true
    /**
     * When true, isUserDataValid accepts a user name without a backslash, and getDomainList offers
     * the LDAP entry when domain listing is off and AD login is off.
     */
    var isLdap = false
    /**
     * Mirrors the server's SAML flag; setBasicProperties passes the same flag to
     * setAccServerDetails.
     */
    var isSaml = false
    /**
     * Password-encryption key from the login properties, also stored in AssetApplication; it
     * becomes null when the server sends no properties block.
     */
    var publicKey: String? = null

    /**
     * The adapter gets the value this holds at construction, so a later reassignment reaches the
     * view only through the showDomainListFragment calls, which pass the current value.
     */
    var selectedDomain = ""
    /**
     * Same as selectedDomain, for the sub-domain adapter and showSubDomainListFragment.
     */
    var selectedSubDomain = ""

    /**
     * Null when building the client threw NullPointerException; the network methods check it, and
     * all but getDomainsForUserV3 then report domain_error through apiServiceNull instead of
     * calling the server.
     */
    private var apiService: ApiServiceKotlin? = null
    /**
     * Collects the one-shot request subscriptions so disposeDisposable can cancel them; once it is
     * disposed, RxJava disposes anything added later right away.
     */
    private val disposable = CompositeDisposable()

    /**
     * Entries for the domain picker, edited in place by the domain calls and then shown through
     * adDomainAdapter.notifyDataSetChanged or showDomainListFragment.
     */
    private val domainList = ArrayList<String>()
    /**
     * Filled only by getSubDomainsForUserV3; after an error or a non-failed reply it ends with the
     * not-in-domain entry.
     */
    private val subDomainList = ArrayList<String>()

    // Adapters
    private val adDomainAdapter: DomainAdapterKotlin
    private val adSubDomainAdapter: DomainAdapterKotlin

    // RxJava Subjects
    val publishSubjectAdDomain: PublishSubject<String>

    /**
     * Order matters: the service is built first, then the adapters, then the search pipeline. If
     * reading serverUrl throws NullPointerException the presenter still finishes construction,
     * with apiService left null.
     */
    init {
        try {
            val url = AssetApplication.instance.serverUrl
            apiService = ApiClientKotlin.getClient(context, url).create(ApiServiceKotlin::class.java)
        } catch (e: NullPointerException) {
            iLoginView.showSnackBar(context.resources.getString(R.string.domain_error))
        }

        // Both adapters get the selection values as they are now, empty strings.
        adDomainAdapter = DomainAdapterKotlin(context as Activity, domainList, selectedDomain)
        adSubDomainAdapter = DomainAdapterKotlin(context, subDomainList, selectedSubDomain)

        iLoginView.setDomainAdapter(adDomainAdapter)
        iLoginView.setDomainAdapter(adSubDomainAdapter)

        publishSubjectAdDomain = PublishSubject.create()
        // Declared lateinit before assignment so the switchMap lambda can refer to the observer
        // that subscribeWith returns; the lambda first runs after a query arrives, by which time
        // callBack is set.
        lateinit var callBack: AECallBack<String>
        // Each emitted text waits for 300 ms of quiet, a repeat of the previous text is dropped,
        // and a newer query cancels the request still running for an older one. Example: emitting
        // a, ab and abc within 300 ms sends a single request, for abc.
        callBack = publishSubjectAdDomain.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            // A failed request is reported, and later queries are still searched.
            .switchMap { searchQuery -> apiService!!.getAdDomains(searchQuery).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError { e -> callBack.onError(e) }.onErrorResumeNext(Observable.empty<String>()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : AECallBack<String>(iLoginView) {
                // An empty reply leaves the list unchanged. A literal null reply resets the list
                // to local authentication, but only when it holds more than one entry. Any other
                // reply is merged only while the list holds exactly one entry; when it holds more,
                // the reply is ignored.
                override fun onSuccess(response: String) {
                    if (response.equals("", ignoreCase = true) || response.equals("null", ignoreCase = true)) {
                        if (response.equals("null", ignoreCase = true) && domainList.size > 1) {
                            domainList.clear()
                            domainList.add(0, context.getString(R.string.local_authentication))
                        }
                    } else if (domainList.size == 1) {
                        // Each piece goes in at index 1, so the pieces land after the first entry
                        // in reverse order: with [Local] and reply A|B the list becomes [Local, B,
                        // A]. Pieces equal to the not-in-domain text, in any letter case, are
                        // skipped.
                        if (response.contains("|")) {
                            for (domain in response.split("\\|".toRegex()).toTypedArray()) {
                                if (!domain.equals(context.getString(R.string.not_in_domain), ignoreCase = true)) {
                                    domainList.add(1, domain)
                                }
                            }
                        } else {
                            // When AD login is on, the showAllDomains reply hands off to
                            // showAllPublicDomains, which fills the list in a request of its own.
                            if (AssetApplication.instance.isAdLoginEnabled && response.equals("showAllDomains", ignoreCase = true)) {
                                showAllPublicDomains()
                            } else if (!response.equals(context.getString(R.string.not_in_domain), ignoreCase = true)) {
                                domainList.add(1, response)
                            }
                        }
                    }
                    // getDomainList replaces the list with fixed choices when domain listing is
                    // off, so merged replies stay in view only when listing is on.
                    getDomainList()
                    adDomainAdapter.notifyDataSetChanged()
                }

                // Called directly by doOnError for each failed search request, and by the stream
                // for errors outside the request. It leaves only local authentication before the
                // list is rebuilt and shown.
                override fun onError(e: Throwable) {
                    domainList.clear()
                    domainList.add(0, context.getString(R.string.local_authentication))
                    getDomainList()
                    adDomainAdapter.notifyDataSetChanged()
                }
            })
    }

    // -------------------------------------------------------------------------
    // Section - Network Calls
    // -------------------------------------------------------------------------

    fun loginUser(username: String?, password: String?, domain: String?) {
        // Signs in through the older AD endpoint with the device id; the progress shown below is
        // dismissed in both callbacks.
        val deviceId = AssetApplication.instance.getDeviceUuid()
        if (apiService != null) {
            val progressMsg = context.getString(R.string.asset_explorer_login_progress_msg)
            iLoginView.showProgress(progressMsg)
            disposable.add(apiService!!.loginUserWithAd(
                username, password,
                context.getString(R.string.url_default_service_name),
                context.getString(R.string.url_default_request_from), domain, deviceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LoginResponseKotlin?>() {
                    override fun onSuccess(loginModel: LoginResponseKotlin) {
                        iLoginView.dismissProgress()
                        // The null-safe equals returns false when status is missing, so a reply
                        // without a status counts as success and goes on to the build-number
                        // check.
                        if (loginModel.operation?.result?.status.equals("failed", ignoreCase = true)) {
                            iLoginView.displayMessagePopup(loginModel.operation?.result?.message.toString())
                        } else if (loginModel.operation?.details?.buildnumber?.toInt() in 6211..6999) {
                            AssetApplication.instance.setLoginEmailId(username)
                            AssetApplication.instance.setTechnicainName(
                                loginModel.operation?.details?.permissions?.technician?.technicianname
                            )
                            // The technician id becomes an empty string when it is missing; the
                            // other values are passed on as they are, null included.
                            AssetApplication.instance.setTechnicianId(
                                loginModel.operation?.details?.permissions?.technician?.technicianid?.toString() ?: ""
                            )
                            AssetApplication.instance.setAuthToken(
                                loginModel.operation?.details?.techniciankey)
                            // When the reply has no base currency, setBaseCurrency is not called
                            // at all.
                            if (loginModel.operation?.details?.baseCurrency != null) {
                                AssetApplication.instance.setBaseCurrency(
                                    loginModel.operation?.details?.baseCurrency?.symbol
                                )
                            }
                            AssetApplication.instance.setBuildNumber(loginModel.operation?.details?.buildnumber)
                            AssetApplication.instance.setAddNewProductPermission(
                                loginModel.operation?.details?.permissions?.requests?.addingNewProduct
                            )
                            AssetApplication.instance.setAddWsPermissionEnabled(
                                loginModel.operation?.details?.permissions?.requests?.createInventoryWS
                            )
                            AssetApplication.instance.setModifyWsPermissionEnabled(
                                loginModel.operation?.details?.permissions?.requests?.modifyInventoryWS
                            )
                            AssetApplication.instance.setRoleCode(loginModel.operation?.result?.roleCode)
                            AssetApplication.instance.setIsLoggedIn(true)
                            iLoginView.userAuthenticatedSuccessfully()
                        } else {
                            iLoginView.showSnackBar(context.getString(R.string.login_build_number_issue))
                        }
                    }

                    override fun onError(e: Throwable) {
                        iLoginView.dismissProgress()
                        // Only a 403 counts as a rejected login; any other HTTP code and every
                        // network failure show the connection message.
                        if (e is HttpException && e.code() == 403) {
                            iLoginView.showSnackBar(context.getString(R.string.login_failed))
                        } else {
                            iLoginView.showSnackBar(context.getString(R.string.unable_to_connect_to_server))
                        }
                    }
                }))
        }
        // Runs after the request block, so with no service the progress is dismissed, domain_error
        // is shown and the view flipper switches.
        if (apiService == null) {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }

    fun isUserDataValid(userName: String?, password: String?): Boolean {
        var isDataValid = false
        if (TextUtils.isEmpty(userName)) {
            iLoginView.showSnackBar(context.getString(R.string.error_valid_username))
        } else if (TextUtils.isEmpty(password)) {
            iLoginView.showSnackBar(context.getString(R.string.error_valid_password))
        } else if (isDomainListing || isLdap) {
            isDataValid = true
        } else if (userName!!.contains("\\")) {
            isDataValid = true
        } else {
            iLoginView.showSnackBar(context.getString(R.string.error_valid_username_domain))
        }
        return isDataValid
    }

    /**
     * Stores the new server, rebuilds the service for it and asks for the AD flag with a view
     * switch; the raw port text is stored, not the parsed number.
     */
    fun validateUrl(domainName: String?, portNumber: String, isHttps: Boolean) {
        val protocol = if (isHttps) "https" else "http"
        // An empty or non-numeric port counts as 0, so it gets the invalid-port message like port
        // 0 and values above 65535.
        val port = portNumber.toIntOrNull() ?: 0
        // Example: 8080 passes, while 0, 70000 and an empty field get the invalid-port message and
        // leave the stored server and the service as they were.
        if (!(port > 65535 || port == 0)) {
            AssetApplication.instance.setServerDetails(domainName, protocol, portNumber)
            // Resets the account-server path to / with SAML off; setBasicProperties later replaces
            // these with the server's SAML settings.
            AssetApplication.instance.setAccServerDetails("/", "json", false)
            // The old client is destroyed only after the new server details are stored, and before
            // getClient builds the replacement from serverUrl.
            ApiClientKotlin.destroyClient()
            try {
                val url = AssetApplication.instance.serverUrl
                apiService = ApiClientKotlin.getClient(context, url).create(ApiServiceKotlin::class.java)
                // switchFragment is true here, so a successful check also switches the view
                // flipper.
                isAdEnabled(true)
            } catch (e: NullPointerException) {
                iLoginView.showSnackBar(context.resources.getString(R.string.domain_error))
            }
        } else {
            iLoginView.showSnackBar(context.getString(R.string.invalid_port_number))
        }
    }

    /**
     * Fetches the server's AD-login flag and stores it in AssetApplication, where
     * setBasicProperties, getDomainList and the domain parsers read it, then tells the view.
     */
    fun isAdEnabled(switchFragment: Boolean) {
        if (apiService != null) {
            disposable.add(apiService!!.isAdEnabled()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Boolean?>() {
                    override fun onSuccess(isEnabled: Boolean) {
                        AssetApplication.instance.setIsAdLoginEnabled(isEnabled)
                        iLoginView.onStatusFetched()
                        if (switchFragment) iLoginView.switchViewFlipper()
                    }

                    override fun onError(e: Throwable) {
                        if (e is ProtocolException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_protocol_issue))
                        } else if (e is UnknownHostException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_unknown_host_issue))
                        } else if (e is ConnectException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_connect_issue))
                        } else if (e is HttpException) {
                            if (e.code() == 404) {
                                iLoginView.showSnackBar(context.getString(R.string.url_error_validation_msg))
                            }
                        } else {
                            iLoginView.showSnackBar(e.message.toString())
                        }
                    }
                }))
        }
        if (apiService == null) {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }

    /**
     * Loads every public domain and merges it into domainList like the search reply, but without
     * the one-entry guard. On success it only refreshes the adapter; the list fragment is shown
     * only from onError.
     */
    fun showAllPublicDomains() {
        if (apiService != null) {
            disposable.add(apiService!!.showAllPublicDomains()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(showAllPublicDomains: String) {
                        if (showAllPublicDomains.equals("null", ignoreCase = true)) {
                            // Example: a null reply with [Local, A] resets the list to [Local];
                            // with [Local] alone nothing changes.
                            if (showAllPublicDomains.equals("null", ignoreCase = true) && domainList.size > 1) {
                                domainList.clear()
                                domainList.add(0, context.getString(R.string.local_authentication))
                            }
                        } else if (showAllPublicDomains.contains("|")) {
                            // As in the search reply, pieces go in at index 1 in reverse order and
                            // not-in-domain pieces are skipped, while a single-value reply is
                            // added even when it is the not-in-domain text.
                            for (domain in showAllPublicDomains.split("\\|".toRegex()).toTypedArray()) {
                                if (!domain.equals(context.getString(R.string.not_in_domain), ignoreCase = true)) {
                                    domainList.add(1, domain)
                                }
                            }
                        } else {
                            domainList.add(1, showAllPublicDomains)
                        }
                        adDomainAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // The list is reset only when the error has no message; in every case the
                        // fragment is shown with the current list and the view becomes clickable
                        // again.
                        if (e.localizedMessage == null) {
                            domainList.clear()
                            domainList.add(0, context.getString(R.string.local_authentication))
                        }
                        iLoginView.showDomainListFragment(domainList, selectedDomain)
                        iLoginView.setClickable()
                        adDomainAdapter.notifyDataSetChanged()
                    }
                }))
        }
        if (apiService == null) {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }

    /**
     * Reads the server's login properties, sets the auth flags, builds the first domainList and
     * then fetches the AD flag without switching views. The three flags are reset on every
     * successful reply before parsing, so values from an earlier server do not carry over.
     */
    fun setBasicProperties() {
        if (apiService != null) {
            val progressMsg = context.getString(R.string.login_checking_server_config)
            iLoginView.showProgress(progressMsg)
            disposable.add(apiService!!.setBasicProperties()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LoginPropertiesResponse?>() {
                    override fun onSuccess(loginPropertiesResponse: LoginPropertiesResponse) {
                        iLoginView.dismissProgress()
                        isLoginV3 = true
                        isLdap = false
                        isSaml = false
                        // A failed status shows the messages and stops: the flags keep their reset
                        // values, the AD check is not started and setClickable is not called.
                        if (loginPropertiesResponse.responseStatus?.status
                                .equals("failed", ignoreCase = true)) {
                            iLoginView.displayMessagePopup(
                                loginPropertiesResponse.responseStatus?.messages.toString()
                            )
                        } else {
                            val loginPropertiesResult = loginPropertiesResponse.result.loginProperties
                            // A missing properties block also writes a null key to
                            // AssetApplication.
                            publicKey = loginPropertiesResult?.passwordEncryption?.publicKey
                            AssetApplication.instance.setPwdEncryptionKey(publicKey)
                            // No properties block means a pre-v3 server: isLoginV3 becomes false
                            // and domainList is left untouched.
                            if (loginPropertiesResult == null) {
                                isLoginV3 = false
                            } else {
                                isLoginV3 = true
                                isLdap = loginPropertiesResult.authType.ldapAuth.isEnabled
                                isSaml = loginPropertiesResult.authType.samlAuth.isEnabled
                                isDomainFiltering = loginPropertiesResult.domainProperties
                                    .domainFiltering
                                isDomainListing = loginPropertiesResult.domainProperties
                                    .domainListing

                                // Datas to use further
                                domainList.clear()
                                if (isDomainListing) {
                                    // Example with listing on: domains [CORP, DEV] with AD and
                                    // LDAP off give [CORP, DEV, not-in-domain]; with AD on they
                                    // give [CORP, DEV, local]; no domains with AD off give
                                    // [not-in-domain]; LDAP on always gives [LDAP, local].
                                    val doms = loginPropertiesResult.domainProperties.domainsList
                                    if (doms == null || doms.isEmpty()) {
                                        if (!domainList.contains(
                                                context.getString(R.string.not_in_domain))
                                        ) {
                                            domainList.add(
                                                context.getString(R.string.not_in_domain)
                                            )
                                        }
                                    } else {
                                        domainList.addAll(doms)
                                    }
                                    // Reads the AD flag stored by an earlier isAdEnabled call,
                                    // because the fresh check only starts at the end of this
                                    // callback.
                                    if (AssetApplication.instance.isAdLoginEnabled) {
                                        domainList.add(
                                            context.getString(R.string.local_authentication)
                                        )
                                    }
                                    // isLoginV3 is always true at this point, so not-in-domain is
                                    // added whenever AD login is off and the entry is missing.
                                    if (isLoginV3 &&
                                        !AssetApplication.instance.isAdLoginEnabled &&
                                        !domainList.contains(
                                            context.getString(R.string.not_in_domain))
                                    ) {
                                        domainList.add(context.getString(R.string.not_in_domain))
                                    }
                                    // LDAP replaces every entry built above.
                                    if (isLdap) {
                                        domainList.clear()
                                        domainList.add(context.getString(R.string.LDAP))
                                        domainList.add(
                                            context.getString(R.string.local_authentication)
                                        )
                                    }
                                }
                                // The server's SAML URL and flag replace the / path and the false
                                // flag that validateUrl stored.
                                AssetApplication.instance.setAccServerDetails(
                                    loginPropertiesResult.authType.samlAuth.requestedUrl, "json",
                                    loginPropertiesResult.authType.samlAuth.isEnabled)
                            }
                            // Runs after both branches, so pre-v3 servers also get their AD flag
                            // checked.
                            isAdEnabled(false)
                            adDomainAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        iLoginView.dismissProgress()
                        if (e is ProtocolException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_protocol_issue))
                        } else if (e is UnknownHostException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_unknown_host_issue))
                        } else if (e is ConnectException) {
                            iLoginView.showSnackBar(context.getString(R.string.login_connect_issue))
                        } else if (e is SocketTimeoutException) {
                            // A timeout is reported with the invalid-port text.
                            iLoginView.showSnackBar(context.getString(R.string.invalid_port_number))
                        } else if (e is HttpException) {
                            // A 404 whose reason is Invalid URL marks the server as pre-v3 and
                            // goes on to the AD check without a message; any other HTTP error
                            // shows the URL message.
                            if (e.code() == 404 && e.message().equals("Invalid URL", ignoreCase = true)) {
                                isLoginV3 = false
                                isAdEnabled(false)
                            } else {
                                iLoginView.showSnackBar(context.getString(R.string.url_error_validation_msg))
                            }
                        } else {
                            iLoginView.showSnackBar(e.message.toString())
                        }
                        // Every error path makes the view clickable again, the pre-v3 path
                        // included.
                        iLoginView.setClickable()
                    }
                }))
        } else {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }

    /**
     * Shared reply when no service exists: it dismisses any progress, shows the message and
     * switches the view flipper, the same for every caller.
     */
    private fun apiServiceNull(message: String) {
        iLoginView.dismissProgress()
        iLoginView.showSnackBar(message)
        iLoginView.switchViewFlipper()
    }

    /**
     * Asks the user to accept the host before connecting; the warning is the two message resources
     * with the host between them.
     */
    fun showMessage(host: String, port: String, https: Boolean) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.login_warning))
            .setMessage(
                context.getString(R.string.no_license_certificate_msg1) +
                        host + context.getString(R.string.no_license_certificate_meg2)
            )
            .setPositiveButton(context.getString(R.string.login_certificate_accept)) {
                    _, _ ->
                validateUrl(host, port, https)
                // Runs right after validateUrl has rebuilt the service, so the properties request
                // goes to the accepted host; with an invalid port the service is left as it was
                // and this request uses it.
                setBasicProperties()
            }
            .setNegativeButton(context.getString(R.string.login_certificate_decline)) {
                    dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Disposes every request added so far; RxJava then disposes each later add at once, so
     * requests started afterwards through disposable are cancelled immediately.
     */
    fun disposeDisposable() {
        disposable.dispose()
    }

    // -------------------------------------------------------------------------
    // Section - Domain Calls
    // -------------------------------------------------------------------------
    fun getDomainList() {
        // With domain listing off the list is rebuilt to fixed choices: local authentication, plus
        // AD when AD login is on, otherwise plus LDAP when LDAP is on. With listing on the list is
        // shown as it stands.
        if (!isDomainListing) {
            domainList.clear()
            domainList.add(context.getString(R.string.local_authentication))
            if (AssetApplication.instance.isAdLoginEnabled) {
                domainList.add(context.getString(R.string.ad_authentication))
            } else if (isLdap) {
                domainList.add(context.getString(R.string.LDAP))
            }
        }
        iLoginView.showDomainListFragment(domainList, selectedDomain)
        iLoginView.setClickable()
    }

    /**
     * Looks up the domains for a user and auth type. When apiService is null nothing happens and
     * the view gets no message.
     */
    fun getDomainsForUserV3(username: String?, authType: String) {
        if (apiService != null) {
            val userCriteria = UserCriteria(
                username = username,
                authType = authType
            )
            // Gson leaves out null fields by default, so a null username is not sent in the
            // criteria.
            val criteria = Gson().toJson(userCriteria)
            val single = apiService!!.getDomainsV3(criteria)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            disposable.add(single.subscribeWith(object : AECallBack<DomainResponse>(iLoginView) {
                override fun onSuccess(domainResponse: DomainResponse) {

                    // A failed status shows the messages, and the unchanged list is still passed
                    // to getDomainList below.
                    if (domainResponse.responseStatus?.status.equals("failed", ignoreCase = true)) {
                        iLoginView.displayMessagePopup(domainResponse.responseStatus?.messages.toString())
                    } else {
                        domainList.clear()
                        val doms = domainResponse.result.domainsList
                        // Server domains come first, then one closing entry: local authentication
                        // when AD login is on, otherwise not-in-domain if the server list lacks
                        // it. Example: [CORP] with AD off gives [CORP, not-in-domain].
                        if (doms != null && !doms.isEmpty()) {
                            domainList.addAll(doms)
                        }
                        if (AssetApplication.instance.isAdLoginEnabled)
                            domainList.add(context.getString(R.string.local_authentication))
                        else if (!domainList.contains(context.getString(R.string.not_in_domain))) {
                            domainList.add(context.getString(R.string.not_in_domain))
                        }
                    }
                    // getDomainList discards this result when domain listing is off.
                    getDomainList()
                    adDomainAdapter.notifyDataSetChanged()
                }

                // No super call is made, so any error handling in the base AECallBack does not
                // run; the list falls back to local authentication.
                override fun onError(e: Throwable) {
                    domainList.clear()
                    domainList.add(context.getString(R.string.local_authentication))
                    getDomainList()
                    adDomainAdapter.notifyDataSetChanged()
                }
            }))
        }
    }

    /**
     * Same lookup for sub-domains, always with auth type local_auth; unlike the domain lookup, a
     * null service is reported through apiServiceNull.
     */
    fun getSubDomainsForUserV3(username: String?) {
        if (apiService != null) {
            val userCriteria = UserCriteria(
                username = username,
                authType = "local_auth")
            val criteria = Gson().toJson(userCriteria)
            disposable.add(apiService!!.getSubDomainsV3(criteria)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DomainResponse?>() {
                    override fun onSuccess(domainResponse: DomainResponse) {

                        // On a failed status the fragment is still shown, with the previous
                        // sub-domain list.
                        if (domainResponse.responseStatus?.status.equals("failed", ignoreCase = true)) {
                            iLoginView.displayMessagePopup(domainResponse.responseStatus?.messages.toString())
                        } else {
                            subDomainList.clear()
                            val doms = domainResponse.result.domainsList
                            if (doms != null && !doms.isEmpty()) {
                                subDomainList.addAll(doms)
                            }
                            if (!subDomainList.contains(context.getString(R.string.not_in_domain)))
                                subDomainList.add(context.getString(R.string.not_in_domain))
                        }
                        iLoginView.showSubDomainListFragment(subDomainList, selectedSubDomain)
                        adSubDomainAdapter.notifyDataSetChanged()
                        iLoginView.setClickable()
                    }

                    override fun onError(e: Throwable) {
                        // After the clear the contains check is always false, so an error leaves
                        // exactly [not-in-domain].
                        subDomainList.clear()
                        if (!subDomainList.contains(context.getString(R.string.not_in_domain)))
                            subDomainList.add(context.getString(R.string.not_in_domain))
                        iLoginView.showSubDomainListFragment(subDomainList, selectedSubDomain)
                        adSubDomainAdapter.notifyDataSetChanged()
                        iLoginView.setClickable()
                    }
                }))
        }
        if (apiService == null) apiServiceNull(context.getString(R.string.domain_error))
    }
    // End Section

    // -------------------------------------------------------------------------
    // Section - Login Calls
    // -------------------------------------------------------------------------

    // Login method
    fun loginUserV3(username: String?, password: String?, authType: String, domain: String?, captcha: String?) {
        // Signs in through the v3 authenticate call, then loadLoginProperties fetches the profile;
        // on success the progress stays up across both requests.
        val deviceId = AssetApplication.instance.getDeviceUuid()
        if (apiService != null) {
            val progressMsg = context.getString(R.string.asset_explorer_login_progress_msg)
            iLoginView.showProgress(progressMsg)
            val request = getLoginAuthenticationInputData(username, authType, domain, password, captcha)
            // deviceId is passed in both of its request positions.
            val observable = apiService!!.authenticateUser(request, deviceId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            disposable.add(
                observable.subscribeWith(object : DisposableSingleObserver<AuthenticationResponse?>() {
                    override fun onSuccess(loginModel: AuthenticationResponse) {
                        // The == true comparison makes a missing status count as success, so the
                        // role and token are stored and the profile load starts.
                        if (loginModel.responseStatus?.status?.equals("failed", ignoreCase = true) == true) {
                            iLoginView.dismissProgress()
                            iLoginView.displayMessagePopup(loginModel.responseStatus?.messages.toString())
                        } else {
                            // toString on a missing role code stores the text null.
                            AssetApplication.instance.setRoleCode(loginModel.result?.userInfo?.roleCode.toString())
                            AssetApplication.instance.setAuthToken(loginModel.result?.userInfo?.authToken)
                            loadLoginProperties()
                        }
                    }

                    override fun onError(e: Throwable) {
                        iLoginView.dismissProgress()
                        if (e is HttpException) {
                            // The error body is parsed with a lenient Gson that uses
                            // AuthenticationMessageParentDeserializer for message objects; when
                            // the first message has text, handleLoginErrorMessage gets it and
                            // onError returns without any snackbar.
                            val errorBody: ResponseBody? = e.response()?.errorBody()

                            if (errorBody != null) {
                                try {
                                    val defaultGson = GsonBuilder()

                                    defaultGson.registerTypeAdapter(
                                        AuthenticationResponseStatus.ResponseStatus.MessageParentObject::class.java,
                                        AuthenticationMessageParentDeserializer()
                                    )
                                    defaultGson.setLenient()
                                    val authenticationResponseStatus = defaultGson.create()
                                        .fromJson(errorBody.charStream(), AuthenticationResponseStatus::class.java)
                                    if (authenticationResponseStatus?.responseStatus != null && (authenticationResponseStatus.responseStatus?.messages?.isNotEmpty() == true)) {
                                        val message = authenticationResponseStatus.responseStatus?.messages?.get(0)?.message
                                        message?.let {
                                            iLoginView.handleLoginErrorMessage(it)
                                            return
                                        }
                                    }
                                } catch (exception: Exception) {
                                    // A parse failure shows the HTTP reason and still falls
                                    // through to the code checks below, so a second snackbar
                                    // follows.
                                    iLoginView.showSnackBar(e.message())
                                }
                            }
                            // Without a usable message, a 404 shows the HTTP reason text, and
                            // every other code, 403 included, shows login_failed.
                            if (e.code() == 404) {
                                iLoginView.showSnackBar(e.message())
                            } else if (e.code() == 403) {
                                iLoginView.showSnackBar(context.getString(R.string.login_failed))
                            }
                            else {
                                iLoginView.showSnackBar(context.getString(R.string.login_failed))
                            }
                        }
                        else if(e is NullPointerException){
                            // A NullPointerException counts as a failed login rather than a
                            // connection problem.
                            iLoginView.showSnackBar(context.getString(R.string.login_failed))
                        }else {
                            iLoginView.showSnackBar(context.getString(R.string.unable_to_connect_to_server))
                        }
                    }
                })
            )
        }
        if (apiService == null) {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }
    /**
     * Builds the JSON body for authenticateUser. org.json drops a key whose value is null, so a
     * null username or password is left out. Example: domain - and captcha empty give only
     * username, password and auth_type; domain CORP adds domain set to CORP.
     */
    private fun getLoginAuthenticationInputData(username: String?, authType: String, domain: String?, password: String?, captchaText: String?= null): String {
        val jsonObject = JSONObject()
        jsonObject.put(KEY_USERNAME, username)
        jsonObject.put(KEY_PASSWORD, password)
        if(!captchaText.isNullOrBlank()){
            jsonObject.put(KEY_CAPTCHA_TEXT, captchaText)
        }
        // The empty text, null, the text null, - and the pick-list placeholder all mean no domain
        // was chosen, so the key is left out.
        if (domain != "" && domain != null && domain != "null" && domain != "-" && domain != context.getString(R.string.select_for_pick_list)) {
            jsonObject.put(KEY_DOMAIN, domain)
        }
        jsonObject.put(KEY_AUTH_TYPE, authType)
        return jsonObject.toString()
    }
    /**
     * Reads the signed-in user's profile after a v3 login and stores it; on success the view is
     * told of the login before the progress is dismissed.
     */
    fun loadLoginProperties() {
        if (apiService != null) {
            disposable.add(apiService!!.loadLoginProperties()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LoginPropertiesResult?>() {
                    override fun onSuccess(loginModel: LoginPropertiesResult) {
                        // On a failed status only the messages are shown, and the user is not
                        // marked as logged in.
                        if (loginModel.responseStatus?.status?.equals("failed", ignoreCase = true) == true) {
                            iLoginView.displayMessagePopup(loginModel.responseStatus?.messages.toString())
                        } else {
                            // Unlike loginUser, every value here is passed on as it is, with no
                            // empty-string default for a missing technician id.
                            AssetApplication.instance.setBaseCurrency(loginModel.result?.baseCurrency?.symbol)
                            AssetApplication.instance.setBuildNumber(loginModel.result?.buildNumber)
                            AssetApplication.instance.setTechnicianId(loginModel.result?.technicianId)
                            AssetApplication.instance.setLoginEmailId(loginModel.result?.email)
                            AssetApplication.instance.setTechnicainName(loginModel.result?.name)

                            setPermissions(loginModel.result?.roles)
                            AssetApplication.instance.setIsLoggedIn(true)
                            iLoginView.userAuthenticatedSuccessfully()
                            iLoginView.dismissProgress()
                        }
                    }

                    override fun onError(e: Throwable) {
                        iLoginView.dismissProgress()
                        iLoginView.showSnackBar(context.getString(R.string.unable_to_connect_to_server))
                    }
                }))
        }
        if (apiService == null) {
            apiServiceNull(context.getString(R.string.domain_error))
        }
    }
    /**
     * Each setter gets the role name itself when the list holds that exact text, and null when it
     * does not or when roles is null; the match is case-sensitive.
     */
    private fun setPermissions(roles: List<String>?) {
        AssetApplication.instance.setAddNewProductPermission(roles?.find { it == PERMISSION_ADDING_NEW_PRODUCT })
        AssetApplication.instance.setAddWsPermissionEnabled(roles?.find { it == PERMISSION_CREATE_INVENTORY_WS })
        AssetApplication.instance.setModifyWsPermissionEnabled( roles?.find { it == PERMISSION_MODIFY_INVENTORY_WS })
    }

    /**
     * Role names matched by setPermissions, and the JSON keys of the v3 login body.
     */
    companion object {
        private const val PERMISSION_ADDING_NEW_PRODUCT = "AddingNewProduct"
        private const val PERMISSION_MODIFY_INVENTORY_WS = "ModifyInventoryWS"
        private const val PERMISSION_CREATE_INVENTORY_WS = "CreateInventoryWS"

        private const val KEY_USERNAME = "username"
        private const val KEY_PASSWORD = "password"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_CAPTCHA_TEXT = "captcha_text"
        private const val KEY_AUTH_TYPE = "auth_type"
    }
}
