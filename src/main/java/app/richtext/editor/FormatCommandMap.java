package app.richtext.editor;

public final class FormatCommandMap extends y6.j implements x6.a_2 {
    public static final FormatCommandMap INSTANCE = new FormatCommandMap(0);

    /**
     * Every call builds a new map from editor command names to view ids.
     */
    @Override
    public final Object c() {
        // The array size must equal the number of pairs below; adding a command means growing
        // both.
        j6.g_2[] pairs = new j6.g_2[10];
        pairs[0] = new j6.g_2("bold", 2131296800);
        pairs[1] = new j6.g_2("italic", 2131296808);
        pairs[2] = new j6.g_2("underline", 2131296815);
        pairs[3] = new j6.g_2("strikeThrough", 2131296814);
        pairs[4] = new j6.g_2("orderedList", 2131296811);
        pairs[5] = new j6.g_2("unorderedList", 2131296801);
        pairs[6] = new j6.g_2("justifyCenter", 2131296795);
        pairs[7] = new j6.g_2("justifyFull", 2131296796);
        pairs[8] = new j6.g_2("justifyLeft", 2131296797);
        pairs[9] = new j6.g_2("justifyRight", 2131296798);
        return k6.t_2.d(pairs);
    }

    public FormatCommandMap(int arity) {
        super(arity);
    }
}
