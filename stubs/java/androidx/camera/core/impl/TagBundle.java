// Stand-in for androidx.camera.core.impl.TagBundle (CameraX is not served; no camera device under Robolectric).
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

/** Tags attached to a capture request, read back from its result. */
public class TagBundle {
    private final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = tags == null ? Collections.emptyMap() : tags;
    }

    public Object getTag(String key) {
        return tags.get(key);
    }
}
