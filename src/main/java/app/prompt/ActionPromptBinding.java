package app.prompt;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of a prompt over a list: a message and one action (the loan detail's "get your assets"). */
public final class ActionPromptBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView messageText;
    public final AppCompatTextView actionButton;

    public ActionPromptBinding(ConstraintLayout root, AppCompatTextView messageText, AppCompatTextView actionButton) {
        this.root = root;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
