/*
 * Joins a list of strings into one comma-separated string.
 */
package com.zoho.apptics.core;



import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {
    /** Joins the items of the list with commas. */
    public static String listToString(ArrayList list) {
        Intrinsics.checkNotNullParameter(list, "list");
        String joined = "";
        // size holds the last index, so every item but the last gets a trailing comma. For
        // example, [a, b, c] gives a,b,c, a single item comes back as itself, and a non-String
        // item fails the cast.
        int size = list.size() - 1;
        int index = 0;
        for (Object obj : list) {
            int nextIndex = index + 1;
            if (index >= 0) {
                String item = (String) obj;
                if (size != index) {
                    item = item + ",";
                }
                joined = joined + item;
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return joined;
    }
}
