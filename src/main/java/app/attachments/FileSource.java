package app.attachments;

/**
 * Where the files to attach come from. AttachmentPicker.upload dispatches on the ordinal: 0 the
 * file picker, 1 to 3 the photo picker (images and videos, images only, videos only), 4 the camera.
 */
public enum FileSource {
    FILE_PICKER,
    GALLERY,
    GALLERY_IMAGE_ONLY,
    GALLERY_VIDEO_ONLY,
    CAMERA_CAPTURE
}
