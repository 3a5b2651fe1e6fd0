/*
 * Top-level wrapper that Gson reads a login reply into: the JSON object under the key "operation"
 * becomes a LoginDataKotlin, which is null if the key is absent.
 */
package com.calvodex.assetexplorer.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("operation")
    private LoginDataKotlin operation;

    public LoginDataKotlin getOperation() { return operation; }

    public void setOperation(LoginDataKotlin operation) { this.operation = operation; }
}
