package com.zoho.authentication.model;

import java.io.Serializable;

/**
 * Result that AuthenticationActivity puts in its result intent under
 * AppAuthenticator.INTENT_EXTRA_RESULT, for success and error alike.
 */
public class AppAuthenticatorResult implements Serializable {
    private final int resultCode;
    private final String secret;
    private final String message;
    private final Throwable throwable;

    /**
     * @param resultCode the activity result code: RESULT_OK or an ErrorCode code
     * @param secret     the stored secret on a successful login, the new PIN on a PIN setup, else null
     * @param message    text for the user, may be null
     * @param throwable  the cause of an error, may be null
     */
    public AppAuthenticatorResult(int resultCode, String secret, CharSequence message, Throwable throwable) {
        this.resultCode = resultCode;
        this.secret = secret;
        this.message = message == null ? null : message.toString();
        this.throwable = throwable;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSecret() {
        return secret;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
