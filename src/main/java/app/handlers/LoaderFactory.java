package app.handlers;

import app.forms.FooterAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small factories shared by several screens, kind picking the role: 3 builds the footer adapter of
 * a paged list (loading row, retry, last-page count); 6 turns one word of a field name into its
 * display form ("asset" gives "Asset") for EmailValidator.formatDisplayName.
 */
public final class LoaderFactory implements Function0, Function1 {
    public final int kind;

    public LoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 3) {
            return new FooterAdapter();
        }
        throw new IllegalStateException("LoaderFactory kind " + this.kind + " builds nothing");
    }

    @Override
    public final Object invoke(Object word) {
        String text = (String) word;
        return text.isEmpty() ? text : Character.toTitleCase(text.charAt(0)) + text.substring(1);
    }
}
