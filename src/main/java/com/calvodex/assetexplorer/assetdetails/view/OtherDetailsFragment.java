/*
 * Shows a paged list of the software installed on one asset, fetched from the server in pages as
 * the user scrolls. onViewCreated reads the asset id from the arguments, builds the API service
 * and the RecyclerView, attaches a scroll listener and requests the first page.
 * fetchSoftwareDetails waits 500 ms and then sends a request whose list info comes from
 * getListInfo. Successful rows are appended to softwareList, and each failure goes to
 * showNetworkIssue, the empty view or logout. The flags isLoading and isLastPage are shared by the
 * scroll listener and the response handlers, and together they decide whether another page may be
 * requested.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareData;
import com.calvodex.assetexplorer.assetdetails.model.SoftwareListResponse;
import com.calvodex.assetexplorer.assetdetails.presenter.SoftwareAdapter;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseFragment;
import com.calvodex.assetexplorer.basesetup.BuildVersions;
import com.calvodex.assetexplorer.networking.ApiClientKotlin;
import com.calvodex.assetexplorer.networking.ApiService;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestBody;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetRequestInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class OtherDetailsFragment extends BaseFragment {

    @BindView(R.id.rv_software_details)
    RecyclerView rvSoftwareInformation;

    @BindView(R.id.lay_progress)
    LinearLayout layProgress;

    @BindView(R.id.lay_empty_view)
    LinearLayout emptyLay;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.nestedScrollView)
    RelativeLayout nestedScrollview;


    /**
     * Built in onViewCreated from the application's server URL and used for every page request.
     */
    private ApiService apiService;
    /**
     * Taken from the "asset_details" argument and sent with every page request.
     */
    private String assetId;

    /**
     * Holds the in-flight page requests. onDestroyView swaps in a fresh instance because a
     * disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    SoftwareAdapter softwareAdapter;
    /**
     * Passed to the adapter's constructor. Each successful page is appended here and then followed
     * by notifyDataSetChanged, and updateRecyclerView checks it to choose between the list and the
     * empty view.
     */
    List<SoftwareData> softwareList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    /**
     * True from the moment a fetch starts until a response or error handler clears it. While it is
     * true, the scroll listener sends no further requests.
     */
    boolean isLoading = false;
    /**
     * Set from the list_info of each successful reply. Once it is true, scrolling never asks for
     * another page.
     */
    boolean isLastPage = false;

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_details, container, false);
        // The unbinder is kept so that onDestroy can null out the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        assetId = bundle.getString("asset_details");

        apiService = ApiClientKotlin.getClient(getContext(), AssetApplication.instance.getServerUrl()).create(ApiService.class);

        // The layout manager is kept in a field because the scroll listener reads its child count,
        // item count and first visible position.
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvSoftwareInformation.setLayoutManager(linearLayoutManager);
        softwareAdapter = new SoftwareAdapter(getContext(), softwareList);
        rvSoftwareInformation.setAdapter(softwareAdapter);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount;
                int totalItemCount;
                int pastVisibleItems;
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // This fires when the last item is on screen. For example, 6 visible items
                    // starting at index 14 of 20 give 6 + 14 >= 20. The pastVisibleItems >= 0
                    // check excludes NO_POSITION (-1), and the count of at least 10 stops a short
                    // first page from triggering more loads.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        if (pastVisibleItems >= 0 && totalItemCount >= 10) {
                            fetchSoftwareDetails(true);
                        }
                    }
                }
            }
        };
        rvSoftwareInformation.addOnScrollListener(onScrollListener);
        // The first load passes false, so it shows the full-screen progress layout instead of an
        // adapter footer.
        fetchSoftwareDetails(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
        disposable.dispose();
        unbinder.unbind();
    }

    /**
     * When loadMore is true, the request is a further page: progress appears as an adapter loading
     * row, and the handlers hide that row again. When it is false, the full-screen progress layout
     * is used.
     */
    public void fetchSoftwareDetails(boolean loadMore) {
        if (isNetworkAvailable()) {
            // The flag is set before the 500 ms delay so that scroll events during the wait cannot
            // queue a second request.
            isLoading = true;
            if (!loadMore) {
                layProgress.setVisibility(View.VISIBLE);
            } else {
                // Posting defers the adapter change until the current scroll callback has
                // returned, because this path is reached from onScrolled.
                rvSoftwareInformation.post(() -> softwareAdapter.showLoading());
            }
            String filterParam = null;
            // The build number string is parsed as an int, so a non-numeric value throws
            // NumberFormatException here. Builds at or above V3_API_CRUD get the filter
            // "software", and older builds get "softwares".
            if (Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.V3_API_CRUD) {
                filterParam = "software";
            } else {
                filterParam = "softwares";
            }
            // An effectively final copy is needed because the value is captured by the delayed
            // lambda.
            String finalFilterParam = filterParam;
            Handler handler = new Handler();
            // Handler() binds to the calling thread's looper, so the subscription itself is made
            // on the main thread 500 ms later. The network call then runs on the io scheduler, and
            // results return on the main thread.
            handler.postDelayed(() -> {
                // getListInfo runs when the delayed task runs, so it reads the adapter's item
                // count as it is at that moment.
                disposable.add(
                        apiService.getWorkstationSoftwares(finalFilterParam, assetId, getListInfo())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableSingleObserver<SoftwareListResponse>() {
                                    @Override
                                    public void onSuccess(@NonNull SoftwareListResponse result) {
                                        if (loadMore) {
                                            softwareAdapter.hideLoading();
                                        }
                                        // Only status code 2000 updates the list. Any other code
                                        // clears isLoading and shows the server error.
                                        if (result.getResponseStatus().get(0).getStatusCode() == 2000) {
                                            isLoading = false;
                                            // Once the server reports no more rows, scrolling
                                            // stops requesting pages.
                                            // A reply without list_info is the last page too.
                                            isLastPage = result.getListInfo() == null || !result.getListInfo().getHasMoreRows();
                                            softwareList.addAll(result.getSoftwares());
                                            softwareAdapter.notifyDataSetChanged();
                                            // The helper switches between the list and the "not
                                            // available" empty view, depending on whether any rows
                                            // have accumulated.
                                            OtherDetailsFragment.this.updateRecyclerView();
                                        } else {
                                            // false is passed because the loading row was already
                                            // hidden above when loadMore was true.
                                            OtherDetailsFragment.this.showNetworkIssue(false, getString(R.string.unable_to_connect_to_server));
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        if (loadMore) {
                                            softwareAdapter.hideLoading();
                                        }
                                        // A 404 shows "item not found" in place of the list, and
                                        // any other HTTP code shows the generic server message the
                                        // same way. These replace the list even if earlier pages
                                        // were already shown.
                                        if (e instanceof HttpException) {
                                            HttpException exception = (HttpException) e;
                                            switch (exception.code()) {
                                                case 404:
                                                    isLoading = false;
                                                    emptyLay.setVisibility(View.VISIBLE);
                                                    layProgress.setVisibility(View.GONE);
                                                    txtMessage.setText(getString(R.string.asset_details_item_not_found));
                                                    rvSoftwareInformation.setVisibility(View.GONE);
                                                    break;
                                                case 401:
                                                case 400:
                                                    // Both 400 and 401 are passed to logoutUser as 401.
                                                    // That makes it skip the server logout call and open
                                                    // the login screen at once.
                                                    OtherDetailsFragment.this.logoutUser(401);
                                                    break;
                                                default:
                                                    isLoading = false;
                                                    emptyLay.setVisibility(View.VISIBLE);
                                                    layProgress.setVisibility(View.GONE);
                                                    txtMessage.setText(getString(R.string.unable_to_connect_to_server));
                                                    rvSoftwareInformation.setVisibility(View.GONE);
                                            }

                                        } else if (e instanceof UnknownHostException) {
                                            OtherDetailsFragment.this.showNetworkIssue(loadMore, getString(R.string.unable_to_connect_to_server));
                                        } else {
                                            OtherDetailsFragment.this.showNetworkIssue(false, getString(R.string.unable_to_connect_to_server));
                                        }
                                    }
                                }));
            }, 500);

        } else {

            // Offline, no request is sent. showNetworkIssue clears isLoading, shows a snackbar
            // and, if the list is still empty, shows the message in the empty view.
            OtherDetailsFragment.this.showNetworkIssue(loadMore, getString(R.string.network_unavailable));

        }
    }

    /**
     * The snackbar is always shown. The list is replaced by the empty view only while the adapter
     * has no items, so a failed later page leaves rows that are already loaded visible.
     */
    final void showNetworkIssue(boolean loadMore, String message) {
        if (loadMore) {
            softwareAdapter.hideLoading();
        }
        isLoading = false;
        showSnackBar(nestedScrollview, message);
        int itemCount = softwareAdapter.getItemCount();
        if (itemCount == 0) {
            emptyLay.setVisibility(View.VISIBLE);
            txtMessage.setText(message);
            rvSoftwareInformation.setVisibility(View.GONE);
            layProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a successful page has been appended. Whichever branch runs, the
     * full-screen progress layout is hidden.
     */
    final void updateRecyclerView() {
        if (!softwareList.isEmpty()) {
            rvSoftwareInformation.setVisibility(View.VISIBLE);
            emptyLay.setVisibility(View.GONE);
            softwareAdapter.notifyDataSetChanged();
            layProgress.setVisibility(View.GONE);
        } else {
            emptyLay.setVisibility(View.VISIBLE);
            txtMessage.setText(getString(R.string.software_information_is_not_available));
            rvSoftwareInformation.setVisibility(View.GONE);
            layProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the JSON list_info argument. It takes the adapter's current item count, so each
     * request reflects the rows already loaded, together with 50, ascending order and the
     * "software.name" field.
     */
    private String getListInfo() {
        SearchAssetRequestBody searchAssetRequestBody = new SearchAssetRequestBody();
        SearchAssetRequestInfo searchAssetRequestInfo = new SearchAssetRequestInfo(softwareAdapter.getItemCount(), 50, "asc", "software.name", null, null);
        searchAssetRequestBody.setListInfo(searchAssetRequestInfo);
        // UPPER_CAMEL_CASE capitalises the first letter of serialised field names that have no
        // @SerializedName. disableHtmlEscaping leaves characters such as < and = unescaped. Pretty
        // printing only adds whitespace.
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .setPrettyPrinting()
                .create();
        return gson.toJson(searchAssetRequestBody);
    }

    /**
     * Pending requests are cancelled when the view goes away, while the fragment may outlive it.
     * The composite is then replaced so that a later view can add requests again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.clear();
        disposable.dispose();
        disposable = new CompositeDisposable();
    }
}
