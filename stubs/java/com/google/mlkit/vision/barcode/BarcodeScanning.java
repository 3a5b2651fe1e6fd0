// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning): its scanner decodes with a native library (barhopper) and needs ML Kit's runtime, neither of which runs on this host; this one hands the pixels to zxing core and answers with ML Kit Barcode objects.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.BitmapExtractor;
import com.google.android.odml.image.ByteBufferExtractor;
import com.google.android.odml.image.ImageProperties;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    /**
     * A scanner for every format ML Kit reads.
     */
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }

    /**
     * Finds all codes in a frame with zxing core. Results arrive through the Task's listeners on
     * the main thread, as ML Kit's do. Coordinates are those of the frame as given (rotation is
     * not applied).
     */
    static final class ZxingBarcodeScanner implements BarcodeScanner {

        private boolean closed;

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (image.getBitmapInternal() != null) {
                // The rotation is ignored on every path, so boxes are in the frame's own
                // orientation, unlike ML Kit, which applies rotationDegrees and reports
                // coordinates of the upright image.
                return process(image.getBitmapInternal(), image.getRotationDegrees());
            }
            if (image.getMediaImage() != null) {
                return process(image.getMediaImage(), image.getRotationDegrees());
            }
            return scan(yuv(image.getByteBuffer(), image.getWidth(), image.getHeight()));
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            for (ImageProperties properties : image.getContainedImageProperties()) {
                if (properties.getStorageType() == MlImage.STORAGE_TYPE_BITMAP) {
                    return process(BitmapExtractor.extract(image), image.getRotation());
                }
            }
            return scan(yuv(ByteBufferExtractor.extract(image), image.getWidth(), image.getHeight()));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return scan(new RGBLuminanceSource(width, height, pixels));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            // The first plane of a YUV_420_888 image is luminance, row by row with rowStride.
            Image.Plane plane = image.getPlanes()[0];
            int width = image.getWidth();
            int height = image.getHeight();
            ByteBuffer buffer = plane.getBuffer();
            byte[] luminance = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    luminance[row * width + col] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
                }
            }
            return scan(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            // The transformation matrix is dropped here, unlike ML Kit, which maps its results
            // through the given matrix; the coordinates stay those of the media image.
            return process(image, rotationDegrees);
        }

        /**
         * NV21 / YV12 / YUV_420_888 buffers all start with the full luminance plane.
         */
        @Override
        public Task<List<Barcode>> process(ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
            return scan(yuv(byteBuffer, width, height));
        }

        @Override
        public int getDetectorType() {
            return Detector.TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
            closed = true;
        }

        private static LuminanceSource yuv(ByteBuffer buffer, int width, int height) {
            byte[] data = new byte[width * height];
            ByteBuffer copy = buffer.duplicate();
            copy.rewind();
            copy.get(data, 0, Math.min(data.length, copy.remaining()));
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }

        private Task<List<Barcode>> scan(LuminanceSource source) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result[] results;
            try {
                results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (NotFoundException e) {
                return Tasks.forResult(Collections.<Barcode>emptyList());
            }
            List<Barcode> barcodes = new ArrayList<>();
            for (Result result : results) {
                int format = format(result.getBarcodeFormat());
                if (format != Barcode.FORMAT_UNKNOWN) {
                    barcodes.add(new Barcode(new Source(result, format, bounds(result, source))));
                }
            }
            return Tasks.forResult(barcodes);
        }

        private static int format(com.google.zxing.BarcodeFormat format) {
            switch (format) {
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case ITF: return Barcode.FORMAT_ITF;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        /**
         * zxing gives finder or edge points, ML Kit the code's whole box: the points' box is grown
         * while the next row or column still holds a dark pixel, i.e. up to the quiet zone.
         */
        private static Rect bounds(Result result, LuminanceSource source) {
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
            for (ResultPoint point : result.getResultPoints()) {
                if (point == null) continue;
                left = Math.min(left, (int) point.getX());
                right = Math.max(right, (int) point.getX());
                top = Math.min(top, (int) point.getY());
                bottom = Math.max(bottom, (int) point.getY());
            }
            if (left > right) return new Rect();
            byte[] matrix = source.getMatrix();
            int width = source.getWidth();
            int height = source.getHeight();
            boolean grown = true;
            while (grown) {
                grown = false;
                if (top > 0 && dark(matrix, width, left, right, top - 1, top - 1)) { top--; grown = true; }
                if (bottom < height - 1 && dark(matrix, width, left, right, bottom + 1, bottom + 1)) { bottom++; grown = true; }
                if (left > 0 && dark(matrix, width, left - 1, left - 1, top, bottom)) { left--; grown = true; }
                if (right < width - 1 && dark(matrix, width, right + 1, right + 1, top, bottom)) { right++; grown = true; }
            }
            return new Rect(left, top, right + 1, bottom + 1);
        }

        private static boolean dark(byte[] matrix, int width, int x0, int x1, int y0, int y1) {
            for (int y = y0; y <= y1; y++) {
                for (int x = x0; x <= x1; x++) {
                    if ((matrix[y * width + x] & 0xff) < 128) return true;
                }
            }
            return false;
        }
    }

    /**
     * One zxing result in the shape ML Kit's Barcode reads it from.
     */
    private static final class Source implements BarcodeSource {
        private final Result result;
        private final int format;
        private final Rect box;

        Source(Result result, int format, Rect box) {
            this.result = result;
            this.format = format;
            this.box = box;
        }

        @Override public int getFormat() { return format; }
        /**
         * Every code is reported as plain text with no structured payload, so each typed getter
         * below gives null, unlike ML Kit, which parses URL, Wi-Fi, contact and similar contents
         * and fills the matching getter.
         */
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return new Rect(box); }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        /**
         * The display value is the raw text here, while ML Kit may format it for structured types.
         */
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }

        @Override
        public Point[] getCornerPoints() {
            // These four points are the corners of the grown bounding box, not the code's own
            // corners as ML Kit reports them, so a tilted code gives an upright rectangle.
            return new Point[]{new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
        }
    }
}
