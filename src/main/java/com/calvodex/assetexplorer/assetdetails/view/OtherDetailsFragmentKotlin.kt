/*
 * Shows a paged list of one asset's software in a RecyclerView and loads more pages from the asset
 * server as the user scrolls. onViewCreated wires the list and a scroll listener, then starts the
 * first fetch. fetchSoftwareDetails requests the page that starts at the adapter's current item
 * count, appends rows on success and switches between the list, progress and empty views.
 * isLoading and isLastPage are shared between the scroll listener and the request callbacks to
 * stop further scroll-triggered fetches. Requests are kept in a CompositeDisposable that is
 * cleared with the view and disposed with the fragment.
 */
package com.calvodex.assetexplorer.assetdetails.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.model.SoftwareDataKotlin
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponseKotlin
import com.calvodex.assetexplorer.assetdetails.presenter.SoftwareAdapterKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseFragmentKotlin
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.databinding.FragmentOtherDetailsBinding
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.UnknownHostException

class OtherDetailsFragmentKotlin : BaseFragmentKotlin(R.layout.fragment_other_details) {
    /**
     * Bound in onViewCreated, so any access before then throws.
     */
    lateinit var viewBinding: FragmentOtherDetailsBinding
    /**
     * Read from the "asset_details" argument and unwrapped with !! when a request is built, so the
     * argument must be supplied.
     */
    private var assetId: String? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Built on first use, inside the first fetch; requireContext means the fragment must be
     * attached by then.
     */
    private val apiService: ApiServiceKotlin by lazy {
        ApiClientKotlin.getClient(
            requireContext(), AssetApplication.instance.serverUrl
        ).create(ApiServiceKotlin::class.java)
    }

    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * The adapter is built on this same list, so rows appended here appear once the adapter is
     * notified.
     */
    val softwareList = mutableListOf<SoftwareDataKotlin?>()
    val softwareAdapter: SoftwareAdapterKotlin by lazy { SoftwareAdapterKotlin(softwareList) }

