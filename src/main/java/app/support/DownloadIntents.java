/*
 * Puts the extras a download needs onto a caller-supplied Intent: file id, name, content URL, bulk
 * flag and a per-file service id.
 */
package app.support;

import android.content.Intent;

import app.attachments.BaseUploadService;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadIntents {
    public static void putDownloadExtras(Intent intent, String fileId, String fileName, String fileContentUrl, boolean isBulkDownload) {
        // Null fileId or fileContentUrl throws at once; fileName is not checked and may be stored
        // as null.
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileContentUrl, "fileContentUrl");
        int serviceFlags = BaseUploadService.DEFAULT_FLAGS;
        StringBuilder sb = new StringBuilder();
        sb.append("download");
        sb.append(fileId);
        // The id is the hash of "download" followed by the file id, e.g. file id "7" hashes
        // "download7", so one file always gets the same id.
        int uniqueServiceId = sb.toString().hashCode();
        intent.putExtra("unique_service_id", uniqueServiceId);
        intent.putExtra("file_name", fileName);
        intent.putExtra("file_id", fileId);
        intent.putExtra("file_end_point", fileContentUrl);
        intent.putExtra("is_bulk_download", isBulkDownload);
    }
}
