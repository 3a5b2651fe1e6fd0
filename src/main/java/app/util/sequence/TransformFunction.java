package app.util.sequence;

import app.db.DbStatement;
import app.functions.UnaryFunction;
import app.misc.SetFactory;
import app.runtime.NullChecks;
import app.store.DefaultValueHolder;
import app.util.builders.MutableSetBuilder;
import app.util.text.Strings;

import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.preferences.proto.PersonalizationData;

/**
 * Conversions chosen by kind; each case casts p1 to the type it expects, so a wrong argument fails
 * with ClassCastException.
 */
public final class TransformFunction implements UnaryFunction {
    public final int kind;

    public TransformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 5: {
                NullChecks.checkParameterNotNull((SDPUDfItem)p1, "it");
                String displayValue = ((SDPUDfItem)p1).getDisplayValue();
                // A null display value fails here; otherwise the trimmed text is returned.
                NullChecks.checkNotNull(displayValue);
                return Strings.trim(displayValue)
                        .toString();
            }
            case 4: {
                NullChecks.checkParameterNotNull((SDPBaseItem)p1, "it");
                String name = ((SDPBaseItem)p1).getName();
                // A null name fails here; otherwise the trimmed name is returned.
                NullChecks.checkNotNull(name);
                return Strings.trim(name)
                        .toString();
            }
            case 3: {
                NullChecks.checkParameterNotNull((DbStatement)p1, "statement");
                // Collect the first column of every row as an int
                MutableSetBuilder ids = new MutableSetBuilder();
                // Consumes the statement, stepping until no rows remain.
                while (((DbStatement)p1).step()) {
                    // The long is narrowed to int, keeping the low 32 bits: 4294967297 becomes 1.
                    ids.add((int) ((DbStatement)p1).getLong(0));
                }
                return SetFactory.build(ids);
            }
            case 2:
                NullChecks.checkParameterNotNull((DbStatement)p1, "it");
                // Tells only whether a first row exists, and advances the statement past it.
                return Boolean.valueOf(((DbStatement)p1).step());
            case 1:
                NullChecks.checkParameterNotNull((String)p1, "it");
                // The string is ignored; the result is always ", ".
                return ", ";
            case 0:
                NullChecks.checkParameterNotNull(p1, "it");
                return DefaultValueHolder.INSTANCE.defaultValue();
            default:
                NullChecks.checkParameterNotNull((byte[])p1, "it");
                final byte[] it = (byte[]) p1;
                // An invalid byte array makes parseFrom throw rather than return a value.
                final PersonalizationData parseFrom = PersonalizationData.parseFrom(it);
                NullChecks.checkValueNotNull(parseFrom, "parseFrom(...)");
                return parseFrom;
        }
    }
}
