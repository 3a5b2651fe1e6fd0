/*
 * Orders log files by last-modified time, oldest first, using ascending timestamps.
 */
package com.zoho.apptics.core.remotelogging

import java.io.File

class DeleteOldestLogFileComparator: Comparator<File> {

    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
