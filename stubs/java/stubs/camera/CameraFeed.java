// Hook for tests and the start command, standing in for what a camera sees: a picture handed to show() reaches the scanner on screen as a camera frame would (ZXing screen: decoded by zxing core with the screen's own decoder; ML Kit screen: the next frame of the CameraSource stand-in; CameraX screen: a YUV frame to the image analysis bound for the resumed screen).
package stubs.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.graphics.ImageFormat;
import android.media.Image;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calvodex.assetexplorer.scanasset.view.barcodereader.ui.camera.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.Decoder;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class CameraFeed {

    private static CameraSource runningSource;

    private CameraFeed() {
    }

    public static synchronized void cameraStarted(CameraSource source) {
        runningSource = source;
    }

    public static synchronized void cameraStopped(CameraSource source) {
        if (runningSource == source) {
            runningSource = null;
        }
    }

    /**
     * Shows a picture to the scanner screen. Call on the main thread. On the ZXing screen the
     * result goes through the BarcodeView's own result handler, so it reaches the screen's
     * BarcodeCallback only while the view is decoding; on the ML Kit screen the frame reaches the
     * processor only while the screen's camera source is started, and the codes arrive once the
     * main looper runs. Returns false when nothing took the picture (no scanner on screen, camera
     * stopped, or ZXing found no code in it).
     */
    public static boolean show(Activity activity, Bitmap picture) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        BarcodeView barcodeView = find(activity.getWindow().getDecorView());
        if (barcodeView != null) {
            return showToZxing(barcodeView, picture);
        }
        CameraSource source;
        synchronized (CameraFeed.class) {
            source = runningSource;
        }
        if (source == null || source.getActivity() != activity) {
            return showToCameraX(activity, picture);
        }
        source.onFrame(picture);
        return true;
    }

    /** A frame to the image analysis that a resumed screen of the activity (it or one of its fragments) bound. */
    private static boolean showToCameraX(Activity activity, Bitmap picture) {
        ProcessCameraProvider provider = ProcessCameraProvider.current();
        if (provider == null) {
            return false;
        }
        for (Map.Entry<UseCase, LifecycleOwner> bound : provider.boundUseCases().entrySet()) {
            LifecycleOwner owner = bound.getValue();
            boolean ofActivity = owner == activity || (owner instanceof Fragment && ((Fragment) owner).getActivity() == activity);
            if (bound.getKey() instanceof ImageAnalysis && ofActivity
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return ((ImageAnalysis) bound.getKey()).deliver(new Frame(picture));
            }
        }
        return false;
    }

    /** A camera frame of a picture: YUV_420_888, luminance from the pixels, no colour. */
    private static final class Frame extends Image implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final Plane[] planes;

        Frame(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luminance[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
            int chromaWidth = (width + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Plane[]{new FramePlane(luminance, width), new FramePlane(chroma, chromaWidth), new FramePlane(chroma.clone(), chromaWidth)};
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
        @Override public Image getImage() { return this; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public int getRotationDegrees() { return 0; }
    }

    private static final class FramePlane extends Image.Plane {
        private final byte[] data;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
    }

    /**
     * A picture of text encoded as format: black code on white, with a quiet zone round it.
     */
    public static Bitmap picture(String text, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bitmap;
    }

    private static boolean showToZxing(BarcodeView barcodeView, Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Decoder decoder = barcodeView.getDecoderFactory().createDecoder(new HashMap<>());
        Result result = decoder.decode(new RGBLuminanceSource(width, height, pixels));
        if (result == null) {
            return false;
        }
        // A decoded camera frame reaches the screen as this message to the view's result handler.
        Handler handler = resultHandler(barcodeView);
        Message message = Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(result, null));
        if (Looper.myLooper() == handler.getLooper()) {
            handler.dispatchMessage(message);
        } else {
            message.sendToTarget();
        }
        return true;
    }

    private static Handler resultHandler(BarcodeView barcodeView) {
        try {
            Field field = BarcodeView.class.getDeclaredField("resultHandler");
            field.setAccessible(true);
            return (Handler) field.get(barcodeView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("zxing-android-embedded's BarcodeView has no resultHandler", e);
        }
    }

    private static BarcodeView find(View view) {
        if (view instanceof BarcodeView) {
            return (BarcodeView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BarcodeView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
