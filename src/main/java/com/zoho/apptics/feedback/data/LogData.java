/*
 * Holds one line of log text and whether it is shown as a section heading.
 */
package com.zoho.apptics.feedback.data;


public final class LogData {
    public final boolean isHeading;
    public final String log;

    public LogData(String log, boolean isHeading) {
        this.log = log;
        this.isHeading = isHeading;
    }
}
