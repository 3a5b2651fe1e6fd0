// Stand-in for androidx.camera.core.ImageAnalysis (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** The analysis use case: each frame goes to the analyzer on the given executor. */
public final class ImageAnalysis extends UseCase {

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(Size targetResolution) {
        super(targetResolution);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /**
     * Hands one frame to the analyzer on its executor and waits (at most a second) until the
     * analyzer returned; a frame with no analyzer is closed. Returns whether an analyzer took it.
     */
    public boolean deliver(ImageProxy image) {
        Analyzer current = this.analyzer;
        Executor currentExecutor = this.executor;
        if (current == null || currentExecutor == null) {
            image.close();
            return false;
        }
        CountDownLatch analysed = new CountDownLatch(1);
        currentExecutor.execute(() -> {
            try {
                current.analyze(image);
            } finally {
                analysed.countDown();
            }
        });
        try {
            analysed.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution);
        }
    }
}
