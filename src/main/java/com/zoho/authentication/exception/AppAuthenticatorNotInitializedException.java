/*
 * Checked exception that only passes its message to Exception.
 */
package com.zoho.authentication.exception;

/**
 * @hide
 */
public class AppAuthenticatorNotInitializedException extends Exception {

    public AppAuthenticatorNotInitializedException(String msg){
        super(msg);
    }
}
