/*
 * Holder with no stored state: equals treats any other ANRTrace as equal, because both of its
 * field comparisons are between null values, and toString always reports thread and stack trace as
 * null.
 */
package com.zoho.apptics.crash;

import kotlin.jvm.internal.Intrinsics;

public final class ANRTrace {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Anything that is not an ANRTrace, null included, is unequal.
        if (!(o instanceof ANRTrace)) {
            return false;
        }
        // Neither thread nor stack trace is held, so both comparisons are on null values.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "ANRTrace(thread=null, stackTrace=null)";
    }
}
