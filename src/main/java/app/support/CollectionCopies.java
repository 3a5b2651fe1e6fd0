/*
 * Returns read-only copies of a list or map with a form chosen by size: a shared empty constant, a
 * singleton wrapper, or an unmodifiable wrapper around a fresh ArrayList or LinkedHashMap copy.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class CollectionCopies {
    public static final List unmodifiableListOf(ArrayList arrayList) {
        int size = arrayList.size();
        return size != 0 ? size != 1 ? Collections.unmodifiableList(new ArrayList(arrayList)) : Collections.singletonList(k6.i.q(arrayList)) : k6.q_2.O;
    }

    public static final Map unmodifiableMapOf(Map map) {
        int size = map.size();
        if (size == 0) {
            return k6.r_2.O;
        }
        if (size == 1) {
            Map.Entry entry = (Map.Entry) k6.i.p(map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        // Copying first keeps later changes to the argument out of the returned view, and
        // LinkedHashMap keeps the source map's iteration order.
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
