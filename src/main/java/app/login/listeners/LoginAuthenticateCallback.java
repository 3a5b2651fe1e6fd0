/*
 * Captures the generic type LoginAuthenticateResponse for Gson deserialization.
 */
package app.login.listeners;

import com.calvodex.sdp.login.LoginAuthenticateResponse;

import com.google.gson.reflect.TypeToken;

public final class LoginAuthenticateCallback extends TypeToken<LoginAuthenticateResponse> {
}
