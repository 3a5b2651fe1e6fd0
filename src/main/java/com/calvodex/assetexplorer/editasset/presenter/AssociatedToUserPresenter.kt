/*
 * Runs a debounced live search for users, which can be limited to one department. Query strings
 * pushed into publishSubject become a JSON request whose condition map holds the name and, if set,
 * the department, and each response refills userList and the view's adapter on the main thread.
 * The caller must set department before any query reaches the network step.
 * showSelectDepartmentItem decides whether an entry supplied by the fragment is appended after the
 * results.
 */
package com.calvodex.assetexplorer.editasset.presenter

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.editasset.model.GetUserResponse
import com.calvodex.assetexplorer.editasset.model.UserDetail
import com.calvodex.assetexplorer.editasset.view.IAssociatedToUser
import com.calvodex.assetexplorer.editasset.view.UserFragment
import com.calvodex.assetexplorer.networking.AECallBack
import com.calvodex.assetexplorer.networking.ApiClientKotlin
import com.calvodex.assetexplorer.networking.ApiServiceKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBodyKotlin
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfoKotlin

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class AssociatedToUserPresenter(userFragment: UserFragment,
private val iAssociatedToUser: IAssociatedToUser,
        private val showSelectDepartmentItem: Boolean) {

    val publishSubject: PublishSubject<String>
    val userList = arrayListOf<UserDetail>()
    private val apiService = ApiClientKotlin.getClient(userFragment.requireActivity(),
            AssetApplication.instance.getServerUrl()).create(ApiServiceKotlin::class.java)
    /**
     * It is read when each request body is built, so an unset value makes that step throw an
     * uninitialized-property error. Because distinctUntilChanged compares only the query text,
     * changing department and then pushing the same text again starts no new search.
     */
    lateinit var department: String

    init {
        publishSubject = PublishSubject.create()
        lateinit var callBack: AECallBack<GetUserResponse>
        callBack = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {
                    apiService.getDepartmentUsersList(getApiRequestBody(it, department))
                            .subscribeOn(Schedulers.io())
                            // A failed request is reported, and later queries are still searched.
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { e -> callBack.onError(e) }
                            .onErrorResumeNext(Observable.empty<GetUserResponse>())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : AECallBack<GetUserResponse>(iAssociatedToUser) {
                    override fun onSuccess(t: GetUserResponse) {
                        // Every delivered response clears the list, and a null userDetail leaves
                        // only the optional extra item.
                        userList.clear()
                        t.userDetail?.let { userList.addAll(it) }
                        if (showSelectDepartmentItem) {
                            // The extra item is added after the results, so it is always last and
                            // is present even when the search finds no users.
                            userList.add(userFragment.getSelectDepartmentItem())
                        }
                        iAssociatedToUser.updateUserListAdapter(userList)
                    }
                })
    }

    private fun getApiRequestBody(query: String, department: String): String {
        val searchCondition = getSearchCondition(query, department)
        // Sends the condition map in the last argument and leaves the criteria argument null,
        // unlike the asset and department searches.
        val searchAssetRequestInfo = SearchAssetRequestInfoKotlin(1, 25, null, null, null, searchCondition)
        val assetRequestBody = SearchAssetRequestBodyKotlin(searchAssetRequestInfo)
        return GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .create()
                .toJson(assetRequestBody)
    }

    // An empty department means the search is not limited to one department
    private fun getSearchCondition(searchQuery: String, department: String): HashMap<String, String> {
        val searchCondition = HashMap<String, String>()
        searchCondition["name"] = searchQuery
        if (department != "") {
            // For example, query "ann" with department "12" gives {"name": "ann", "department.id":
            // "12"}. Gson's naming policy renames object fields but not map keys, so these keys
            // are sent exactly as written.
            searchCondition["department.id"] = department
        }
        return searchCondition
    }
}
