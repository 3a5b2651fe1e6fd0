/*
 * OkHttp request body that streams the content behind a Uri through a ContentResolver, reporting
 * the media type given at construction. writeTo opens a fresh input stream on each call and copies
 * all of it into the sink.
 */
package app.core;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;

public final class UriRequestBody extends RequestBody {

    public final MediaType contentType;
    public final ContentResolver resolver;
    public final Uri uri;

    public UriRequestBody(MediaType contentType, ContentResolver resolver, Uri uri) {
        this.contentType = contentType;
        this.resolver = resolver;
        this.uri = uri;
    }

    // The length is not known up front.
    @Override
    public long contentLength() {
        return -1;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream inputStream = resolver.openInputStream(uri);
        // If the resolver returns null, nothing is written, leaving the body empty.
        if (inputStream != null) {
            Source source = Okio.source(inputStream);
            try {
                sink.writeAll(source);
            } catch (Throwable e) {
                // The source is closed whether the copy fails or succeeds; on failure closeFinally
                // attaches any close error to the original exception, which is then rethrown.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(source, e);
                }
            }
            CloseableKt.closeFinally(source, null);
        }
    }
}
