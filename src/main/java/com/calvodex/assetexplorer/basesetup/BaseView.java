/*
 * Contract for screens that show messages, close progress and log out.
 */
package com.calvodex.assetexplorer.basesetup;

public interface BaseView {
    void showSnackBar(String message);

    void dismissProgress();

    void logoutUser(int statusCode);
}
