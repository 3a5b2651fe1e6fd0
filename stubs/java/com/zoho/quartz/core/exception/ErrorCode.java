// Stand-in for the vendor screen-recording SDK's error codes (com.zoho.quartz), which are not available here; the feedback screen only carries one in a failed result.
package com.zoho.quartz.core.exception;

public enum ErrorCode {

}
