/*
 * Carries one frame's width, height, rotation and camera facing from the camera code to the
 * scanner and the result handler. Instances are made only through Builder and never change after
 * that.
 */
package com.calvodex.assetexplorer.scanasset.view.barcodereader;

/**
 * Size, rotation (degrees) and camera facing of one camera frame.
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;
    private final int cameraFacing;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private FrameMetadata(int width, int height, int rotation, int facing) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        cameraFacing = facing;
    }

    /**
     * Builder of FrameMetadata.
     */
    public static class Builder {

        /**
         * Setters return the builder so calls can be chained. A field that is never set stays 0: a
         * builder given only width and height yields rotation 0 and facing 0.
         */
        private int width;
        private int height;
        private int rotation;
        private int cameraFacing;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            cameraFacing = facing;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so the builder can be changed
         * and built again without touching earlier results.
         */
        public FrameMetadata build() {
            return new FrameMetadata(width, height, rotation, cameraFacing);
        }
    }
}
