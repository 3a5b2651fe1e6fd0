package app.error;

import N2.u_2;

/**
 * An exception that includes an error code.
 */
public final class CodedException extends Exception {
    public final int code;

    public CodedException(String message, int code) {
        u_2.d(message, "Provided message must not be empty.");
        super(message);
        this.code = code;
    }

    public CodedException(String message, Exception e) {
        u_2.d(message, "Provided message must not be empty.");
        super(message, e);
        this.code = 13;
    }
}
