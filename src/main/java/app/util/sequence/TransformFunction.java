/*
 * A one-argument function whose behaviour the kind picks. It can trim a name or display value,
 * read a database Cursor, return a fixed value, or parse PersonalizationData from bytes. Every
 * kind except 0 casts its argument to the type it expects, so an argument of another type throws
 * ClassCastException and null fails the parameter check.
 */
package app.util.sequence;

import android.database.Cursor;
import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.util.Set;
import kotlin.text.StringsKt;

import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.preferences.proto.PersonalizationData;

public final class TransformFunction implements Function1 {
    public final int kind;

    public TransformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 5: {
                Intrinsics.checkNotNullParameter((SDPUDfItem)p1, "it");
                String displayValue = ((SDPUDfItem)p1).getDisplayValue();
                // A null display value throws here instead of being trimmed; otherwise leading and
                // trailing whitespace is removed, so " North wing " becomes "North wing".
                Intrinsics.checkNotNull(displayValue);
                return StringsKt.trim((CharSequence) displayValue)
                        .toString();
            }
            case 4: {
                Intrinsics.checkNotNullParameter((SDPBaseItem)p1, "it");
                String name = ((SDPBaseItem)p1).getName();
                // The item name follows the same rule: null throws, and any other value is
                // trimmed.
                Intrinsics.checkNotNull(name);
                return StringsKt.trim((CharSequence) name)
                        .toString();
            }
            case 3: {
                Intrinsics.checkNotNullParameter((Cursor)p1, "statement");
                // Collect the first column of every row as an int
                Set ids = SetsKt.createSetBuilder();
                // Rows are read from the cursor's current position to the end, and duplicate ids
                // collapse into one set entry.
                while (((Cursor)p1).moveToNext()) {
                    // The long is narrowed to int, so only its low 32 bits are kept.
                    ids.add((int) ((Cursor)p1).getLong(0));
                }
                return SetsKt.build(ids);
            }
            case 2:
                Intrinsics.checkNotNullParameter((Cursor)p1, "it");
                // The cursor moves one row forward, and the result tells whether that row exists.
                return Boolean.valueOf(((Cursor)p1).moveToNext());
            case 1:
                Intrinsics.checkNotNullParameter((String)p1, "it");
                // Whatever string comes in, the result is the fixed separator ", ".
                return ", ";
            case 0:
                Intrinsics.checkNotNullParameter(p1, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((byte[])p1, "it");
                final byte[] it = (byte[]) p1;
                try {
                final PersonalizationData parseFrom = PersonalizationData.parseFrom(it);
                Intrinsics.checkNotNullExpressionValue(parseFrom, "parseFrom(...)");
                return parseFrom;
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // A malformed byte array surfaces as an IllegalStateException that wraps the
                    // parse error.
                    throw new IllegalStateException(e);
                }
        }
    }
}
