package com.calvodex.assetexplorer.login.view;

import com.calvodex.assetexplorer.basesetup.BaseView;
import com.calvodex.assetexplorer.login.presenter.DomainAdapter;

/**
 * The login screen as the older LoginPresenter calls it (ILoginViewKotlin is the running screen's
 * view, with the Kotlin adapter); written from LoginPresenter's calls.
 */
public interface ILoginView extends BaseView {

    void showProgress(String message);

    void displayMessagePopup(String message);

    void onAdStatusFetched(Boolean isAdEnabled);

    void switchViewFlipper();

    void setDomainAdapter(DomainAdapter adDomainAdapter);

    void userAuthenticatedSuccessfully();
}
