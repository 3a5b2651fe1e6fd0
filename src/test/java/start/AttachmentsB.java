package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import stubs.assetserver.AssetServer;

/** Steps of the attachment and rich-text screens' tests: an asset's details from the start, waiting for uploads. */
public final class AttachmentsB {
    private AttachmentsB() {}

    /** Logs in as the administrator, opens all assets and taps the named asset's row: its details. */
    public static Activity details(AssetServer server, String asset) throws Exception {
        Activity all = AssetsB.allAssets(server, "administrator", "administrator");
        AssetsB.tap(all.getWindow().getDecorView(), asset);
        Activity details = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        return details;
    }

    /** Runs the main looper until the condition holds (uploads start a second apart), at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Launch.settle();
        assertTrue(done.getAsBoolean());
    }
}
