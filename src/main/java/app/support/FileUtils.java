package app.support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.checks.ClassChecker;
import app.common.StringBuilders;
import app.core.UriRequestBody;
import app.http.ContentType;
import app.provider.ProviderConfig;
import app.text.StringUtils;
import app.text.StringUtils2;
import app.tuples.ValuePair;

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
     * Creates an empty, owner-only, uniquely named file under the cache subfolder, creating the
     * folder if it is missing.
     */
    public static File createImageFile(Context context, String imageFormat) throws IOException {
        ClassChecker.checkNotNullParameter(context, "context");
        ClassChecker.checkNotNullParameter(imageFormat, "imageFormat");
        String fileDirectoryPath = context.getCacheDir() + File.separator + context.getString(R.string.provider_paths) + File.separator;
        File dirs = new File(fileDirectoryPath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        // The format has only second precision. createTempFile adds a unique part, so two calls in
        // the same second still get different files. Locale.ENGLISH keeps the digits ASCII.
        String timeStamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.ENGLISH).format(new Date());
        ClassChecker.checkNotNullExpressionValue(timeStamp, "format(...)");
        File image = File.createTempFile("IMG_" + timeStamp, "." + imageFormat, dirs);
        image.setReadable(true, true);
        image.setWritable(true, true);
        // The file is deleted only if the VM exits normally.
        image.deleteOnExit();
        return image;
    }

    /**
     * For content URIs this returns the provider's display name. Otherwise, or when there is none,
     * it returns the path after its last '/'. It returns null when the path itself is null.
     */
    public static String getFileName(Context context, Uri uri) {
        ClassChecker.checkNotNullParameter(uri, "uri");
        ClassChecker.checkNotNullParameter(context, "context");
        String result = null;
        if (ClassChecker.areEqual(uri.getScheme(), "content")) {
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
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result != null ? StringUtils.lastIndexOf(result, '/', 0, 6) : -1;
            if (cut != -1 && result != null) {
                // For example, /docs/img/photo.jpg gives photo.jpg. If no '/' is found, the whole
                // path is returned.
                result = result.substring(cut + 1);
                ClassChecker.checkNotNullExpressionValue(result, "substring(...)");
            }
        }
        return result;
    }

    /**
     * Returns 0 for a null uri or any failure. The _size column wins when it is positive. The
     * stream fallback uses available(), which counts only bytes readable without blocking and can
     * fall short of the full length.
     */
    public static long getFileSize(Context context, Uri uri) {
        ClassChecker.checkNotNullParameter(context, "context");
        long returnValue = 0;
        if (uri != null) {
            try {
                InputStream assetFileDescriptorInputStream = null;
                long assetFileDescriptorLength = 0;
                String[] projection = {"_size"};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    int fileSizeColumn = cursor.getColumnIndex("_size");
                    if (cursor.moveToFirst()) {
                        assetFileDescriptorLength = cursor.getLong(fileSizeColumn);
                    }
                }
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    // If closing the cursor fails, the column value is returned without trying the
                    // stream.
                    return assetFileDescriptorLength;
                }
                if (assetFileDescriptorLength <= 0) {
                    // no size column: fall back to the bytes readable from the stream
                    try {
                        assetFileDescriptorInputStream = context.getContentResolver().openInputStream(uri);
                        if (assetFileDescriptorInputStream != null) {
                            returnValue = assetFileDescriptorInputStream.available();
                            try {
                                assetFileDescriptorInputStream.close();
                            } catch (Exception e) {
                                // the size already read stands
                            }
                        }
                    } catch (Exception e) {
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
     * Returns the file name, with '-' replaced by '_', paired with a request body for the uri. The
     * uri is opened first, so an unreadable uri throws before anything is built.
     */
    public static ValuePair getMediaInfo(Context context, Uri selectedFileUri) throws IOException {
        String mFileName;
        InputStream inputStream = context.getContentResolver().openInputStream(selectedFileUri);
        Uri uri = selectedFileUri;
        String contentType;
        String scheme = uri.getScheme();
        // Content URIs ask the resolver for the type. Others guess it from the lowercased
        // extension. An unknown type leaves mediaType null.
        if (scheme != null && StringUtils2.matchesText(scheme, false, "content")) {
            contentType = context.getContentResolver().getType(uri);
        } else {
            String uriExtension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
            ClassChecker.checkNotNull(uriExtension);
            contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(uriExtension.toLowerCase(Locale.ROOT));
        }
        ContentType mediaType = null;
        if (contentType != null) {
            Pattern pattern = ContentType.TYPE_PATTERN;
            mediaType = MediaTypeParser.parse(contentType);
        }
        ContentResolver resolver = context.getContentResolver();
        ClassChecker.checkNotNullExpressionValue(resolver, "getContentResolver(...)");
        UriRequestBody uriRequestBody = new UriRequestBody(mediaType, resolver, uri);
        String mediaFileName = getFileName(context, uri);
        if (mediaFileName != null) {
            // For example, my-scan-2.pdf becomes my_scan_2.pdf.
            mFileName = StringUtils2.replace(mediaFileName, "-", "_");
        } else {
            mFileName = null;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return new ValuePair(mFileName, uriRequestBody);
    }

    /**
     * Builds a content URI of the form root-name/relative-path for a file under one of the
     * provider's configured roots. It throws IllegalArgumentException when no root contains the
     * file.
     */
    public static Uri getUriForFile2(Context context, File file) {
        ClassChecker.checkNotNullParameter(context, "context");
        ProviderConfig config = FileProvider.c(context, context.getPackageName() + ".fileprovider");
        String path;
        try {
            // The canonical path resolves ".." and links, so the containment check below compares
            // real locations.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // pick the longest configured root that contains the file
        Map.Entry entry = null;
        for (Object rootEntry : config.roots.entrySet()) {
            Map.Entry entry2 = (Map.Entry) rootEntry;
            String rootPath = ((File) entry2.getValue()).getPath();
            // Appending '/' stops the root /data/files from matching /data/files2/x.
            if (FileProvider.a(path).startsWith(FileProvider.a(rootPath) + '/') && (entry == null || rootPath.length() > ((File) entry.getValue()).getPath().length())) {
                entry = entry2;
            }
        }
        if (entry == null) {
            throw new IllegalArgumentException(StringBuilders.concat("Failed to find configured root that contains ", path));
        }
        String rootPath2 = ((File) entry.getValue()).getPath();
        // This strips the root and its separator. For example, root /data/cache and path
        // /data/cache/img/a.jpg leave img/a.jpg.
        String uri = (rootPath2.endsWith("/") ? path.substring(rootPath2.length()) : path.substring(rootPath2.length() + 1));
        // Segments are encoded but '/' is kept. For example, my pic.jpg becomes my%20pic.jpg.
        path = Uri.encode(uri, "/");
        String stringSb = Uri.encode((String) entry.getKey()) + '/' + path;
        Uri fUri = new Uri.Builder().scheme("content").authority(config.authority).encodedPath(stringSb).build();
        ClassChecker.checkNotNullExpressionValue(fUri, "getUriForFile(...)");
        return fUri;
    }
}
