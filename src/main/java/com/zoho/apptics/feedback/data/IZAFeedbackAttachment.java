/*
 * Models feedback attachments as a base record of name, size and thumbnail, with an image subtype
 * and a video subtype. An image attachment keeps its URI and original URI next to copies of the
 * base values. It compares and hashes on those five fields of its own. Its companion's fromJson
 * rebuilds one from JSON text and gives null instead of throwing when that text cannot be read.
 */
package com.zoho.apptics.feedback.data;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Name is fixed at construction, while size and thumbnail can be reassigned later.
 */
public abstract class IZAFeedbackAttachment {
    public final String name;
    public String size;
    public Bitmap thumbnail;

    public static final class ImageAttachment extends IZAFeedbackAttachment {
        /**
         * Single holder for fromJson; the int argument of its public constructor is ignored.
         */
        public static final Companion companion = new Companion(0);
        public final Uri originalUri;
        public final String imageName;
        public final String imageSize;
        public final Bitmap imageThumb;
        public final Uri uri;

        public static final class Companion {
            public Companion(int marker) {
                this();
            }

            private Companion() {
            }

            public static ImageAttachment fromJson(String json) {
                Object result;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String uriString = jsonObject.getString("uri");
                    Intrinsics.checkNotNullExpressionValue(uriString, "jsonObject.getString(\"uri\")");
                    Uri uri = Uri.parse(uriString);
                    Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");
                    String originalUriString = jsonObject.getString("originalUri");
                    Intrinsics.checkNotNullExpressionValue(originalUriString, "jsonObject.getString(\"originalUri\")");
                    Uri originalUri = Uri.parse(originalUriString);
                    Intrinsics.checkNotNullExpressionValue(originalUri, "Uri.parse(this)");
                    String imageSize = jsonObject.getString("imageSize");
                    String imageName = jsonObject.getString("imageName");
                    Intrinsics.checkNotNullExpressionValue(imageName, "imageName");
                    Intrinsics.checkNotNullExpressionValue(imageSize, "imageSize");
                    result = new ImageAttachment(uri, imageName, imageSize, null, originalUri);
                } catch (Throwable throwable) {
                    // Any Throwable is caught here, not only JSONException.
                    result = ResultKt.createFailure(throwable);
                }
                // A failure result maps to null, so callers must check the result before using it.
                if (result instanceof Result.Failure) {
                    return null;
                }
                return (ImageAttachment) result;
            }
        }

        /**
         * Also passes name, size and thumbnail up to the base fields, so both copies start out
         * equal. Later writes to the base size or thumbnail do not change imageSize or imageThumb.
         */
        public ImageAttachment(Uri uri, String imageName, String imageSize, Bitmap imageThumb, Uri originalUri) {
            super(imageName, imageSize, imageThumb);
            this.uri = uri;
            this.imageName = imageName;
            this.imageSize = imageSize;
            this.imageThumb = imageThumb;
            this.originalUri = originalUri;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImageAttachment)) {
                return false;
            }
            ImageAttachment imageAttachment = (ImageAttachment) obj;
            // Equality covers uri, imageName, imageSize, imageThumb and originalUri but not the
            // mutable base fields. Intrinsics.areEqual treats two nulls as equal, so two
            // attachments without thumbnails can match.
            return Intrinsics.areEqual(this.uri, imageAttachment.uri) && Intrinsics.areEqual(this.imageName, imageAttachment.imageName) && Intrinsics.areEqual(this.imageSize, imageAttachment.imageSize) && Intrinsics.areEqual(this.imageThumb, imageAttachment.imageThumb) && Intrinsics.areEqual(this.originalUri, imageAttachment.originalUri);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Folds the fields with multiplier 31 in the order uri, name, size, thumbnail,
            // originalUri, using 0 for a null thumbnail to stay consistent with equals. The other
            // four fields are dereferenced and must not be null.
            int hashCode = this.uri.hashCode() * 31;
            int withName = (hashCode + this.imageName.hashCode()) * 31;
            int withSize = (withName + this.imageSize.hashCode()) * 31;
            return this.originalUri.hashCode() + ((withSize + (this.imageThumb == null ? 0 : this.imageThumb.hashCode())) * 31);
        }

        @Override // java.lang.Object
        public final String toString() {
            return "ImageAttachment(uri=" + this.uri + ", imageName=" + this.imageName + ", imageSize=" + this.imageSize + ", imageThumb=" + this.imageThumb + ", originalUri=" + this.originalUri + ")";
        }
    }

    public static final class VideoAttachment extends IZAFeedbackAttachment {
        protected VideoAttachment() {
            super(null, null, null);
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof VideoAttachment) {
                VideoAttachment videoAttachment = (VideoAttachment) obj;
                throw null;
            }
            return false;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            throw null;
        }

        @Override // java.lang.Object
        public final String toString() {
            throw null;
        }
    }

    /**
     * Stores the values as given, without null checks.
     */
    public IZAFeedbackAttachment(String name, String size, Bitmap thumbnail) {
        this.name = name;
        this.size = size;
        this.thumbnail = thumbnail;
    }
}
