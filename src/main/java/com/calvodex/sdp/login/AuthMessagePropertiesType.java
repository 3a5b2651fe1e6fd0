/*
 * Gson type token that yields the runtime Type of AuthMessageProperties.
 */
package com.calvodex.sdp.login;

import com.google.gson.reflect.TypeToken;

public final class AuthMessagePropertiesType extends TypeToken<AuthenticateResponseStatus.MessageObject.AuthMessageProperties> {
}
