// Stand-in for the scanner's CameraSource (it opens the device camera and feeds its preview frames to the frame processor): this host has no camera, so the frames are pictures handed in through stubs.camera.CameraFeed while the source is started.
package com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.calvodex.assetexplorer.scanasset.view.barcodereader.VisionImageProcessor;

import stubs.camera.CameraFeed;

public class CameraSource {

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private VisionImageProcessor frameProcessor;
    private boolean flash;

    public CameraSource(Activity activity, GraphicOverlay overlay) {
        this.activity = activity;
        graphicOverlay = overlay;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
        frameProcessor = processor;
    }

    public boolean getFlash() {
        return flash;
    }

    /**
     * The torch state is kept; there is no torch to switch here.
     */
    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    /**
     * From now on pictures handed to CameraFeed are this source's frames.
     */
    public CameraSource start() {
        CameraFeed.cameraStarted(this);
        return this;
    }

    public void stop() {
        CameraFeed.cameraStopped(this);
    }

    public void release() {
        stop();
        if (frameProcessor != null) {
            frameProcessor.stop();
            frameProcessor = null;
        }
    }

    /**
     * One frame: its size is the preview size the overlay maps from, then the processor reads it.
     */
    public void onFrame(Bitmap frame) {
        if (frameProcessor == null) {
            return;
        }
        graphicOverlay.setCameraInfo(frame.getWidth(), frame.getHeight(), Camera.CameraInfo.CAMERA_FACING_BACK);
        frameProcessor.process(frame, graphicOverlay);
    }
}
