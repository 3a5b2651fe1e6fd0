/*
 * Supplies a map from ten formatting command names, such as bold or justifyLeft, to integer ids.
 */
package app.richtext.editor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class FormatCommandMap extends Lambda implements Function0 {
    /**
     * Shared instance with arity 0, since invoke takes no arguments.
     */
    public static final FormatCommandMap INSTANCE = new FormatCommandMap(0);

    @Override
    public final Object invoke() {
        Pair[] pairs = new Pair[10];
        pairs[0] = new Pair("bold", 2131296800);
        pairs[1] = new Pair("italic", 2131296808);
        pairs[2] = new Pair("underline", 2131296815);
        pairs[3] = new Pair("strikeThrough", 2131296814);
        pairs[4] = new Pair("orderedList", 2131296811);
        pairs[5] = new Pair("unorderedList", 2131296801);
        pairs[6] = new Pair("justifyCenter", 2131296795);
        pairs[7] = new Pair("justifyFull", 2131296796);
        pairs[8] = new Pair("justifyLeft", 2131296797);
        pairs[9] = new Pair("justifyRight", 2131296798);
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public FormatCommandMap(int arity) {
        super(arity);
    }
}
