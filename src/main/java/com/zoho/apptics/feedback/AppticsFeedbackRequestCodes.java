/*
 * Empty holder class whose private constructor runs only from the static block, which does not
 * keep the instance.
 */
package com.zoho.apptics.feedback;

public final class AppticsFeedbackRequestCodes {
    static {
        new AppticsFeedbackRequestCodes();
    }

    private AppticsFeedbackRequestCodes() {}
}
