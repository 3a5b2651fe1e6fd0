/*
 * Immutable pair of lists, the error data and the URIs that passed, compared by value over both
 * lists.
 */
package app.attachments;

import java.util.ArrayList;
import java.util.Objects;

public final class FileValidationResult {
    public final ArrayList errorData;
    public final ArrayList succeededUri;

    public FileValidationResult(ArrayList errorData, ArrayList succeededUri) {
        this.errorData = errorData;
        this.succeededUri = succeededUri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileValidationResult)) {
            return false;
        }
        FileValidationResult result = (FileValidationResult) other;
        if (!Objects.equals(this.errorData, result.errorData)) {
            return false;
        }
        if (!Objects.equals(succeededUri, result.succeededUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the error list's hash plus the succeeded list's hash, so results
        // with equal lists hash alike; both lists must be non-null here.
        int errorHash = errorData.hashCode() * 31;
        return succeededUri.hashCode() + errorHash;
    }

    @Override
    public final String toString() {
        return "FileValidationResult(errorData=" + errorData + ", succeededUri=" + succeededUri + ")";
    }
}
