/*
 * One class serves every activity-result launcher of AttachmentPicker: resultType, fixed at
 * construction, decides how the raw result object is read. Types 0 to 3 turn picker or camera
 * results into a URI list for host.listener.onSuccess. The other types read permission maps and
 * then reopen the picker, the document picker or the camera, or show a message. All state comes
 * from the host: its listener, activity, capturedFilePath and pendingRequest.
 */
package app.attachments;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.support.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Result callback for AttachmentPicker activity result launchers
 */
public final class PickerResultCallback implements ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult; each launcher must be paired with the value whose
     * cast matches its result type, or the cast throws.
     */
    public final int resultType;
    public final AttachmentPicker host;

    public PickerResultCallback(AttachmentPicker host, int resultType) {
        super();
        this.resultType = resultType;
        this.host = host;
    }


    @Override
    public final void onActivityResult(Object result) {
        switch (resultType) {
            case 0:
                {
                    List uris = (List) result;
                    host.listener.onSuccess(uris);
                    return;
                }
            case 1:
                {
                    Uri uri = (Uri) result;
                    // A cancelled pick yields null, which still reaches the listener as an empty
                    // list.
                    host.listener.onSuccess(uri != null ? ArraysKt.asList(new Uri[]{uri}) : CollectionsKt.emptyList());
                    return;
                }
            // The listener is called only for a true result with a non-blank captured path, and it
            // gets the photo's content URI through onSuccess.
            case 2:
                if ((Boolean) result) {
                    AttachmentPicker picker = host;
                    String capturedFilePath = picker.capturedFilePath;
                    if (capturedFilePath != null && !StringsKt.isBlank(capturedFilePath)) {
                        picker.listener.onSuccess(CollectionsKt.listOf(FileUtils.getUriForFile2(picker.activity, new File(capturedFilePath))));
                    }
                }
                return;
            case 3:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    // -1 is Activity.RESULT_OK; any other code ends the call without notifying the
                    // listener.
                    if (activityResult.getResultCode() == -1) {
                        ArrayList list = new ArrayList<>();
                        AttachmentPicker picker = host;
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            ClipData clipData = intent.getClipData();
                            if (clipData != null) {
                                // Up to ten clip items are taken, skipping null items and null
                                // URIs; with eleven or more, a message is shown and no URI is
                                // kept.
                                if (clipData.getItemCount() <= 10) {
                                    int itemCount = clipData.getItemCount();
                                    for (int index = 0; index < itemCount; index++) {
                                        ClipData.Item item = clipData.getItemAt(index);
                                        if (item != null) {
                                            Uri uri = item.getUri();
                                            if (uri != null) {
                                                list.add(uri);
                                            }
                                        }
                                    }
                                } else {
                                    String string = picker.activity.getString(2131886642);
                                    AttachmentPicker.showMessage(picker, string);
                                }
                            }
                        }
                        String dataString = null;
                        // This branch runs only when there is no clip data, so a rejected
                        // oversized selection still reaches the listener as an empty list; a
                        // single selection arrives through the intent's data URI when its data
                        // string is not blank.
                        if ((intent != null ? intent.getClipData() : null) == null) {
                            if (intent != null) {
                                dataString = intent.getDataString();
                            }
                            if (dataString != null && !StringsKt.isBlank(dataString) && intent != null) {
                                Uri data = intent.getData();
                                if (data != null) {
                                    list.add(data);
                                }
                            }
                        }
                        picker.listener.onSuccess(list);
                    }
                    return;
                }
            case 4:
                {
                    Map permissionsMap = (Map) result;
                    // Only an explicit true counts as granted; a missing key or false counts as
                    // denied.
                    boolean granted = Objects.equals(permissionsMap.get("android.permission.READ_EXTERNAL_STORAGE"), Boolean.TRUE);
                    AttachmentPicker picker = host;
                    if (granted) {
                        // The request saved before the permission prompt is replayed once
                        // permission is granted.
                        AttachmentPicker.openPicker(picker, picker.pendingRequest);
                    } else {
                        String string = picker.activity.getString(2131887586);
                        AttachmentPicker.showMessage(picker, string);
                    }
                    return;
                }
            case 5:
                {
                    Map permissionsMap = (Map) result;
                    // Same grant rule as the case above, but a grant opens the document picker
                    // instead of replaying a pending request.
                    boolean granted = Objects.equals(permissionsMap.get("android.permission.READ_EXTERNAL_STORAGE"), Boolean.TRUE);
                    AttachmentPicker picker = host;
                    if (granted) {
                        AttachmentPicker.openDocumentPicker(picker);
                    } else {
                        String string = picker.activity.getString(2131887586);
                        AttachmentPicker.showMessage(picker, string);
                    }
                    return;
                }
            default:
                {
                    Map permissionsMap = (Map) result;
                    // When the write-storage entry is present it decides alone and the camera
                    // entry is not checked; a map with neither key does nothing.
                    boolean containsKey = permissionsMap.containsKey("android.permission.WRITE_EXTERNAL_STORAGE");
                    AttachmentPicker picker = host;
                    if (containsKey) {
                        if (Objects.equals(permissionsMap.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)) {
                            AttachmentPicker.openCamera(picker);
                        } else {
                            String string = picker.activity.getString(2131887586);
                            AttachmentPicker.showMessage(picker, string);
                        }
                    } else if (permissionsMap.containsKey("android.permission.CAMERA")) {
                        if (Objects.equals(permissionsMap.get("android.permission.CAMERA"), Boolean.TRUE)) {
                            AttachmentPicker.openCamera(picker);
                        } else {
                            // A camera denial shows its own message, not the storage-denial one.
                            String string = picker.activity.getString(2131886333);
                            AttachmentPicker.showMessage(picker, string);
                        }
                    }
                    return;
                }
        }
    }
}
