/*
 * Memberless class whose static initializer builds one discarded instance through the private
 * constructor.
 */
package com.zoho.apptics.feedback;

public final class FeedbackPrefConsts {
    static {
        new FeedbackPrefConsts();
    }

    private FeedbackPrefConsts() {}
}
