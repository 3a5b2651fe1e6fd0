package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.support.FileUtils;
import com.calvodex.sdp.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import stubs.assetserver.AssetServer;

/** Steps of the attachment and rich-text screens' tests: an asset's details from the start, files picked through the upload sheet, waiting for uploads. */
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

    /** Files a document picker hands back: content URIs of files it holds. */
    public static Uri file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return FileUtils.getUriForFile2(RuntimeEnvironment.getApplication(), f);
    }

    /** The upload sheet on screen: its Files row; the files picker answers with the given files. */
    public static void uploadFiles(Activity screen, Uri... files) {
        List<Fragment> shown = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).requireDialog().findViewById(R.id.uploadFileOption).performClick();
        Launch.settle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("files", files[0]);
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(files[i]));
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        Launch.settle();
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
