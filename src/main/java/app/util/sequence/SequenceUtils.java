/*
 * Helpers that consume an ElementSequence: wrap it in a OnceSequence, join its elements into a
 * string, or copy them into a List whose type depends on how many elements there are.
 */
package app.util.sequence;

import app.misc.ListFactory;
import app.util.collections.EmptyItems;
import app.util.text.StringBuilders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceUtilsBase {
    public static <T> ElementSequence<T> wrap(ElementSequence<? extends T> seq) {
        // A sequence that is already a OnceSequence is returned as is, so repeated wrap calls
        // never nest wrappers.
        if (!(seq instanceof OnceSequence)) {
            seq = new OnceSequence<T>(seq);
        }
        return (ElementSequence<T>) seq;
    }

    public static <T> String joinToString(ElementSequence<? extends T> collection, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        for (Iterator<? extends T> iterator = collection.iterator(); iterator.hasNext();) {
            final Object element = iterator.next();
            // The separator goes before every element except the first, so three elements give
            // element, separator, element, separator, element, and an empty sequence gives an
            // empty string.
            if (++count > 1) {
                sb.append(separator);
            }
            StringBuilders.appendElement(sb, element, null);
        }
        sb.append("");
        String string = sb.toString();
        return string;
    }

    public static <T> List<T> toList(ElementSequence<? extends T> sequence) {
        Iterator<? extends T> i = sequence.iterator();
        List<T> result;
        // Empty input returns the shared EmptyItems list and a single element returns a singleton.
        // Only two or more elements allocate an ArrayList, which gets them in iteration order.
        if (!i.hasNext()) {
            result = EmptyItems.INSTANCE;
        } else {
            T singleElem = i.next();
            if (!i.hasNext()) {
                result = ListFactory.singleton(singleElem);
            } else {
                final ArrayList list = new ArrayList();
                list.add(singleElem);
                while (i.hasNext()) {
                    list.add(i.next());
                }
                result = list;
            }
        }
        return result;
    }
}
