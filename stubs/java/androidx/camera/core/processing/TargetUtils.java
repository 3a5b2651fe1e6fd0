// Stand-in for androidx.camera.core.processing.TargetUtils (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.processing;

import java.util.ArrayList;
import java.util.List;

/** Names the use-case targets (preview 1, video capture 2, image capture 4) of a bit mask. */
public final class TargetUtils {

    private TargetUtils() {
    }

    public static String getHumanReadableName(int targets) {
        List<String> names = new ArrayList<>();
        if ((targets & 1) != 0) {
            names.add("PREVIEW");
        }
        if ((targets & 2) != 0) {
            names.add("VIDEO_CAPTURE");
        }
        if ((targets & 4) != 0) {
            names.add("IMAGE_CAPTURE");
        }
        return String.join("|", names);
    }
}
