/*
 * Starts attachment selection from a file picker, the system photo picker or the camera for a
 * ComponentActivity, checking runtime permissions first. The constructor registers seven result
 * launchers, each paired with a PickerResultCallback whose integer tells it which launcher's
 * result it receives. Because AndroidX allows registration only before the activity is STARTED,
 * the picker has to be built early in the activity's life. upload records allowMultiple and routes
 * by the source's ordinal. Each launch path asks for permission through appDelegate and launches
 * only when the check returns true; the permission callbacks can re-enter through openPicker,
 * openDocumentPicker or openCamera. appDelegate has to be assigned before any launch, or
 * getAppDelegate throws.
 */
package app.attachments;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.widget.Toast;

import app.core.AppStateApplication;
import app.core.PermissionHelper;
import app.support.FileUtils;

import com.calvodex.sdp.utils.AppDelegate;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentPicker {
    public final ComponentActivity activity;
    public final UploadListener listener;
    /**
     * Set by every upload call and read by the launch methods, so a relaunch after a permission
     * grant uses the value from the last upload.
     */
    public boolean allowMultiple;
    /**
     * Absolute path of the file the camera was asked to write; it is set only after the camera
     * launch succeeded.
     */
    public String capturedFilePath;
    public final ActivityResultLauncher pickMediaLauncher;
    public final ActivityResultLauncher filePickerLauncher;
    public final ActivityResultLauncher pickMultipleMediaLauncher;
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher mediaPermissionLauncher;
    public final ActivityResultLauncher storagePermissionLauncher;
    public final ActivityResultLauncher cameraPermissionLauncher;
    public final FileSource uploadSource = FileSource.FILE_PICKER;
    // The photo-picker source asked for while the read permission was requested; it reopens
    // once the permission is granted.
    public FileSource pendingRequest = FileSource.GALLERY;
    /**
     * Assigned from outside after construction; getAppDelegate throws until it is set.
     */
    public AppDelegate appDelegate;

    public AttachmentPicker(ComponentActivity activity, UploadListener iUploadUtil, PermissionHelper permission) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(iUploadUtil, "iUploadUtil");
        Intrinsics.checkNotNullParameter(permission, "permission");

        this.activity = activity;
        this.listener = iUploadUtil;

        // Single and multiple photo-picker launchers use callbacks 1 and 0; which one is used
        // depends on allowMultiple.
        pickMediaLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PickerResultCallback(this, 1));
        pickMultipleMediaLauncher = activity.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new PickerResultCallback(this, 0));

        cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), new PickerResultCallback(this, 2));
        filePickerLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerResultCallback(this, 3));

        // Each flow has its own permission launcher (callbacks 4, 5 and 6), so a grant result can
        // be traced back to the flow that asked for it.
        mediaPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PickerResultCallback(this, 4));
        storagePermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PickerResultCallback(this, 5));
        cameraPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PickerResultCallback(this, 6));
    }

    /**
     * From API 33 on, READ_EXTERNAL_STORAGE is not requested and this returns true at once. Below
     * that, requestPermission receives the rationale strings and the launcher, and callers launch
     * only when it returns true.
     */
    public final boolean hasReadStoragePermission(ComponentActivity activity, ActivityResultLauncher permissionLauncher) {
        if (Build.VERSION.SDK_INT >= 33) return true;
        AppStateApplication appState = getAppDelegate();

        return appState.requestPermission(
                activity,
                "android.permission.READ_EXTERNAL_STORAGE",
                activity.getString(2131887014),
                activity.getString(2131887586),
                permissionLauncher);
    }

    /**
     * From API 29 on this returns true without a request; below that it asks for
     * WRITE_EXTERNAL_STORAGE with the same two rationale strings as the read check.
     */
    public final boolean hasWriteStoragePermission(ComponentActivity activity, ActivityResultLauncher requestPermissionLauncher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");

        if (Build.VERSION.SDK_INT >= 29) return true;

        AppStateApplication appState = getAppDelegate();
        String string = activity.getString(2131887014);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = activity.getString(2131887586);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

        return appState.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", string, string2, requestPermissionLauncher);
    }

    /**
     * Throws UninitializedPropertyAccessException naming "appDelegate" when it was never set; the
     * throw null only ends the branch.
     */
    public final AppDelegate getAppDelegate() {
        AppDelegate delegate = this.appDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appDelegate");
            throw null;
        }

        return delegate;
    }

    /**
     * Ordinal 0 opens the file picker, 1 to 3 the photo picker, and 4 the camera; any other
     * ordinal throws NoWhenBranchMatchedException.
     */
    public final void upload(FileSource uploadFileFrom, boolean allowMultiple) {
        Intrinsics.checkNotNullParameter(uploadFileFrom, "uploadFileFrom");
        this.allowMultiple = allowMultiple;
        switch (uploadFileFrom.ordinal()) {
            case 0 -> launchFilePicker(this);
            case 1, 2, 3 -> launchMediaPicker(this, uploadFileFrom);
            case 4 -> launchCamera(this);
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates a jpg file, turns it into a content URI and launches TakePicture to write the photo
     * there. Any exception during creation or launch is shown as a toast; a null message is shown
     * as the text "null".
     */
    public static void launchCamera(AttachmentPicker picker) {
        ActivityResultLauncher cameraPermissionLauncher = picker.cameraPermissionLauncher;
        Intrinsics.checkNotNullParameter(cameraPermissionLauncher, "requestPermissionLauncher");

        AppStateApplication appState = picker.getAppDelegate();
        ComponentActivity activity = picker.activity;
        String string = activity.getString(2131887011);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = activity.getString(2131886333);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

        // && short-circuits, so the write-storage check, which also goes through the camera
        // permission launcher, runs only after the camera check returned true.
        if (appState.requestPermission(activity, "android.permission.CAMERA", string, string2, cameraPermissionLauncher) && picker.hasWriteStoragePermission(activity, cameraPermissionLauncher))
            try {
                File file = FileUtils.createImageFile(activity, "jpg");
                Uri fileUri = FileUtils.getUriForFile2(activity, file);
                picker.cameraLauncher.launch(fileUri);
                String photoPath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(photoPath, "getAbsolutePath(...)");
                picker.capturedFilePath = photoPath;
                // Every successful launch path sets pendingLockCheck on the delegate right after
                // launching.
                picker.getAppDelegate().pendingLockCheck = true;
            } catch (Exception e) {
                showToast(picker, String.valueOf(e.getMessage()));
            }
    }

    public static void launchMediaPicker(AttachmentPicker picker, FileSource uploadFileFrom) {
        // Set before the permission check, so it holds the requested source even when the picker
        // is not opened yet.
        picker.pendingRequest = uploadFileFrom;
        ActivityResultLauncher requestPermissionLauncher = picker.mediaPermissionLauncher;
        Intrinsics.checkNotNullParameter(uploadFileFrom, "uploadFileFrom");
        Intrinsics.checkNotNullParameter(requestPermissionLauncher, "requestPermissionLauncher");
        if (picker.hasReadStoragePermission(picker.activity, requestPermissionLauncher)) {
            int ordinal = uploadFileFrom.ordinal();
            // Ordinal 2 picks images only, 3 videos only, and anything else (ordinal 1 here)
            // images and videos.
            PickVisualMedia.VisualMediaType pickImageType = ordinal != 2
                    ? (ordinal != 3 ? PickVisualMedia.ImageAndVideo.INSTANCE : PickVisualMedia.VideoOnly.INSTANCE)
                    : PickVisualMedia.ImageOnly.INSTANCE;
            int sdkInt = Build.VERSION.SDK_INT;
            int maxItems = (sdkInt >= 33 || (sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) ? MediaStore.getPickImagesMaxLimit() : Integer.MAX_VALUE;
            if (sdkInt >= 33 || (sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                MediaStore.getPickImagesMaxLimit();
            }

            // The request carries only the media type.
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(pickImageType)
                    .build();

            // The multiple-item launcher returns a list and the single one returns one URI, to
            // callbacks 0 and 1.
            if (picker.allowMultiple) {
                picker.pickMultipleMediaLauncher.launch(request);
            } else {
                picker.pickMediaLauncher.launch(request);
            }

            picker.getAppDelegate().pendingLockCheck = true;
        }
    }

    /**
     * Opens any content source through a GET_CONTENT intent on the StartActivityForResult
     * launcher, after the read-storage check. If no app handles the intent, a short toast is
     * shown.
     */
    public static void launchFilePicker(AttachmentPicker picker) {
        ActivityResultLauncher requestPermissionLauncher = picker.storagePermissionLauncher;
        ComponentActivity activity = picker.activity;
        if (picker.hasReadStoragePermission(activity, requestPermissionLauncher)) try {
            Intent filesIntent = new Intent();
            // OPENABLE limits results to items that can be opened as a stream.
            filesIntent.addCategory("android.intent.category.OPENABLE");
            if (!picker.allowMultiple) {
                filesIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }

            filesIntent.setType("*/*");
            filesIntent.setAction("android.intent.action.GET_CONTENT");
            picker.filePickerLauncher.launch(filesIntent);
            picker.getAppDelegate().pendingLockCheck = true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No activity present to handle the intent.", 0).show();
        }
    }

    /**
     * 0 is Toast.LENGTH_SHORT.
     */
    public static void showToast(AttachmentPicker picker, String message) {
        Toast.makeText(picker.activity, message, 0).show();
    }

    /** The name the permission callbacks use for showToast. */
    public static void showMessage(AttachmentPicker picker, String message) {
        showToast(picker, message);
    }

    /** Reopens the photo picker for source once its permission has been granted. */
    public static void openPicker(AttachmentPicker picker, FileSource source) {
        // Runs the full launch path again, so pendingRequest is reset to source and the permission
        // is checked again.
        launchMediaPicker(picker, source);
    }

    /** Reopens the file picker once its permission has been granted. */
    public static void openDocumentPicker(AttachmentPicker picker) {
        launchFilePicker(picker);
    }

    /** Reopens the camera once its permissions have been granted. */
    public static void openCamera(AttachmentPicker picker) {
        // Both camera checks run again; if the write check still needs a request, it is asked
        // again through the camera permission launcher.
        launchCamera(picker);
    }
}