    /**
     * Set when a request starts; while it is true, the scroll listener starts no new fetch.
     */
    var isLoading = false
    /**
     * Set from the reply's hasMoreRows; once it is true, scrolling never fetches again.
     */
    var isLastPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentOtherDetailsBinding.bind(view)
        assetId = arguments?.getString("asset_details")
        linearLayoutManager = LinearLayoutManager(context)
        viewBinding.rvSoftwareDetails.apply {
            layoutManager = linearLayoutManager
            adapter = softwareAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: 10 rows visible, the first visible at position 40 and 50 in total
                    // gives 10 + 40 >= 50, so the end of the list is in view and the next page is
                    // requested.
                    val visibleItemCount: Int = linearLayoutManager.getChildCount()
                    val totalItemCount: Int = linearLayoutManager.getItemCount()
                    val firstVisibleItemPosition: Int =
                        linearLayoutManager.findFirstVisibleItemPosition()

                    if (!isLoading && !isLastPage) {
                        // The totalItemCount >= 10 check keeps a short first page from triggering
                        // a load-more.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= 10
                        ) {
                            fetchSoftwareDetails(true)
                        }
                    }
                }
            })
        }
        // First load: isLoadMore is false, so the full-screen progress shows instead of the
        // adapter's loading row.
        fetchSoftwareDetails(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests, then disposes the container so nothing can be added to it
        // afterwards.
        disposable.clear()
        disposable.dispose()
    }

    /**
     * isLoadMore picks the progress style and decides whether a failure also removes the adapter's
     * loading row.
     */
    fun fetchSoftwareDetails(isLoadMore: Boolean) {
        if (isNetworkAvailable()) {
            isLoading = true
            if (!isLoadMore) {
                viewBinding.layProgress.visibility = View.VISIBLE
            } else {
                // Posted so the adapter change runs after the scroll callback that triggered this
                // fetch, not during it.
                viewBinding.rvSoftwareDetails.post { softwareAdapter.showLoading() }
            }
            val buildNumber = AssetApplication.instance.buildNumber
            // Server builds 6703 and later name the endpoint "software"
            val apiValue = if (buildNumber.toInt() >= BuildVersions.V3_API_CRUD) "software" else "softwares"

            // The request is sent 500 ms later on the looper of the calling thread; the page
            // offset from getListInfo is read only then.
            Handler().postDelayed({
                // Work runs on the io scheduler and results come back on the main thread, where
                // the callbacks change views.
                disposable.add(
                    apiService.getWorkstationSoftware(
                        apiValue, assetId!!, getListInfo()
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object :
                            DisposableSingleObserver<SoftwareListResponseKotlin>() {
                            override fun onSuccess(searchAssetResponse: SoftwareListResponseKotlin) {
                                // Removes the loading row first so it is not left below the new
                                // rows.
                                if (isLoadMore) softwareAdapter.hideLoading()
                                // Only the first status entry is checked. Only 2000 appends rows;
                                // any other status leaves the list as it was and reports the
                                // failure.
                                val statusCode =
                                    searchAssetResponse.responseStatus?.get(0)?.statusCode
                                if (statusCode != null) {
                                    if (statusCode == 2000) {
                                        isLoading = false
                                        // When hasMoreRows is false, this is the last page and
                                        // scroll-triggered fetches stop.
                                        // A reply without list_info is the last page too.
                                        isLastPage =
                                            searchAssetResponse.listInfo?.hasMoreRows != true
                                        // Rows are appended, never replaced; the next page offset
                                        // grows with them.
                                        softwareList.addAll(searchAssetResponse.softwares)
                                        softwareAdapter.notifyDataSetChanged()
                                        // Chooses between showing the list and the "not available"
                                        // empty view, based on the whole list.
                                        updateRecyclerView()
                                    } else {
                                        showNetworkIssue(
                                            false,
                                            getString(R.string.unable_to_connect_to_server)
                                        )
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                if (isLoadMore) softwareAdapter.hideLoading()
                                if (e is HttpException) {
                                    when (e.code()) {
                                        // A 404 hides the list even during a load-more, so rows
                                        // already shown disappear behind the empty view.
                                        404 -> {
                                            isLoading = false
                                            viewBinding.layEmptyView.visibility = View.VISIBLE
                                            viewBinding.layProgress.visibility = View.GONE
                                            viewBinding.txtMessage.text =
                                                getString(R.string.asset_details_item_not_found)
                                            viewBinding.rvSoftwareDetails.visibility = View.GONE
                                        }
                                        // Both 400 and 401 log the user out, always passing 401.
                                        401, 400 -> logoutUser(401)
                                        else -> {
                                            isLoading = false
                                            viewBinding.layEmptyView.visibility = View.VISIBLE
                                            viewBinding.layProgress.visibility = View.GONE
                                            viewBinding.txtMessage.text =
                                                getString(R.string.unable_to_connect_to_server)
                                            viewBinding.rvSoftwareDetails.visibility = View.GONE
                                        }
                                    }
                                } else if (e is UnknownHostException) {
                                    // Only this branch passes isLoadMore on; other failures pass
                                    // false, so showNetworkIssue does not remove the loading row
                                    // again for them.
                                    showNetworkIssue(
                                        isLoadMore,
                                        getString(R.string.unable_to_connect_to_server)
                                    )
                                } else {
                                    showNetworkIssue(
                                        false,
                                        getString(R.string.unable_to_connect_to_server)
                                    )
                                }
                            }
                        })
                )
            }, 500)
        } else {
            // With no network, nothing is requested and isLoading is never set.
            showNetworkIssue(isLoadMore, getString(R.string.network_unavailable))
        }
    }

    /**
     * Always shows a snackbar; the empty view replaces the list only when the adapter has no
     * items, so pages already loaded stay visible.
     */
    private fun showNetworkIssue(isLoadMore: Boolean, message: String) {
        if (isLoadMore) softwareAdapter.hideLoading()
        isLoading = false
        showSnackBar(viewBinding.parentLay, message)
        if (softwareAdapter.itemCount == 0) {
            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding.txtMessage.text = message
            viewBinding.rvSoftwareDetails.visibility = View.GONE
            viewBinding.layProgress.visibility = View.GONE
        }
    }

    /**
     * Also hides the full-screen progress in both branches, ending a first-load spinner.
     */
    private fun updateRecyclerView() {
        if (softwareList.isNotEmpty()) {
            viewBinding.rvSoftwareDetails.visibility = View.VISIBLE
            viewBinding.layEmptyView.visibility = View.GONE
            softwareAdapter.notifyDataSetChanged()
            viewBinding.layProgress.visibility = View.GONE
        } else {
            viewBinding.layEmptyView.visibility = View.VISIBLE
            viewBinding.txtMessage.text =
                getString(R.string.software_information_is_not_available)
            viewBinding.rvSoftwareDetails.visibility = View.GONE
            viewBinding.layProgress.visibility = View.GONE
        }
    }

    /**
     * Builds the JSON list_info string passed to the request: start index, 50 rows, ascending by
     * software name, with the last two fields null.
     */
    private fun getListInfo(): String {
        val sortField = "software.name"

        // Start index is the adapter's item count; for example, after one full page of 50 rows the
        // next request starts at 50.
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(
            softwareAdapter.itemCount,
            50,
            "asc",
            sortField,
            null,
            null
        )
        val body = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)

        // UPPER_CAMEL_CASE capitalises the first letter of each field name, and
        // disableHtmlEscaping leaves characters such as < and = unescaped in the JSON.
        return GsonBuilder().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().create()
            .toJson(body)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only clears here, so the container stays usable if the view is created again; onDestroy
        // disposes it.
        disposable.clear()
    }
}
