/*
 * Lets view-model delegation read the activity's view-model factory, view-model store or creation
 * extras only at the moment invoke runs, with the kind number fixed at construction choosing
 * which.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentsActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 3 return the view model factory, kinds 1 and 4 the view model store, and 2 or any
 * other kind the creation extras.
 */
public final class AttachmentsValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final AttachmentsActivity activity;

    public AttachmentsValueProvider(AttachmentsActivity attachmentsActivity, int kind) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.activity = attachmentsActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and 4 repeat kinds 0 and 1, so separate delegates can each hold their own
        // instance of this one class.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
