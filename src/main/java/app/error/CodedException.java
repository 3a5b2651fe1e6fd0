/*
 * Holds a message plus an integer code; the cause-wrapping constructor always sets the code to 13,
 * and both constructors route the message through checked before passing it to Exception.
 */
package app.error;

import N2.u_2;

/**
 * An exception that includes an error code.
 */
public final class CodedException extends Exception {
    public final int code;

    public CodedException(String message, int code) {
        super(checked(message));
        this.code = code;
    }

    public CodedException(String message, Exception e) {
        super(checked(message), e);
        this.code = 13;
    }

    private static String checked(String message) {
        u_2.d(message, "Provided message must not be empty.");
        return message;
    }
}
