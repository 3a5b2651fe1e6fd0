package app.richtext.editor;

import I6.g0_2;
import I6.p0;
import I6.z_2;
import L6.B_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument action. Kinds 0 and 1 send a picked color, with the first argument unused; kind 2
 * inserts a table; any other kind is a step folded over context elements.
 */
public final class EditorCommandAction extends Lambda implements Function2 {

    public final int kind;
    public final Object target;

    public EditorCommandAction(Object target, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                String editorNamespace = (String) first;
                Object[] args = new Object[1];
                int intValue = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(editorNamespace, "<anonymous parameter 0>");
                RichEditorFragment richTextEditorFragment = (RichEditorFragment) this.target;
                // The picked int is formatted with or without alpha per showAlphaSlider, then
                // converted to a CSS color before the script call.
                args[0] = RichEditorFragment.hexToCssColor(richTextEditorFragment, RichEditorFragment.formatColor(richTextEditorFragment, intValue, richTextEditorFragment.showAlphaSlider));
                richTextEditorFragment.callJs("richeditor.setFontBackgroundColor", args);
                return Unit.INSTANCE;
            }
            case 1: {
                String namespace = (String) first;
                Object[] args = new Object[1];
                int intValue = ((Number) second).intValue();
                Intrinsics.checkNotNullParameter(namespace, "<anonymous parameter 0>");
                RichEditorFragment richTextEditorFragment2 = (RichEditorFragment) this.target;
                args[0] = RichEditorFragment.hexToCssColor(richTextEditorFragment2, RichEditorFragment.formatColor(richTextEditorFragment2, intValue, richTextEditorFragment2.showAlphaSlider));
                richTextEditorFragment2.callJs("richeditor.setFontColor", args);
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = new Object[2];
                int intValue = ((Number) first).intValue();
                int intValue2 = ((Number) second).intValue();
                // Rows and columns are sent as decimal strings in argument order: first, then
                // second.
                args[0] = String.valueOf(intValue);
                args[1] = String.valueOf(intValue2);
                ((RichEditorFragment) this.target).callJs("richeditor.insertTable", args);
                return Unit.INSTANCE;
            }
            default: {
                int intValue3 = ((Number) first).intValue();
                n6.f_2 element = (n6.f_2) second;
                n6.g_2 key = element.getKey();
                n6.f_2 resultKey = ((B_2) this.target).S.get(key);
                // For the job element, the emitting job must lead back to the collector's job.
                // Equal jobs count one match, or none when both are null.
                if (key == z_2.P) {
                    g0_2 jobElement2 = (g0_2) resultKey;
                    g0_2 jobElement = (g0_2) element;
                    // Walk up through scope coroutines until the collector's own job is reached.
                    while (true) {
                        if (jobElement == null) {
                            jobElement = null;
                            break;
                        } else if (jobElement == jobElement2 || !(jobElement instanceof M6.t_2)) {
                            break;
                        } else {
                            p0 child = (p0) jobElement;
                            I6.n_2 parent = (I6.n_2) p0.P.get(child);
                            jobElement = parent != null ? parent.getParent() : null;
                        }
                    }
                    if (jobElement == jobElement2) {
                        return jobElement2 != null ? Integer.valueOf(intValue3 + 1) : Integer.valueOf(intValue3);
                    }
                    // Reached when the emission's job chain never reaches the collector's job,
                    // meaning it came from another coroutine.
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobElement + ", expected child of " + jobElement2 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                } else if (element != resultKey) {
                    // Integer.MIN_VALUE marks a mismatching element. Adding 1 to it later stays
                    // far below any valid count.
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(intValue3 + 1);
                }
            }
        }
    }
}
