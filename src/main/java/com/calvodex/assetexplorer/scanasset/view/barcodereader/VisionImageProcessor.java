/*
 * Contract for processing frames given as a ByteBuffer with FrameMetadata, a media Image with
 * rotation, or a Bitmap, each with a GraphicOverlay; stop ends processing.
 */
package com.calvodex.assetexplorer.scanasset.view.barcodereader;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.common.MlKitException;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay;

import java.nio.ByteBuffer;

public interface VisionImageProcessor {
    /**
     * Only this overload declares MlKitException.
     */
    void process(ByteBuffer bytebuffer, FrameMetadata frameMetadata, GraphicOverlay graphicsOverlays) throws MlKitException;

    void process(Image image, int rotation, GraphicOverlay graphicsOverlay);

    void process(Bitmap bitmap, GraphicOverlay graphicsOverlay);

    void stop();
}
