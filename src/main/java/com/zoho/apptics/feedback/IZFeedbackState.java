/*
 * Record of the choices in a feedback submission: subject, accounts, guest accounts, priority,
 * whether to include a screenshot and logs, and attachments. The fields are final, but the getters
 * return the same list objects passed to the constructor, so changes made through them or by their
 * original owner show up in this state.
 */
package com.zoho.apptics.feedback;

import java.util.List;

public final class IZFeedbackState {
    public static final Companion Companion = new Companion(0);
    public final String subject;
    public final List accounts;
    public final List guestAccounts;
    public final int priority;
    public final boolean includeScreenshot;
    public final boolean includeLogs;
    public final List attachments;

    public IZFeedbackState(String subject, List accounts, List guestAccounts, int priority, boolean includeScreenshot,
            boolean includeLogs, List attachments) {
        this.subject = subject;
        this.accounts = accounts;
        this.guestAccounts = guestAccounts;
        this.priority = priority;
        this.includeScreenshot = includeScreenshot;
        this.includeLogs = includeLogs;
        this.attachments = attachments;
    }

    public final List getAccounts() {
        return accounts;
    }

    public final List getAttachments() {
        return attachments;
    }

    public final String getSubject() {
        return subject;
    }

    public final List getGuestAccounts() {
        return guestAccounts;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean getIncludeLogs() {
        return includeLogs;
    }

    public final boolean getIncludeScreenshot() {
        return includeScreenshot;
    }

    public static final class Companion {
        /**
         * Public constructor whose int argument is ignored; it forwards to the private one so that
         * the static Companion field can be built.
         */
        public Companion(int marker) {
            this();
        }

        private Companion() {}
    }
}
