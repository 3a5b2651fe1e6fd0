/*
 * Works out facts about local files and Uris: a new image file in the app cache, a display name, a
 * byte size, and a typed upload body paired with a name. getFileName and getFileSize each ask the
 * ContentResolver first and fall back when the provider gives no answer. getMediaInfo reuses
 * getFileName for its name. createImageFile places files in a cache subdirectory named by a string
 * resource, and getUriForFile2 exposes a file through the package's FileProvider authority.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.core.UriRequestBody;
import com.calvodex.sdp.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class FileUtils {
    /**
     * Creates the directory tree on first use; createTempFile adds its own random digits between
     * prefix and suffix, so two calls in the same second still get different files, e.g. format
     * "jpg" gives a name starting IMG_ plus the timestamp and ending in .jpg.
     */
    public static File createImageFile(Context context, String imageFormat) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageFormat, "imageFormat");
        String fileDirectoryPath = context.getCacheDir() + File.separator + context.getString(R.string.provider_paths) + File.separator;
        File dirs = new File(fileDirectoryPath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH).format(new Date());
        Intrinsics.checkNotNullExpressionValue(timeStamp, "format(...)");
        File image = File.createTempFile("IMG_" + timeStamp, "." + imageFormat, dirs);
        // Read and write are granted to the owner only, and the file is marked for deletion when
        // the JVM exits normally.
        image.setReadable(true, true);
        image.setWritable(true, true);
        image.deleteOnExit();
        return image;
    }

    /**
     * Prefers the provider's display-name column for content Uris; for other schemes, or when that
     * column is missing or unreadable, returns the text after the last slash of the path, e.g.
     * /docs/a.pdf gives a.pdf.
     */
    public static String getFileName(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        String result = null;
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex("_display_name");
                        if (index > -1) {
                            result = cursor.getString(index);
                        }
                    }
                } catch (Exception e) {
                    // an unreadable cursor falls back to the last path segment below
                    result = null;
                } finally {
                    // The cursor is closed whether or not reading succeeded.
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // A path with no slash is returned whole, and a null path leaves the result null.
            int cut = result != null ? result.lastIndexOf('/') : -1;
            if (cut != -1 && result != null) {
                result = result.substring(cut + 1);
                Intrinsics.checkNotNullExpressionValue(result, "substring(...)");
            }
        }
        return result;
    }

    /**
     * Returns the provider's _size value when it is positive, otherwise the stream's available()
     * count; a null Uri or an exception in the outer block gives 0.
     */
    public static long getFileSize(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        long returnValue = 0;
        if (uri != null) {
            try {
                InputStream assetFileDescriptorInputStream = null;
                long assetFileDescriptorLength = 0;
                String[] projection = {"_size"};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    try {
                        int fileSizeColumn = cursor.getColumnIndex("_size");
                        if (cursor.moveToFirst()) {
                            assetFileDescriptorLength = cursor.getLong(fileSizeColumn);
                        }
                    } catch (RuntimeException e) {
                        // The cursor is closed before rethrowing, and the outer catch then turns
                        // the failure into a 0 result.
                        cursor.close();
                        throw e;
                    }
                }
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // If closing fails, the size already read is returned without trying the
                    // stream.
                    return assetFileDescriptorLength;
                }
                if (assetFileDescriptorLength <= 0) {
                    // no size column: fall back to the bytes readable from the stream
                    try {
                        assetFileDescriptorInputStream = context.getContentResolver().openInputStream(uri);
                        if (assetFileDescriptorInputStream != null) {
                            // available() counts only bytes readable without blocking, so for
                            // large or streamed content this fallback can be lower than the real
                            // size.
                            returnValue = assetFileDescriptorInputStream.available();
                            try {
                                assetFileDescriptorInputStream.close();
                            } catch (Exception e) {
                                // the size already read stands
                            }
                        }
                    } catch (Exception e) {
                        // If the stream cannot be opened, the non-positive column value is
                        // returned instead.
                        returnValue = assetFileDescriptorLength;
                    }
                } else {
                    returnValue = assetFileDescriptorLength;
                }
            } catch (Exception e) {
                // an unreadable size counts as 0
            }
        }
        return returnValue;
    }

    /**
     * Returns a pair of the file name, with hyphens turned into underscores, and a request body
     * that reads the Uri through the ContentResolver.
     */
    public static Pair getMediaInfo(Context context, Uri selectedFileUri) throws IOException {
        String mFileName;
        // The stream is opened only so that an unreadable Uri fails here with an exception; it is
        // never read and is closed before returning.
        InputStream inputStream = context.getContentResolver().openInputStream(selectedFileUri);
        Uri uri = selectedFileUri;
        String contentType;
        String scheme = uri.getScheme();
        // Content Uris ask the provider for their MIME type; others guess it from the path's
        // lowercased extension, and an unknown type leaves the media type null.
        if (scheme != null && scheme.equals("content")) {
            contentType = context.getContentResolver().getType(uri);
        } else {
            String uriExtension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
            Intrinsics.checkNotNull(uriExtension);
            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uriExtension.toLowerCase(Locale.ROOT));
        }
        MediaType mediaType = null;
        if (contentType != null) {
            mediaType = MediaType.parse(contentType);
        }
        ContentResolver resolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
        UriRequestBody uriRequestBody = new UriRequestBody(mediaType, resolver, uri);
        String mediaFileName = getFileName(context, uri);
        if (mediaFileName != null) {
            // e.g. my-photo.jpg becomes my_photo.jpg; a null name stays null in the pair.
            mFileName = mediaFileName.replace("-", "_");
        } else {
            mFileName = null;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return new Pair(mFileName, uriRequestBody);
    }

    public static Uri getUriForFile2(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The authority is the package name plus ".fileprovider"; FileProvider throws if the file
        // lies outside the paths configured for that authority.
        Uri fUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intrinsics.checkNotNullExpressionValue(fUri, "getUriForFile(...)");
        return fUri;
    }
}
