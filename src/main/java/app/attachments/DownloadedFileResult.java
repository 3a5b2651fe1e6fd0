/*
 * Immutable pair of a downloaded file and its content URL, with value equality over both fields.
 */
package app.attachments;

import java.io.File;
import java.util.Objects;

public final class DownloadedFileResult {
    public final File downloadFile;
    public final String contentUrl;

    public DownloadedFileResult(File downloadFile, String contentUrl) {
        this.downloadFile = downloadFile;
        this.contentUrl = contentUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadedFileResult)) {
            return false;
        }
        DownloadedFileResult result = (DownloadedFileResult) other;
        if (!Objects.equals(this.downloadFile, result.downloadFile)) {
            return false;
        }
        if (!Objects.equals(contentUrl, result.contentUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the file hash plus the URL hash, over the same fields equals
        // compares; both fields must be non-null here, although equals tolerates nulls.
        int fileHash = downloadFile.hashCode() * 31;
        return contentUrl.hashCode() + fileHash;
    }

    @Override
    public final String toString() {
        return "DownloadedFileResult(downloadFile=" + downloadFile + ", contentUrl=" + contentUrl + ")";
    }
}
