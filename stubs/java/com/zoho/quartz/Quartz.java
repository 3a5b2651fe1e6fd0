// Stand-in for the vendor screen-recording SDK's entry point (com.zoho.quartz.Quartz), which is not available here: the thumbnail of a finished recording.
package com.zoho.quartz;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import com.zoho.quartz.core.model.RecordingResult;

public final class Quartz {
    public static final Quartz INSTANCE = new Quartz();

    private Quartz() {}

    /** The first frame of the recorded video, or null when it cannot be read. */
    public static Bitmap getVideoThumbnail(Context context, RecordingResult result) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, result.videoUri);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
