/*
 * Turns a sorted list of byte strings into a flat trie of ints in a DataBuffer, where each string
 * maps to the int at the same position in labelStackValues. Each call encodes the node for strings
 * from..to-1, which already share their first abbrOffset bytes. It writes a scan node when all of
 * them share further bytes and a select node that branches on the next byte otherwise. Children
 * are built recursively in a separate buffer appended after the parent and are linked by negated
 * int positions counted from baseIndex. The sorted order is what makes equal bytes at one position
 * form contiguous runs.
 */
package app.support;

import app.bytes.DataBuffer;
import app.bytes.MediaTypeValue;

import java.util.ArrayList;

public abstract class TrieEncoder {
    public static void encodeTrie(long baseIndex, DataBuffer indexBytes, int abbrOffset, ArrayList byteStrings, int from, int to, ArrayList labelStackValues) {
        if (from < to) {
            int index = from;
            while (index < to) {
                // Every string in the range must be at least abbrOffset bytes long, or the
                // requirement fails.
                if (((MediaTypeValue) byteStrings.get(index)).size() >= abbrOffset) {
                    index++;
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            MediaTypeValue first = (MediaTypeValue) byteStrings.get(from);
            MediaTypeValue last = (MediaTypeValue) byteStrings.get(to - 1);
            int valueMid = -1;
            int prefixIndex = from;
            // a string ending exactly at this offset supplies the node's own value
            if (abbrOffset == first.size()) {
                // Sorting puts that shorter string first, so only the first needs checking, and
                // encoding continues from the next string.
                int nextIndex = from + 1;
                valueMid = ((Number) labelStackValues.get(from)).intValue();
                prefixIndex = nextIndex;
                first = (MediaTypeValue) byteStrings.get(nextIndex);
            }
            // Since the list is sorted, first and last agreeing on this byte means every string
            // between them agrees too, so a scan node over their common prefix is written.
            if (first.byteAt(abbrOffset) == last.byteAt(abbrOffset)) {
                int min = Math.min(first.size(), last.size());
                int len = abbrOffset;
                while (len < min && first.byteAt(len) == last.byteAt(len)) {
                    len++;
                }
                // The child starts after this node's two header ints, its len - abbrOffset byte
                // ints and one link int; e.g. baseIndex 0, an empty buffer and a 3-byte prefix put
                // it at 0 + 0 + 2 + 3 + 1 = 6.
                long nextBaseIndex = baseIndex + (indexBytes.size / 4) + 2 + (len - abbrOffset) + 1;
                // A negative first int marks a scan node, set apart from a select node's positive
                // branch count.
                indexBytes.writeInt(-(len - abbrOffset));
                indexBytes.writeInt(valueMid);
                while (abbrOffset < len) {
                    indexBytes.writeInt(first.byteAt(abbrOffset) & 255);
                    abbrOffset++;
                }
                // With a single string left, it must end exactly at the prefix end, and its value
                // is stored where a link would go.
                if (prefixIndex + 1 == to) {
                    if (len == ((MediaTypeValue) byteStrings.get(prefixIndex)).size()) {
                        indexBytes.writeInt(((Number) labelStackValues.get(prefixIndex)).intValue());
                        return;
                    }
                    throw new IllegalStateException("Check failed.");
                }
                DataBuffer childBytes = new DataBuffer();
                // childBytes is still empty here, so the link is -nextBaseIndex; a negative int
                // points to a child node, a non-negative one is a stored value.
                indexBytes.writeInt(((int) ((childBytes.size / 4) + nextBaseIndex)) * -1);
                encodeTrie(nextBaseIndex, childBytes, len, byteStrings, prefixIndex, to, labelStackValues);
                indexBytes.writeAll(childBytes);
                return;
            }
            // count is the number of distinct bytes at abbrOffset, which equals the number of runs
            // in the sorted range.
            int count = 1;
            for (int k = prefixIndex + 1; k < to; k++) {
                if (((MediaTypeValue) byteStrings.get(k - 1)).byteAt(abbrOffset) != ((MediaTypeValue) byteStrings.get(k)).byteAt(abbrOffset)) {
                    count++;
                }
            }
            // Children start after the two header ints, count label ints and count link ints.
            long nextBaseIndex2 = baseIndex + (indexBytes.size / 4) + 2 + (count * 2);
            indexBytes.writeInt(count);
            indexBytes.writeInt(valueMid);
            for (int k = prefixIndex; k < to; k++) {
                byte labelChar = ((MediaTypeValue) byteStrings.get(k)).byteAt(abbrOffset);
                // Each distinct byte is written once, at the start of its run, masked to 0..255.
                if (k == prefixIndex || labelChar != ((MediaTypeValue) byteStrings.get(k - 1)).byteAt(abbrOffset)) {
                    indexBytes.writeInt(labelChar & 255);
                }
            }
            DataBuffer childBytes2 = new DataBuffer();
            int rangeStart = prefixIndex;
            while (rangeStart < to) {
                byte labelChar2 = ((MediaTypeValue) byteStrings.get(rangeStart)).byteAt(abbrOffset);
                int nextStart = rangeStart + 1;
                int rangeEnd = to;
                int j = nextStart;
                while (true) {
                    if (j >= to) {
                        break;
                    } else if (labelChar2 != ((MediaTypeValue) byteStrings.get(j)).byteAt(abbrOffset)) {
                        rangeEnd = j;
                        break;
                    } else {
                        j++;
                    }
                }
                // A run of one string that ends right after this byte stores its value directly;
                // every other run gets a link to a child built at the current end of childBytes2.
                if (nextStart != rangeEnd || abbrOffset + 1 != ((MediaTypeValue) byteStrings.get(rangeStart)).size()) {
                    indexBytes.writeInt(((int) ((childBytes2.size / 4) + nextBaseIndex2)) * -1);
                    encodeTrie(nextBaseIndex2, childBytes2, abbrOffset + 1, byteStrings, rangeStart, rangeEnd, labelStackValues);
                } else {
                    indexBytes.writeInt(((Number) labelStackValues.get(rangeStart)).intValue());
                }
                rangeStart = rangeEnd;
            }
            indexBytes.writeAll(childBytes2);
            return;
        }
        // An empty range is rejected.
        throw new IllegalArgumentException("Failed requirement.");
    }
}
