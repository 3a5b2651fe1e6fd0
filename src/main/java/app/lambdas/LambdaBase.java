package app.lambdas;

import android.view.View;
import android.widget.LinearLayout;

import app.richtext.databinding.InsertLinkDialogBinding;
import app.richtext.editor.InsertLinkDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Merged no-argument lambda; kind picks the work. Kind 16 runs on the main thread before an image
 * link is checked (see app.chain.TaskRunner task 17): it shows the dialog's progress row, which
 * InputConfirmAction hides again once the check is done.
 */
public final class LambdaBase extends Lambda implements Function0 {
    public final Object target;
    public final int kind;

    public LambdaBase(Object target, int kind) {
        super(0);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        InsertLinkDialogBinding binding = ((InsertLinkDialog) this.target).binding;
        if (binding != null) {
            ((LinearLayout) binding.container).setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
