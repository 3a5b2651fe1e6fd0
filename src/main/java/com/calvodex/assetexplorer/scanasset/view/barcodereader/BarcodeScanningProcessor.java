/*
 * Turns camera frames into barcode results. Each of the three process overloads hands its input to
 * the one ML Kit scanner made in the constructor, builds or forwards the frame's FrameMetadata,
 * and passes the pending task to detectInImage, which reports the codes to the handler. The
 * scanner is shared by every call until stop closes it.
 */
package com.calvodex.assetexplorer.scanasset.view.barcodereader;

import android.graphics.Bitmap;
import android.media.Image;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.GraphicOverlay;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs ML Kit's barcode scanner on camera frames and hands every result to the screen's
 * BarcodeResultHandler, on the main thread.
 */
public class BarcodeScanningProcessor implements VisionImageProcessor {

    /**
     * Log tag used only for detection failures, the one thing this class logs.
     */
    private static final String TAG = "BarcodeScanProc";

    /**
     * Receives the codes found in one frame, which may be none.
     */
    public interface BarcodeResultHandler {
        void handleResult(List<Barcode> barcodes, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);
    }

    /**
     * Created once in the constructor with no format options, used by every process call, and
     * closed by stop.
     */
    private final BarcodeScanner detector;
    private final BarcodeResultHandler barcodeResultHandler;

    /**
     * The handler is stored as given and called once for each frame whose detection succeeds.
     */
    public BarcodeScanningProcessor(BarcodeResultHandler barcodeResultHandler) {
        this.barcodeResultHandler = barcodeResultHandler;
        // All formats: the screen itself tells QR codes from linear barcodes.
        detector = BarcodeScanning.getClient();
    }

    /**
     * Camera preview frames arrive as NV21 buffers.
     */
    @Override
    public void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        // The caller's metadata is used twice: its width, height and rotation tell the scanner how
        // to read the buffer, and the same object goes unchanged to the handler.
        detectInImage(detector.process(data, frameMetadata.getWidth(), frameMetadata.getHeight(),
                frameMetadata.getRotation(), InputImage.IMAGE_FORMAT_NV21), frameMetadata, graphicOverlay);
    }

    @Override
    public void process(Image image, int rotation, GraphicOverlay graphicOverlay) {
        // An Image carries its own size, so the metadata is built from it here; facing is never
        // set and stays 0.
        FrameMetadata frameMetadata = new FrameMetadata.Builder()
                .setWidth(image.getWidth())
                .setHeight(image.getHeight())
                .setRotation(rotation)
                .build();
        detectInImage(detector.process(image, rotation), frameMetadata, graphicOverlay);
    }

    @Override
    public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        // A bitmap is treated as upright: no rotation is set, so the metadata keeps rotation 0,
        // matching the 0 passed to the scanner below.
        FrameMetadata frameMetadata = new FrameMetadata.Builder()
                .setWidth(bitmap.getWidth())
                .setHeight(bitmap.getHeight())
                .build();
        detectInImage(detector.process(bitmap, 0), frameMetadata, graphicOverlay);
    }

    @Override
    public void stop() {
        // Stop must be the last call: the field keeps this closed instance, and no new scanner is
        // made afterwards.
        detector.close();
    }

    private void detectInImage(Task<List<Barcode>> task, final FrameMetadata frameMetadata,
                               final GraphicOverlay graphicOverlay) {
        // On success the list, which may be empty, goes to the handler with the same metadata and
        // overlay. A failure is only logged, so the handler hears nothing for that frame.
        task.addOnSuccessListener(barcodes -> barcodeResultHandler.handleResult(barcodes, frameMetadata, graphicOverlay))
                .addOnFailureListener(e -> Log.e(TAG, "Barcode detection failed", e));
    }
}
