/*
 * Coroutine body that turns a file path or a content URI into a URI ready for upload. It decodes
 * the bitmap, rotates it upright by its EXIF orientation, and then either writes it back as
 * full-quality JPEG or re-encodes it at the helper's quality into a new file. invoke builds a
 * fresh instance bound to the completion and runs invokeSuspend once. That body has no suspension
 * points, so all the work runs on whichever dispatcher launched it. Each returned URI first passes
 * through AttachmentActionsViewModel.checkFileSize, and every failure is rethrown to the coroutine
 * unchanged.
 */
package app.attachments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.support.FileUtils;

import com.calvodex.sdp.attachments.AttachmentActionsViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

public final class ImageSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final String filePath;
    public final AttachmentActionsViewModel model;
    /**
     * When true, the re-encode path is used even if the quality setting is 100.
     */
    public final boolean skipCompression;

    public ImageSaveTask(Uri uri, String filePath, AttachmentActionsViewModel model, boolean skipCompression, Continuation completion) {
        super(2, completion);
        this.uri = uri;
        this.filePath = filePath;
        this.model = model;
        this.skipCompression = skipCompression;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is not used; the new instance runs with Unit as its resume value.
        return ((ImageSaveTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ImageSaveTask(uri, filePath, model, skipCompression, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            Bitmap rotatedImage;

            Uri compressedImagePath;
            // Throws right away if the resume value carries a failure.
            ResultKt.throwOnFailure(result);
            Uri imageUri = uri;
            String imagePath = imageUri != null ? imageUri.getPath() : null;
            String fileName = this.filePath;

            // Fails only when neither source is usable, for example a URI whose path is null
            // together with a null filePath.
            if (imagePath == null && fileName == null)
                throw new IOException("No Image path received.");

            AttachmentActionsViewModel viewModel = model;

            // The file-path branch runs when filePath is non-null and StringsKt.isBlank(filePath) is false,
            // or when no uri was given.
            if (fileName != null && !StringsKt.isBlank(fileName) || imageUri == null) {
                if (fileName == null) {
                    fileName = "";
                }

                viewModel.getClass();

                // decodeFile returns null if the file cannot be decoded; the null checks and
                // getWidth calls below then throw.
                Bitmap imageBitmap = BitmapFactory.decodeFile(fileName);

                try {

                    ExifInterface exifInterface = new ExifInterface(fileName);
                    // A missing tag reads as 1, which means no rotation.
                    int orientation = exifInterface.getAttributeInt("Orientation", 1);
                    int angle;

                    // Orientation 3 gives 180 degrees, 6 gives 90 and 8 gives 270; every other
                    // value, mirrored ones included, leaves the image as it is.
                    switch (orientation) {
                        case 3:
                            angle = 180;
                            break;
                        case 6:
                            angle = 90;
                            break;
                        case 8:
                            angle = 270;
                            break;
                        default:
                            angle = 0;
                    }

                    if (angle == 0) {
                        Intrinsics.checkNotNull(imageBitmap);
                        rotatedImage = imageBitmap;
                    } else {
                        Matrix matrix = new Matrix();
                        // Rotates about the centre, and createBitmap sizes the output to the
                        // rotated bounds: a 4000×3000 image at 90 degrees becomes 3000×4000.
                        matrix.setRotate(angle, (float) imageBitmap.getWidth() / (float) 2, (float) imageBitmap.getHeight() / (float) 2);
                        rotatedImage = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);

                        Intrinsics.checkNotNullExpressionValue(rotatedImage, "createBitmap(...)");

                    }
                } catch (Exception e) {
                    Intrinsics.checkNotNull(imageBitmap);
                    rotatedImage = imageBitmap;
                }
            } else {
                rotate:
                {
                    Bitmap imageBitmap;

                    // Below API 28 decoding goes through MediaStore.getBitmap; from 28 on it uses
                    // ImageDecoder.
                    if (Build.VERSION.SDK_INT < 28) {
                        imageBitmap = MediaStore.Images.Media.getBitmap(
                                viewModel.application.getContentResolver(),
                                uri
                        );

                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(
                                viewModel.application.getContentResolver(),
                                imageUri
                        );

                        Intrinsics.checkNotNullExpressionValue(source, "createSource(...)");

                        imageBitmap = ImageDecoder.decodeBitmap(source);
                    }

                    // EXIF is read from a second stream, which is closed in finally even if
                    // ExifInterface throws; unlike the file path, an EXIF failure here ends the
                    // task.
                    InputStream inputStream = viewModel.application.getContentResolver().openInputStream(uri);

                    ExifInterface exifInterface;
                    try {
                        exifInterface = inputStream != null ? new ExifInterface(inputStream) : null;
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }

                    // Null when the resolver gave no stream; that case is handled like orientation
                    // 1.
                    Integer data = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 1) : null;

                    Matrix matrix = new Matrix();

                    // Same mapping as the file path: 6 gives 90, 3 gives 180, 8 gives 270, and
                    // anything else keeps the bitmap. postRotate turns about the origin, which
                    // works because createBitmap moves the result back into its new bounds.
                    if (data == null || data != 6) {
                        if (data == null || data != 3) {
                            if (data == null || data != 8) {
                                Intrinsics.checkNotNull(imageBitmap);
                                rotatedImage = imageBitmap;
                                break rotate;
                            }

                            matrix.postRotate(270.0F);
                            rotatedImage = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);

                            Intrinsics.checkNotNullExpressionValue(rotatedImage, "createBitmap(...)");

                            break rotate;
                        }

                        matrix.postRotate(180.0F);
                        rotatedImage = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);

                        Intrinsics.checkNotNullExpressionValue(rotatedImage, "createBitmap(...)");

                        break rotate;
                    }

                    matrix.postRotate(90.0F);
                    rotatedImage = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);

                    Intrinsics.checkNotNullExpressionValue(rotatedImage, "createBitmap(...)");

                }
            }

            // At quality 100, unless compression is skipped, there is no re-encode: a file source
            // is overwritten with the rotated JPEG, and a content URI is returned as it is,
            // without writing the rotated bitmap.
            if (viewModel.attachmentHelper.getQuality() == 100 && !skipCompression) {
                if (filePath != null && !StringsKt.isBlank(filePath) || imageUri == null) {
                    // append is false, so the file at filePath is replaced by the rotated image.
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath, false);

                    rotatedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The caller gets a content URI for the rewritten file, not the raw path.
                    compressedImagePath = FileUtils.getUriForFile2(
                            viewModel.application,
                            (filePath != null) ? new File(filePath) : new File("")
                    );

                    AttachmentActionsViewModel.checkFileSize(viewModel, compressedImagePath);

                    return compressedImagePath;
                }

                AttachmentActionsViewModel.checkFileSize(viewModel, imageUri);

                return imageUri;
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Uri imageUri2;

                // The URI used only to detect the MIME type: the original URI if given, otherwise
                // filePath parsed as a URI.
                if (imageUri == null) {
                    if (filePath != null) {
                        imageUri2 = Uri.parse(filePath);
                    } else {
                        imageUri2 = null;
                    }
                } else imageUri2 = imageUri;


                Context context = viewModel.application;

                Intrinsics.checkNotNullParameter(context, "context");

                Bitmap.CompressFormat compressFormat;
                if (imageUri2 != null) {
                    // A MIME type containing "png" selects PNG and one containing "webp" selects
                    // WEBP; an unknown type or anything else selects JPEG. For example,
                    // "image/png" gives PNG, which ignores the quality value because it is
                    // lossless.
                    String type = context.getContentResolver().getType(imageUri2);
                    if (type != null && StringsKt.contains(type, "png", false)) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    } else if (type != null && StringsKt.contains(type, "webp", false)) {
                        compressFormat = Bitmap.CompressFormat.WEBP;
                    } else {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                } else {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }

                rotatedImage.compress(compressFormat, viewModel.attachmentHelper.getQuality(), baos);

                // The lowercased enum name is the file extension: "jpeg", "png" or "webp".
                String extension = compressFormat.name();
                extension = extension.toLowerCase(Locale.ROOT);

                Intrinsics.checkNotNullExpressionValue(extension, "toLowerCase(...)");

                File media;

                Intrinsics.checkNotNullParameter(context, "context");

                // With a content URI whose name resolves, the file goes into a cache subdirectory
                // named by a string resource and keeps its base name. Otherwise
                // FileUtils.createImageFile makes the file.
                if (imageUri != null) {
                    String fileName2 = FileUtils.getFileName(context, imageUri);

                    if (fileName2 != null) {
                        // getName removes any directory part from the resolved name.
                        fileName2 = new File(fileName2).getName();
                        // The part after the last dot is replaced: "scan.heic" written as JPEG
                        // becomes "scan.jpeg", and "photo" with no dot becomes "photo.jpeg".
                        fileName2 = StringsKt.substringBeforeLast(fileName2, '.', fileName2) + "." + extension;

                        String cachePath = context.getCacheDir() + File.separator + context.getString(2131886187) + File.separator;
                        File cacheFile = new File(cachePath);

                        // mkdirs creates the whole directory chain the first time it is needed.
                        if (!cacheFile.exists()) {
                            cacheFile.mkdirs();
                        }

                        media = new File(cachePath, fileName2);

                        // createNewFile does nothing if the file exists; the stream below
                        // overwrites its contents either way.
                        media.createNewFile();
                        // The file is marked for deletion when the VM exits.
                        media.deleteOnExit();
                    } else {
                        media = FileUtils.createImageFile(context, extension);
                    }
                } else {
                    media = FileUtils.createImageFile(context, extension);
                }

                FileOutputStream fileOutputStream = new FileOutputStream(media);

                try {
                    // The whole compressed buffer is written in one call. closeFinally closes the
                    // stream on both success and failure, adding any close error to the original
                    // one.
                    fileOutputStream.write(baos.toByteArray());
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, throwable);
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);

                imageUri2 = FileUtils.getUriForFile2(
                        viewModel.application,
                        media
                );
                // The size check runs on the new file's URI before it is returned.
                AttachmentActionsViewModel.checkFileSize(viewModel, imageUri2);

                return imageUri2;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, so the coroutine sees the
            // same exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
